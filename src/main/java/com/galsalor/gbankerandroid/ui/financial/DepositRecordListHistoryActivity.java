/*
 * Shows the records of one expired deposit-gold product, passed in as a Parcels-wrapped
 * DepositInfo. It matches the current-record screen except for three things: it always hides the
 * product-info panel, it requests status 2, and it adds a history header to the list.
 * getBundleData must set mFinanceUserInfo before initView, which reads the product name without a
 * null check.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositGoldHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.userinfo.DepositInfo;
import com.galsalor.gbankerandroid.model.userinfo.DepositRecord;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositRecord;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

import org.parceler.Parcels;

public class DepositRecordListHistoryActivity extends BasePullRefreshListActivity<DepositRecord> {
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "finance_user_info";

    TextView mTvProductInfo;
    View mLlProductInfo;
    private DepositInfo mFinanceUserInfo;


    /**
     * 跳转
     */
    public static void startActivity(Context context, DepositInfo financeUserInfo) {
        Intent intent = new Intent(context, DepositRecordListHistoryActivity.class);
        // The product travels as a Parcelable made by Parcels.wrap; getBundleData unwraps it with
        // the same key.
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(financeUserInfo));
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // If the bundle is null or lacks the key, mFinanceUserInfo stays null, and requestData
        // then sends no query.
        if (savedInstanceState != null) {
            Parcelable p = savedInstanceState.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (p != null) {
                mFinanceUserInfo = Parcels.unwrap(p);
            }

        }
    }

    @Override
    public NewBaseListAdapter<DepositRecord> getAdapter() {
        return new DepositGoldHistoryAdapter(this);
    }

    @Override
    public void onListItemClick(DepositRecord data, int position) {

    }

    @Override
    public void initView() {
        super.initView();
        // Throws a NullPointerException if no product was unwrapped.
        setToolbarTitle(mFinanceUserInfo.getDepositName());

        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        mLlProductInfo = findViewById(R.id.ll_product_info);
        // The panel is hidden unconditionally, so tv_product_info gets no click listener on this
        // screen.
        mLlProductInfo.setVisibility(View.GONE);

    }

    @Override
    public void requestData() {
        //请求收益明细列表
        if (mFinanceUserInfo != null) {
            // Uses the number of rows already loaded as the offset, the product's deposit type and
            // status 2 for expired records.
            FinanceManager.getInstance().getDepositRecordListQuery(this, getCurrentAdapterCount(), mFinanceUserInfo.getDepositType(), 2, mRequestDataUiCallback1);
        }
    }

    /**
     * Converts each parsed result to its record list for the paging logic in
     * BasePullRefreshListActivity. It is ready from construction, before any call to requestData.
     */
    public ProgressDlgUiCallback mRequestDataUiCallback1 = new RequestDataAndCountUiCallback(this, false) {

        @Override
        public List processResultToData(Object parsedResult) {
            // Casts the parsed result to UserDepositRecord and returns its records.
            UserDepositRecord result = (UserDepositRecord) parsedResult;
            return result.getRecords();
        }
    };

    @Override
    protected int getListViewBottomLayoutId() {
        return R.layout.view_financial_planninglist_bottom;
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        // Unlike the current-record screen, this one adds the view_header_deposit_history header
        // above the list.
        return R.layout.view_header_deposit_history;
    }
}
