/*
 * Shows the detail of one sell-gold order and lets the user pay or cancel it while it is still in
 * its initial status. onStart takes the order number from the host OrderDetailActivity and asks
 * OrderStatusManager for the sell order detail; uiConcurrentCallback stores the result in detail
 * and fills the rows through setDetail. Cancelling goes through a confirm dialog and
 * mCancelOrderUICallback, and paying goes through a password dialog, BuyGoldManager.sellGold and
 * mSellGoldUiCallback. A successful cancel and the countdown end both fetch the detail again.
 * After a successful sale, one more detail fetch opens SellGoldSuccActivity and closes the host.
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
import com.galsalor.gbankerandroid.biz.wallet.BuyGoldManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.SellOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class SellGoldOrderDetailFragment extends BaseFragment {
    @InjectView(R.id.order_info)
    OrderTableRowWithDetailView orderInfoView;
    @InjectView(R.id.order_money)
    OrderTableRowView orderMoneyView;
    @InjectView(R.id.order_item_fee)
    OrderTableRowView feeRowView;
    @InjectView(R.id.order_item_sell_money)
    OrderTableRowView sellMoneyRowView;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    /**
     * Host activity, assigned in onStart and null until then, so every handler below that uses it
     * must run after onStart.
     */
    OrderDetailActivity activity;
    /**
     * Order summary taken from the host; only its order number is read, for the detail and cancel
     * requests.
     */
    OrderInfo orderStatusInfo;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sell_order_detail, container, false);
        ButterKnife.inject(this, view);

        // Zero placeholders fill the rows until the detail request answers and setDetail
        // overwrites them.
        orderInfoView.setValue(StringHelper.toG(0.0, true));
        orderInfoView.setDetail(StringHelper.yuanPerG("", 0L, "元/克"));
        orderMoneyView.setValue(StringHelper.toRmbSigns(0L, true));
        feeRowView.setValue(StringHelper.toRmbSigns(0L, true));
        sellMoneyRowView.setValue(StringHelper.toRmbSigns( 0L, true));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast requires the fragment to be hosted by OrderDetailActivity, and because this
        // runs on every start, the detail is fetched again each time the fragment starts.
        this.activity = (OrderDetailActivity) getActivity();
        this.orderStatusInfo = this.activity.getOrderStatusInfo();
        // The callback was built while activity was still null, so its context is set here before
        // the request; the same step comes before each later request that uses a progress
        // callback.
        this.uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getSellOrderDetail(activity, orderStatusInfo.getOrderNo(),
                uiConcurrentCallback);
    }

    /**
     * Last parsed detail; showPasswordDialog and the sell flow read it, and they can only be
     * reached after setDetail has run with it.
     */
    SellOrderStatusDetail detail;
    ProgressDlgUiCallback<GbResponse<SellOrderStatusDetail>> uiConcurrentCallback =  new ProgressDlgUiCallback<GbResponse<SellOrderStatusDetail>>(activity) {

        @Override
        public void processResult(GbResponse<SellOrderStatusDetail> sellOrderStatusDetailGbResponse) {
            // A null response is reported as no network, a failed one is toasted with the response
            // itself, and a successful one without a parsed result changes nothing.
            if (sellOrderStatusDetailGbResponse != null) {
                if (sellOrderStatusDetailGbResponse.isSucc()) {
                    if (sellOrderStatusDetailGbResponse.getParsedResult() != null) {
                        detail = sellOrderStatusDetailGbResponse.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), sellOrderStatusDetailGbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    /**
     * Fills every row from the detail and decides whether the payment bar is shown; it runs again
     * on each refresh, so the listeners and countdown are set up anew each time.
     */
    public void setDetail(SellOrderStatusDetail detail) {
        orderInfoView.hideRateView(true);
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
        orderInfoView.setDetail(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        // The fee is shown as a deduction, with a minus sign placed in front of the formatted
        // amount.
        feeRowView.setValue(String.format(Locale.CHINA, "-%s", StringHelper.toRmbSigns(detail.getFeeMoney(), true)));
        sellMoneyRowView.setValue(StringHelper.toRmbSigns( detail.getIncomeMoney(), true));

        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));

        // Only an order still in the initial status gets the bar with its pay and cancel buttons
        // and the countdown; any other status hides the bar.
        if(BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus())
                .equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)){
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

            // Starts the bar's countdown toward the order's expire time from the detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // When the countdown ends, the bar is hidden and the detail is fetched again,
                    // so the new status decides through setDetail whether the bar comes back.
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getSellOrderDetail(activity, orderStatusInfo.getOrderNo(),
                            uiConcurrentCallback);
                }
            });
        }else {
            mOrderBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled; only the positive button sends
     * the cancel request, and the negative button sends nothing.
     */
    public void cancelOrder() {

        new IOSAlertDialog(activity).builder().setCancelable(false)
                .setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(),
                                mCancelOrderUICallback);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }


    /**
     * On a successful cancel the detail is fetched again so the status and bar match the cancelled
     * order; failures are reported the same way as in uiConcurrentCallback.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getSellOrderDetail(activity, orderStatusInfo.getOrderNo(),
                            uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };


    /**
     * Builds a new password dialog on each call from the stored detail, with the income as the
     * title hint and the gold price at the bottom; detail must be non-null here.
     */
    private void showPasswordDialog(){
        final PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);

        passwordDialog.setTitle("卖出收入");
        // Uses the one-argument toRmbSigns overload, unlike the rows, which pass true as a second
        // argument.
        passwordDialog.setTitleHint(StringHelper.toRmbSigns(detail.getIncomeMoney()));
        passwordDialog.setSubtitle(PromptInfoHelper.getPayTimeLimitPrompt(activity));
        passwordDialog.setBottomHint(String.format(Locale.CHINA, "卖出金价: %s 元/克",
                StringHelper.toRmb(detail.getOrderGoldPrice(), false)));
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setDefault(false);
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.show();
    }

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew
            .PasswordDialogListener() {
        @Override
        public void onConfirmed( String passwd) {
            // A null or empty password is rejected here with a toast, and no sell request is sent.
            if (passwd != null && passwd.length() > 0) {

                mSellGoldUiCallback.setContext(activity);
                BuyGoldManager.getInstance().sellGold(activity, detail.getOrderNo(), passwd,
                        mSellGoldUiCallback);
            } else {
                ToastHelper.showToast(activity, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Handles the sell result: success triggers one more detail fetch handled by
     * mRechargeOrderDetailUiCallback, code 0027 leads to an error dialog whose button reopens the
     * password dialog, and other failures are toasted.
     */
    private final ProgressDlgUiCallback<GbResponse> mSellGoldUiCallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // The follow-up fetch uses the order number from the stored detail and is
                    // skipped if no detail has been parsed.
                    if (detail != null){
                        OrderStatusManager.getInstance().getSellOrderDetail(activity, detail.getOrderNo(),
                                mRechargeOrderDetailUiCallback);
                    }
                } else if ("0027".equals(gbResponse.getCode())) {
                    // wrong payment password
                    IOSDialogHelper.showPaymentPasswdErr(activity, gbResponse.getMsg(),
                            paymentPasswdErrDialogpositiveButtonListener);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Positive button of the wrong-password dialog; it opens a new password dialog so the payment
     * can be retried.
     */
    private View.OnClickListener paymentPasswdErrDialogpositiveButtonListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    /**
     * Implements the plain callback interface with no progress dialog, so it needs no context;
     * only onPostExecute acts.
     */
    private ConcurrentManager.IUiCallback<GbResponse<SellOrderStatusDetail>>mRechargeOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<SellOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int value) {

        }

        @Override
        public void onPostExecute(GbResponse<SellOrderStatusDetail> sellOrderStatusDetailGbResponse) {

            // A null or failed response is ignored without any message, which leaves the user on
            // this page.
            if (sellOrderStatusDetailGbResponse != null
                    && sellOrderStatusDetailGbResponse.isSucc()) {
                SellOrderStatusDetail sellOrderStatusDetail = sellOrderStatusDetailGbResponse.getParsedResult();
                if (sellOrderStatusDetail != null) {
                    SellGoldSuccActivity.startActivity(activity, sellOrderStatusDetail);
                    // Finishes the host right after launching the success screen, so the order
                    // page closes behind it.
                    activity.finish();
                }
            }
        }

        @Override
        public void onCancelled() {

        }
    };
}
