/*
 * Shows the user's unrepaid financing records in a pull-to-refresh list built on
 * BasePullRefreshListFragment. requestData asks BorrowMoneyManager for records, and
 * mNotRepaymentListUiCallback passes the response to the base class's processRequestResult.
 * getDatasList is the hook that pulls the rows for RepayGoldInfoAdapter out of a response, and it
 * also shows or hides the repayment button, which opens RepaymentListActivity. mActivity must be
 * set by onAttach before any request is made.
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
import com.galsalor.gbankerandroid.adapter.RepayGoldInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class NotRepayGoldListFragment extends BasePullRefreshListFragment<RepaymentItemInfo> {
    protected Activity mActivity;

    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    @InjectView(R.id.repayment_btn)
    Button repayMentBtn;
    @InjectView(R.id.viewstub_listview_header)
    ViewStub mViewStubListViewHeader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the adapter and the request callback. The cast requires the host context to
        // be an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notrepaygold_fragment_pull_refresh_list, container, false);
        // Injection runs before initView, so the fields bound here already exist when it runs.
        ButterKnife.inject(this, rootView);
        initView(inflater, rootView);
        return rootView;
    }

    @Override
    protected void initView(LayoutInflater inflater, View rootView) {
        super.initView(inflater, rootView);
        // Uses the vertical margin dimension, truncated to whole pixels, as the gap between rows.
        getListView().setDividerHeight((int) getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @OnClick({R.id.repayment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repayment_btn:
                RepaymentListActivity.startActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public NewBaseListAdapter<RepaymentItemInfo> getAdapter() {
        return new RepayGoldInfoAdapter(mActivity);
    }

    @Override
    public void requestData() {
        // The callback was built while mActivity was still null, because field initialisers run
        // before onAttach, so its context is refreshed here before each query.
        mNotRepaymentListUiCallback.setContext(mActivity);
        // Passes the adapter's current row count and a fixed 1 to the query.
        BorrowMoneyManager.getInstance().getRepaymentInfoListQueryer(mActivity, getCurrentAdapterCount(), 1, mNotRepaymentListUiCallback);
    }

    @Override
    public void onListItemClick(RepaymentItemInfo data, int position) {

    }

    @Override
    protected String getEmptyTip() {
        return "暂无未还融资";
    }

    /**
     * Forwards every response, null included, to processRequestResult without checks of its own.
     */
    protected final ProgressDlgUiCallback<GbResponse<RepaymentListInfo>> mNotRepaymentListUiCallback
            = new ProgressDlgUiCallback<GbResponse<RepaymentListInfo>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<RepaymentListInfo> response) {
            processRequestResult(response);
        }
    };

    @Override
    protected List<RepaymentItemInfo> getDatasList(GbResponse response) {
        // Requires a parsed RepaymentListInfo with a non-null record list. Every row is marked
        // with repayment status 1 before the adapter receives it.
        RepaymentListInfo repaymentListInfo = (RepaymentListInfo) response.getParsedResult();
        List<RepaymentItemInfo> repaymentItemInfos = repaymentListInfo.getRecordList();
        for (RepaymentItemInfo repaymentItemInfo : repaymentItemInfos) {
            repaymentItemInfo.setRepaymentStatus(1);
        }
        // The button follows the response's count field, not the number of rows returned: a count
        // of 3 shows it and a count of 0 hides it.
        if (repaymentListInfo.getCount() > 0) {
            repayMentBtn.setVisibility(View.VISIBLE);
        } else {
            repayMentBtn.setVisibility(View.GONE);
        }
        return repaymentItemInfos;
    }
}
