/*
 * Shows the details of one order and lets the user pay for it, continue it or cancel it while it
 * is still open. In onStart the fragment takes the order number from the host activity and asks
 * OrderStatusManager for the detail. uiConcurrentCallback stores the result in detail, and
 * setDetail fills the rows and chooses the bottom bar by status. Paying goes through a password
 * dialog; on success the order is fetched again and the success screen opens. Cancelling, or a
 * countdown running out, refetches the order and redraws this screen. All callbacks share the
 * activity, orderStatusInfo and detail fields that this flow sets.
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

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.order.ActOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.yiyuangou.ActOrder;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouSuccActivity;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class LotteryOrderDetailFragment extends BaseFragment {

    /**
     * The injected fields stay package-private because the generated injector assigns them
     * directly from the same package. They hold views only after ButterKnife.inject has run in
     * onCreateView.
     */
    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;

    @InjectView(R.id.order_money)
    OrderTableRowView orderMoneyView;

    @InjectView(R.id.real_pay)
    OrderTableRowView realPayRowView;

    @InjectView(R.id.balance_pay)
    OrderTableRowView balancePayRowView;

    @InjectView(R.id.online_pay)
    OrderTableRowView onlinePayRowView;

    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    @InjectView(R.id.startEndTimeContainer)
    ViewGroup mVgStartEndTimeContainer;

    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;

    /**
     * The host activity and its order info are set in onStart. detail holds the last successful
     * fetch, which buyInvest and showPasswordDialog read.
     */
    OrderInfo orderStatusInfo;
    Deposit depositMoneyInfo;
    OrderDetailActivity activity;

    ActOrderStatusDetail detail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery_order_detail, container, false);
        // Binding happens here, before onStart starts the first fetch, so the row views are set by
        // the time setDetail runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the host is an OrderDetailActivity; any other host throws
        // ClassCastException. onStart runs again each time the fragment is started, so the order
        // is fetched and drawn again each time.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // The callback was built while activity was still null, because field initializers run
        // before onStart. Its context must therefore be set before each query, and every later
        // query repeats this step.
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getActOrderDetailQuery(activity, orderStatusInfo.getOrderNo(),uiConcurrentCallback);
    }

    /**
     * A null response shows the no-network toast, and a failed one shows the response through
     * ToastHelper. A success with a non-null parsed result is stored in detail and drawn by
     * setDetail. A success with no result leaves the screen unchanged.
     */
    ProgressDlgUiCallback<GbResponse<ActOrderStatusDetail>> uiConcurrentCallback =
            new ProgressDlgUiCallback<GbResponse<ActOrderStatusDetail>>(activity){

                @Override
                public void processResult(GbResponse<ActOrderStatusDetail> gbResponse){
                    if (gbResponse != null){
                        if (gbResponse.isSucc()){
                            if (gbResponse.getParsedResult() !=null){
                                detail = gbResponse.getParsedResult();
                                setDetail(detail);
                            }
                        }else {
                            ToastHelper.showToast(getActivity(), gbResponse);
                        }
                    }else {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    }
                }
            };

    /**
     * Fills the rows, then chooses the bottom bar by status. STATUS_TYPE_WAIT_PAY shows a pay
     * button that opens the password dialog. STATUS_TYPE_INITIAL shows a button that leads to the
     * confirm screen. Any other status hides the bar. Both shown cases share the cancel action and
     * a countdown to the expire time.
     */
    private void setDetail(ActOrderStatusDetail detail){
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        // The count gets the suffix 个, so a buy number of 3 is shown as "3个".
        orderInfoView.setValue(detail.getBuyNum()+"个");
        // Locale.CHINA fixes the formatting locale, and the order time string from the detail is
        // inserted as it is.
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        realPayRowView.setValue(StringHelper.toRmbSigns(detail.getPayMoney(), true));
        balancePayRowView.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney(), true));
        onlinePayRowView.setValue(StringHelper.toRmbSigns(detail.getThirdPayMoney(), true));
        // The block is made visible first, so only the initial branch below has to hide it.
        mVgStartEndTimeContainer.setVisibility(View.VISIBLE);
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_WAIT_PAY)) {
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setButtonText("确认支付");
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showPasswordDialog();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cancelOrder();
                }
            });
            // Both countdowns use the expire time from the fetched detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            // When the payment countdown expires, hide the bar and reload the order
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getActOrderDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        }else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // Only the initial state hides the start/end time block; the other states show it.
            mVgStartEndTimeContainer.setVisibility(View.GONE);
            // The same bottom bar object serves both statuses. Its ok listener is replaced here,
            // so the button leads to buyInvest instead of the password dialog.
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    buyInvest();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cancelOrder();
                }
            });
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getActOrderDetailQuery(activity, orderStatusInfo.getOrderNo(),uiConcurrentCallback);
                }
            });
        }else {
            // Statuses other than waiting-for-payment and initial offer no actions, so the bar is
            // hidden.
            mOrderBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the inputs for the confirm screen from the fetched detail: only the title, order
     * number and order money are copied. It relies on detail being set, which holds because its
     * button is installed only from setDetail.
     */
    public void buyInvest(){
        ActYardInfo deposit = new ActYardInfo();
        deposit.setTitle(detail.getOrderDescription());
        ActOrder order = new ActOrder();
        order.setOrderNo(detail.getOrderNo());
        order.setOrderMoney(detail.getOrderMoney());
        BuyYIYuanGouOrderConfirmActivity.startActivity(activity, deposit, order);
    }


    public void cancelOrder() {
        // setCancelable(false) is requested so the dialog is meant to close through its buttons.
        // Only the positive button sends the cancel request, using the order number from the
        // host's order info.
        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The negative button does nothing here beyond reporting the click to the
                        // VdsAgent hook.
                        VdsAgent.onClick(this, v);
                    }
                })
                .show();
    }

    /**
     * Like uiConcurrentCallback, this is built while activity is null, hence the setContext before
     * the request. On success it shows a toast and refetches, so the screen redraws from the new
     * status. On failure, or with no response, it only shows a toast.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if(gbResponse != null){
                if(gbResponse.isSucc()){
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getActOrderDetailQuery(
                            activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            }else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        // The amount shown is the order money, not the pay money, and the order number comes from
        // detail rather than from orderStatusInfo.
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    /**
     * The order number passed back by the dialog is used for the follow-up query. Its result goes
     * to mBuyOrderDetailUiCallback rather than to the main callback.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            OrderStatusManager.getInstance().getActOrderDetailQuery(activity, orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {
        }
    };

    /**
     * A plain IUiCallback with no progress dialog. After a failed fetch the user stays on this
     * screen, the bottom bar is hidden and the order is reloaded into this screen.
     */
    private ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>> mBuyOrderDetailUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>>() {
        // Only onPostExecute does any work; the other hooks are left empty.
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<ActOrderStatusDetail> gbResponse) {
            if(gbResponse != null){
                if(gbResponse.isSucc()){
                    ActOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                    if (buyOrderStatusDetail != null) {
                        BuyYiYuanGouSuccActivity.startActivity(activity, buyOrderStatusDetail);
                        activity.finish();
                        // Returning here skips the reload below, which would otherwise start a
                        // query for an activity that is finishing.
                        return;
                    }
                }
            }
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getActOrderDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };


}
