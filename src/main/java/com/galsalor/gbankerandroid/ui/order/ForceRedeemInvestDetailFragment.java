/*
 * Shows the detail of a forced redemption of an invested order. It inflates its layout, binds the
 * views, and on each onStart asks OrderStatusManager for the redeem detail of the order number
 * held by the host OrderDetailActivity. The reply reaches uiConcurrentCallback. A null reply gives
 * a no-network toast, and a failed reply toasts the server response. A successful, parsed reply is
 * stored in detail and written into the views by setDetail. The fields activity, orderStatusInfo
 * and detail are shared across these steps, and activity must be set before the callback runs.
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
import com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

public class ForceRedeemInvestDetailFragment extends BaseFragment {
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
    @InjectView(R.id.redeem_money)
    OrderTableRowView mRedeemMoney;

    OrderDetailActivity activity;
    OrderInfo orderStatusInfo;
    RedeemDepositFinanceDetail detail;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_force_redeem_invest_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the host to be an OrderDetailActivity. The order number for the query
        // comes from it.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();

        // The callback field was built while activity was still null, because field initializers
        // run before onStart. Its context therefore has to be set here, before the query starts.
        uiConcurrentCallback.setContext(activity);
        // onStart runs each time the fragment becomes started, so the detail is fetched again each
        // time.
        OrderStatusManager.getInstance().getRedeemDepositFinanceDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    ProgressDlgUiCallback<GbResponse<RedeemDepositFinanceDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<RedeemDepositFinanceDetail>>(activity) {
        @Override
        public void processResult(GbResponse<RedeemDepositFinanceDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    // A successful response with no parsed result leaves the views as they were
                    // and shows nothing.
                    if (response.getParsedResult() != null) {
                        detail = response.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), response);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    /**
     * Both the order row and the redeem-money row show getOrderMoney. The bottom action view is
     * hidden whatever the status.
     */
    private void setDetail(RedeemDepositFinanceDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney()));
        // Locale.CHINA is fixed so the format does not follow the device locale. The time string
        // is inserted after the fixed label.
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        mRedeemMoney.setValue(StringHelper.toRmb(detail.getOrderMoney()));
        mInvestDate.setValue(DateHelper.formatSimple(detail.getInvestDate()));
        mRedeemDate.setValue(DateHelper.formatSimple(detail.getRedeemDate()));
        mOrderBottomView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
