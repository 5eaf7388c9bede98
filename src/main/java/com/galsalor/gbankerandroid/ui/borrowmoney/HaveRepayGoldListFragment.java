/*
 * Shows a paged, pull-to-refresh list of repaid financing records. requestData asks
 * BorrowMoneyManager for records starting at the number already in the adapter, passing the
 * selector 2. The reply goes through mHaveRepaymentListUiCallback to processRequestResult, and
 * getDatasList extracts the records from a response. onAttach must run first, because the adapter
 * and each request use the activity it stores.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.RepayGoldInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

/**
 * 已还融资
 */
public class HaveRepayGoldListFragment extends BasePullRefreshListFragment<RepaymentItemInfo> {
    protected Activity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity=(Activity) context;
    }

    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        super.initView(inflater, rootView);
        // Spaces list items by the vertical margin dimension, converted to whole pixels.
        getListView().setDividerHeight((int)getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        return new RepayGoldInfoAdapter(mActivity);
    }

    @Override
    public void requestData() {
        mHaveRepaymentListUiCallback.setContext(mActivity);
        // The offset is the current item count, so each call fetches the page after what is shown.
        // The 2 matches the status that getDatasList sets on every record.
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(mActivity,getCurrentAdapterCount(),2,mHaveRepaymentListUiCallback);
    }

    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    @Override
    protected String getEmptyTip() {
        return "暂无已还融资" ;
    }

    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse gbResponse) {
        RepaymentListInfo repaymentListInfo = (RepaymentListInfo) gbResponse.getParsedResult();
        List<RepaymentItemInfo> repaymentItemInfos = repaymentListInfo.getRecordList();
        for(RepaymentItemInfo info : repaymentItemInfos){
            // Every record is given status 2, replacing whatever the server returned.
            info.setRepaymentStatus(2);
        }
        return repaymentItemInfos;
    }

    /**
     * Built during construction, before onAttach sets mActivity, so it starts with a null context;
     * requestData sets the attached activity on it before each request.
     */
    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mHaveRepaymentListUiCallback = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(mActivity, false) {

        @Override
        protected void processResult(GbResponse<RepaymentListInfo> result) {
             processRequestResult(result);
        }
    };
}
