/*
 * Shows repaid entries in a pull-to-refresh list. The base fragment calls requestData, which
 * queries the borrow-money manager with status 2 and passes the reply through the progress-dialog
 * callback into processRequestResult. getDatasList then pulls the records out for the adapter
 * built in getAdapter. The adapter and the callback both use the activity captured in onAttach, so
 * attachment must come before the base fragment builds the adapter or requests data.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.RepaymentInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class HaveRepaymentListFragment extends BasePullRefreshListFragment<RepaymentItemInfo> {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is always attached to an Activity context, and any other
        // context type throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view) {
        super.initView(inflater, view);
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        return new RepaymentInfoAdapter(mActivity);
    }

    @Override
    public void requestData() {
        // The callback field is built before onAttach runs, so it is pointed at the attached
        // activity again before every request.
        mHaveRepaymentListUiCallback.setContext(mActivity);
        // 2: repaid records
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(mActivity, getCurrentAdapterCount(), 2, mHaveRepaymentListUiCallback);
    }

    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    @Override
    protected String getEmptyTip() {
        return "暂无已还融资";
    }

    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse gbResponse) {
        RepaymentListInfo listInfo = (RepaymentListInfo) gbResponse.getParsedResult();
        List<RepaymentItemInfo> infoList = listInfo.getRecordList();
        for (RepaymentItemInfo info : infoList) {
            // Every record gets status 2, the same code the query used, so each record carries the
            // status of the list it came from; an empty record list is returned as is.
            info.setRepaymentStatus(2);
        }
        return infoList;
    }

    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mHaveRepaymentListUiCallback = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<RepaymentListInfo> gbResponse) {
            processRequestResult(gbResponse);
        }
    };
}
