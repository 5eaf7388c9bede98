/*
 * Lists the user's current deposit-gold items in a pull-to-refresh list. requestData asks
 * FinanceManager for the next page, using status 1. The result comes back through
 * mQueryOrderListUiCallback, which passes the response to processRequestResult in the base
 * fragment. getDatasList pulls the DepositInfo records out of a response, and getAdapter supplies
 * the row adapter.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.UserDepositInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.userinfo.DepositInfo;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class DepositInfoListFragment extends BasePullRefreshListFragment<DepositInfo> {
    protected Activity mActivity;

    /**
     * This field is initialised before onAttach runs, so mActivity is still null when passed here.
     * requestData therefore sets the real context with setContext before every query.
     */
    protected final ProgressDlgUiCallback<GbResponse<UserDepositInfo>> mQueryOrderListUiCallback = new ProgressDlgUiCallback<GbResponse<UserDepositInfo>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<UserDepositInfo> gbResponse) {
            DepositInfoListFragment.this.processRequestResult(gbResponse);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        super.initView(inflater, rootView);

        // The divider height comes from the line_height dimension, converted to whole pixels.
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public NewBaseListAdapter<DepositInfo> getAdapter() {
        return new UserDepositInfoAdapter(mActivity);
    }

    @Override
    public void requestData() {
        mQueryOrderListUiCallback.setContext(mActivity);
        // The offset is the number of rows already in the adapter, so after 20 rows the next page
        // starts at 20. Status 1 selects current items; the history fragment passes 2.
        FinanceManager.getInstance().getUserDepositInfoListQuery(mActivity, getCurrentAdapterCount(), 1, mQueryOrderListUiCallback);
    }

    @Override
    public void onListItemClick(DepositInfo data, int position) {
        //点击明细项

    }

    @Override
    protected String getEmptyTip() {
        // This tip means there is no deposit gold yet.
        return "暂无箱底金";
    }

    @Override
    protected List<DepositInfo> getDatasList(GbResponse gbResponse) {
        // Assumes the parsed result is a UserDepositInfo. A null parsed result would throw a
        // NullPointerException at getRecords.
        UserDepositInfo userInformation = (UserDepositInfo) gbResponse.getParsedResult();
        return userInformation.getRecords();
    }


}
