/*
 * Shows a read-only detail of one gold redemption order inside OrderDetailActivity. Each onStart
 * requests the detail from OrderStatusManager for the host's order number. uiConcurrentCallback
 * stores a parsed reply in the detail field and hands it to setDetail, which fills the text rows.
 * No pay or cancel action is offered, and the bottom bar is hidden whenever a detail arrives.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

public class ForceRedeemGoldDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.invest_date)
    OrderTableRowView mInvestDate;
    @InjectView(R.id.redeem_date)
    OrderTableRowView mRedeemDate;
    @InjectView(R.id.redeem_weight)
    OrderTableRowView mRedeemWeight;

    OrderInfo orderStatusInfo;
    RedeemDepositGoldDetail detail;
    OrderDetailActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_force_redeem_gold_order_detail, container, false);
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The cast requires OrderDetailActivity as the host. setContext is needed because the
        // callback below was built while activity was still null. Loading in onStart refreshes the
        // detail each time the fragment starts.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getRedeemDepositGoldDetailQuery(activity,
                orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    //查询订单详情结果回调
    ProgressDlgUiCallback<GbResponse<RedeemDepositGoldDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<RedeemDepositGoldDetail>>(activity) {

        @Override
        public void processResult(GbResponse<RedeemDepositGoldDetail> result) {
            // A null result shows the no-network text and a failure shows the response's toast. A
            // success without a parsed body changes nothing.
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

    /**
     * The order row and the redeem weight row both show getOrderGoldWeight formatted by
     * StringHelper.toG. The invest and redeem dates go through DateHelper.formatSimple, and the
     * order time is put after a fixed prefix using Locale.CHINA formatting.
     */
    private void setDetail(RedeemDepositGoldDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        mRedeemWeight.setValue(StringHelper.toG(detail.getOrderGoldWeight(),true));
        mInvestDate.setValue(DateHelper.formatSimple(detail.getInvestDate()));
        mRedeemDate.setValue(DateHelper.formatSimple(detail.getRedeemDate()));

        // Hidden on every update; nothing in this fragment shows it or gives it listeners.
        mOrderBottomView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
