/*
 * Lists the user's expired deposit-gold items. It mirrors the current-items fragment, but sends
 * status 2 and uses UserDepositInfoHistoryAdapter. requestData fetches the page that follows the
 * rows already shown. The shared callback forwards the response to processRequestResult, and
 * getDatasList extracts the DepositInfo records from the parsed UserDepositInfo.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.UserDepositInfoHistoryAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.userinfo.DepositInfo;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class DepositInfoListHistoryFragment extends BasePullRefreshListFragment<DepositInfo> {
    protected Activity mActivity;
    /**
     * Built during field initialisation, while mActivity is still null. That is why requestData
     * calls setContext with the attached activity before each query.
     */
    protected final ProgressDlgUiCallback<GbResponse<UserDepositInfo>> mQueryOrderListUiCallback = new ProgressDlgUiCallback<GbResponse<UserDepositInfo>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<UserDepositInfo> gbResponse) {
            DepositInfoListHistoryFragment.this.processRequestResult(gbResponse);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host as an Activity for the adapter and the queries; a non-Activity context
        // fails this cast.
        mActivity = (Activity) context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        super.initView(inflater, rootView);
        // Applies the line_height dimension, as whole pixels, as the divider between rows.
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public NewBaseListAdapter<DepositInfo> getAdapter() {
        return new UserDepositInfoHistoryAdapter(mActivity);
    }

    @Override
    public void requestData() {
        mQueryOrderListUiCallback.setContext(mActivity);
        // Passes the current adapter count as the offset, for example 0 on first load, and status
        // 2 for expired items.
        FinanceManager.getInstance().getUserDepositInfoListQuery(mActivity, getCurrentAdapterCount(), 2, mQueryOrderListUiCallback);
    }

    @Override
    public void onListItemClick(DepositInfo data, int position) {
        //点击明细项

    }

    @Override
    protected String getEmptyTip() {
        // This tip means there is no expired gold yet.
        return "暂无到期黄金";
    }

    @Override
    protected List<DepositInfo> getDatasList(GbResponse gbResponse) {
        // Casts the raw parsed result to UserDepositInfo and returns its record list; the response
        // must carry that type.
        UserDepositInfo userInformation = (UserDepositInfo) gbResponse.getParsedResult();
        return userInformation.getRecords();
    }
}
