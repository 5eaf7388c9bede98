/*
 * Shows one recharge order inside OrderDetailActivity and lets the user pay or cancel it while it
 * is still open. onStart reads the order number from the host activity and requests the detail,
 * and uiConcurrentCallback stores the parsed result and hands it to setDetail. setDetail fills the
 * views and, for initial or waiting-for-payment orders, shows a bottom bar with pay, cancel and an
 * expiry countdown. Payment runs through PasswordDialogNew and mRechargeOrderDetailUiCallback, and
 * cancelling runs through a confirmation dialog and mCancelOrderUICallback. The countdown end, a
 * successful cancel and a failed payment lookup all reload the detail through
 * uiConcurrentCallback.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.RechargeOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.deposit.DepositSuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class RechargeOrderDetailFragment extends BaseFragment {

    /**
     * Host activity, assigned in onStart; it is null until then, including while the callback
     * fields below are initialised.
     */
    OrderDetailActivity activity;

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;//下单时间
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;//底部的操作view


    /**
     * Last detail loaded; showPasswordDialog reads its amount and order number.
     */
    RechargeOrderStatusDetail detail;

    /**
     * Order key taken from the host activity; its order number is used for every reload and for
     * cancelling.
     */
    OrderInfo orderStatusInfo;

    /**
     * Handles the cancel request; a successful cancel triggers a reload so the new status and
     * bottom bar state are shown.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            // A null response is reported as no network, a non-success response is shown with its
            // own message.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    // The context is set again before each request because the callback was built
                    // while activity was still null.
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderStatusInfo.getOrderNo(),
                            uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recharge_order_detail, container, false);
        // Fills the @InjectView fields; setDetail depends on them, and it only runs later from the
        // network callback.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the fragment to be hosted by OrderDetailActivity; any other host
        // throws ClassCastException here.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // Runs on every start, so returning to the screen refreshes the order status.
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderStatusInfo.getOrderNo(),
                uiConcurrentCallback);
    }

    /**
     * Receives every detail load; a successful response with a parsed result is stored and
     * rendered, and a success without a result changes nothing.
     */
    ProgressDlgUiCallback<GbResponse<RechargeOrderStatusDetail>> uiConcurrentCallback =
            new ProgressDlgUiCallback<GbResponse<RechargeOrderStatusDetail>>(activity) {
                @Override
                public void processResult(GbResponse<RechargeOrderStatusDetail> response) {
                    if (response != null) {
                        if (response.isSucc()) {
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
     * Renders an order: amount, status text and trade time, then chooses the bottom bar by mapping
     * getStatus() through STATUS_TYPE.fromValue.
     */
    public void setDetail(RechargeOrderStatusDetail detail) {
        orderInfoView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        //设置显示状态
        mTvOrderStatus.setText(detail.getStatusStr());
        //设置交易时间
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));

        //操作进度按钮  起始状态就显示这个按钮
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_WAIT_PAY)) {
            // Waiting-for-payment order: pay opens the password dialog, cancel asks for
            // confirmation, and the countdown runs to the expire time.
            mOrderBottomView.setVisibility(View.VISIBLE);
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
            // Starts the countdown toward detail.getExpireTime(); when it reaches zero the
            // listener below hides the bar and reloads, so the server decides the expired status.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderStatusInfo.getOrderNo(),
                            uiConcurrentCallback);
                }
            });
        } else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // Initial orders get the same pay, cancel and countdown behaviour as
            // waiting-for-payment orders.
            mOrderBottomView.setVisibility(View.VISIBLE);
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
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderStatusInfo.getOrderNo(),
                            uiConcurrentCallback);
                }
            });
        } else {
            // Any other status, such as finished or cancelled, has no actions, so the bar is
            // hidden.
            mOrderBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * Used after a successful payment. It opens the deposit success screen with the new detail and
     * closes this activity. After failed or empty responses the bottom bar is hidden and the order
     * is reloaded here.
     */
    private ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>> mRechargeOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<RechargeOrderStatusDetail> gbResponse) {
            // Null, failed or result-less responses all collapse to null, so they share the reload
            // path below.
            RechargeOrderStatusDetail rechargeOrderStatusDetail = gbResponse == null || !gbResponse.isSucc() ? null : gbResponse.getParsedResult();
            if (rechargeOrderStatusDetail != null) {
                // Finishing the activity after opening the success screen leaves the order detail
                // out of the back stack.
                DepositSuccActivity.startActivity(activity, rechargeOrderStatusDetail);
                activity.finish();
                return;
            }
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Callback for an order detail lookup: on a successful response with a result it builds a
     * fresh OrderInfo from that result's number and type, reopens OrderDetailActivity with it and
     * finishes the current one.
     */
    private ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>> mRechargeOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<RechargeOrderStatusDetail> gbResponse) {
            // A null or failed response does nothing, leaving the current screen as it is.
            if (gbResponse == null || !gbResponse.isSucc()) return;
            RechargeOrderStatusDetail rechargeOrderStatusDetail = gbResponse.getParsedResult();
            if (rechargeOrderStatusDetail != null) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderNo(rechargeOrderStatusDetail.getOrderNo());
                orderInfo.setOrderType(rechargeOrderStatusDetail.getOrderType());
                OrderDetailActivity.startActivityForResult(activity, orderInfo);
                activity.finish();
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    //确认支付回调
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {

        @Override
        public void onPaySucceeded(String orderNo) {
            // Looks the order up again by the number the dialog reports, so the success screen
            // gets the updated detail rather than the stored one.
            OrderStatusManager.getInstance().getRechargeOrderDetail(activity, orderNo, mRechargeOrderDetailUiCallback);
        }

        // Has an empty body, so choosing to view the order from the dialog does nothing here.
        @Override
        public void onViewOrder(String orderNo) {

        }

    };

    /**
     * Asks for confirmation first; only the positive button sends the cancel request, and the
     * dialog cannot be dismissed any other way.
     */
    public void cancelOrder() {
        new IOSAlertDialog(activity).builder().setCancelable(false)
                .setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Sets the context just before the request for the same reason as the
                        // reload callback.
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(),
                                mCancelOrderUICallback);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }

    /**
     * Only reached from the bottom bar, which setDetail shows after detail is set, so detail is
     * non-null here.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        passwordDialog.setTitle("充值金额");
        passwordDialog.setTitleHint(StringHelper.toRmbSigns(detail.getOrderMoney()));
        passwordDialog.setBottomHintWithBank();
        // The dialog carries the order number so payment applies to this order and onPaySucceeded
        // can reload it.
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }
}
