/*
 * Shows a pull-to-refresh list of unrepaid financing records and a button that opens
 * RepaymentListActivity. The button is shown only when the server reports a count above zero. The
 * base list class drives loading: requestData asks BorrowMoneyManager for records through the
 * shared callback, which hands the response to the base processRequestResult. getDatasList is the
 * hook that turns a response into rows. mActivity is set in onAttach, and requestData and
 * getAdapter both pass it on, so they depend on attachment having happened.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.RepaymentInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class NotRepaymentListFragment extends BasePullRefreshListFragment<RepaymentItemInfo>{
    /**
     * Null until onAttach; requestData and getAdapter rely on it being set.
     */
    protected Activity mActivity;

    @InjectView(R.id.listView)
    ListView mListView;

    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    @InjectView(R.id.viewstub_listview_header)
    ViewStub mViewStubListViewHeader;
    @InjectView(R.id.repayment_btn)
    Button repayMentBtn;

    // mActivity is still null here; the context is set in requestData()
    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mNotRepaymentListUiCallback = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<RepaymentListInfo> gbResponse) {
            processRequestResult(gbResponse);
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw.
        mActivity =(Activity)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notrepayment_fragment_pull_refresh_list, container, false);
        // Fills the annotated fields before initView runs, so repayMentBtn is ready when
        // getDatasList later toggles its visibility.
        ButterKnife.inject(this, view);
        initView(inflater, view);
        return view;
    }

    @Override
    protected void initView(LayoutInflater inflater, View view) {
        super.initView(inflater, view);
        // getDimension returns pixels as a float, which the cast truncates for setDividerHeight.
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @OnClick(R.id.repayment_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only repayment_btn is handled; any other id does nothing.
        switch (view.getId()){
            case R.id.repayment_btn:
                RepaymentListActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        // Builds the adapter with the attached activity, which is null if this runs before
        // onAttach.
        return new RepaymentInfoAdapter(mActivity);
    }

    @Override
    public void requestData() {
        // Runs before every request so the callback always uses the activity currently attached,
        // including after a re-attach.
        mNotRepaymentListUiCallback.setContext(mActivity);
        // Sends the number of rows already in the adapter, the fixed value 1 and the shared
        // callback.
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(mActivity, getCurrentAdapterCount(), 1, mNotRepaymentListUiCallback);
    }

    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    @Override
    protected String getEmptyTip() {
        return "暂无未还融资";
    }

    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse gbResponse) {
        // Assumes the parsed result is a RepaymentListInfo; a null result or null record list
        // would throw here.
        RepaymentListInfo repaymentListInfo = (RepaymentListInfo) gbResponse.getParsedResult();
        List<RepaymentItemInfo> repaymentItemInfos = repaymentListInfo.getRecordList();
        for (RepaymentItemInfo info:repaymentItemInfos
             ) {
            // Gives every record status 1, the same value RepayGoldListActivity sets on its rows.
            info.setRepaymentStatus(1);
        }
        // Visibility follows the response's count field, not the size of the returned list.
        if(repaymentListInfo.getCount()>0){
            repayMentBtn.setVisibility(View.VISIBLE);
        }else {
            repayMentBtn.setVisibility(View.GONE);
        }
        return repaymentItemInfos;
    }
}
