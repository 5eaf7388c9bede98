/*
 * Shows the detail of one prize order. Each time the fragment starts, it reads the order number
 * from the host OrderDetailActivity and asks OrderStatusManager for the order's prize info. A
 * usable reply fills the status, time and money rows and a list of loan entries. The result
 * callback is the only caller of setDetail, and the bottom action bar is always hidden here, so
 * the screen only displays data.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.LoanInfoListAdapter;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

/**
 * [找回贷款返点订单详情]<br/>
 */
public class UserPrizeInfoDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.order_money)
    OrderTableRowView mOrderMoney;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.listView)
    ListView mListView;

    /**
     * Set in onStart; the host must be an OrderDetailActivity, or the cast there throws.
     */
    OrderDetailActivity activity;
    OrderInfo orderStatusInfo;
    UserPrizeInfoOrderDetail detail;
    LoanInfoListAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_prize_info_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // The callback was built while activity was still null, since field initializers run
        // before onStart, so its context is supplied before each request.
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getUserPrizeInfoQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>>(activity) {

        @Override
        public void processResult(GbResponse<UserPrizeInfoOrderDetail> result) {
            // A null reply shows the no-network message and a failed reply shows the reply's own
            // message. A successful reply without a parsed body changes nothing on screen.
            if (result != null) {
                if (result.isSucc()) {
                    if (result.getParsedResult() != null) {
                        detail = result.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), result);
                }

            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    private void setDetail(final UserPrizeInfoOrderDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        // The same money amount appears twice: once as the order row value, and once formatted
        // through toRmbSigns in the money row.
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney()));
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        mOrderMoney.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        mOrderBottomView.setVisibility(View.GONE);
        // Each call creates a new adapter, so a reload from onStart replaces the list instead of
        // appending the loan entries again.
        mAdapter = new LoanInfoListAdapter(activity);
        mAdapter.addObjects(detail.getLoanInfoList());
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
