/*
 * Lists past withdrawals in a pull-to-refresh list. The base class handles paging and display,
 * while this class supplies the header layout, adapter, empty text and the query. Each request
 * passes the number of rows already loaded as its offset. The caller tag from the intent decides
 * whether back also navigates up to the parent.
 */
package com.galsalor.gbankerandroid.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.WithdrawHistoryAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.withdraw.WithdrawManager;
import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;

public class WithdrawHistoryActivity extends BasePullRefreshListActivity<WithdrawHistory> {

    private String from = WithdrawActivity.INTENT_FROM_SETTINGS;

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, WithdrawHistoryActivity.class);
        intent.putExtra(WithdrawActivity.BUNDLE_ARG_KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        if (data != null) {
            from = data.getString(WithdrawActivity.BUNDLE_ARG_KEY_FROM);
        }
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_withdraw_history;
    }

    @Override
    public NewBaseListAdapter<WithdrawHistory> getAdapter() {
        return new WithdrawHistoryAdapter(this);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无提现记录";
    }

    @Override
    protected String getPageName() {
        return "page_withdrawalorder";
    }

    @Override
    public void onListItemClick(WithdrawHistory data, int position) {

    }

    @Override
    public void requestData() {
        // getCurrentAdapterCount is the offset: 0 asks for the first page, and with 20 rows loaded
        // the next request starts at 20.
        WithdrawManager.getInstance().queryWithdrawHistroy(this, getCurrentAdapterCount(), mRequstDataUiCallback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When opened from the my-cash entry, back also navigates up to the parent activity in the
        // same task, after the normal back handling.
        if (from.equals(WithdrawActivity.INTENT_FROM_MYCASH)) {
            NavUtils.navigateUpFromSameTask(this);
        }
    }

}
