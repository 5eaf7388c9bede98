/*
 * Shows one withdrawal order and lets the user confirm it with a payment password, or cancel it,
 * while it is in its initial status. onStart reads the order number from the host
 * OrderDetailActivity and requests the detail, and the result goes to setDetail. setDetail fills
 * the rows and, for an initial order, shows a bottom bar with confirm, cancel and a countdown.
 * Confirming opens a password dialog whose listener calls the withdraw manager. A cancel, the end
 * of the countdown and some confirm outcomes reload the detail through the same callback. Every
 * callback shares the activity field, which is set only in onStart.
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
import com.galsalor.gbankerandroid.biz.withdraw.WithdrawManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawSuccActivity;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class WithdrawMoneyOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;

    @InjectView(R.id.order_item_withdraw_money)
    OrderTableRowView withdrawMoneyView;

    @InjectView(R.id.order_item_fee)
    OrderTableRowView feeView;

    @InjectView(R.id.order_item_income_money)
    OrderTableRowView incomeMoneyView;

    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;

    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;

    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    /**
     * Assigned in onStart. The callback fields below are built in field initializers, which run
     * earlier, so their constructors receive null; each request therefore calls setContext with
     * the activity first.
     */
    OrderDetailActivity activity;
    /**
     * Summary of the order from the host activity. Only its order number is used, for every detail
     * reload.
     */
    OrderInfo orderStatusInfo;

    /**
     * Last detail that loaded successfully. The password dialog and its listener read it, which
     * relies on the confirm button being wired only inside setDetail, after a load.
     */
    WithDrawMoneyOrderStatusDetail detail;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The rows start at zero amounts, so formatted values appear before the network detail
        // arrives.
        View contentView = inflater.inflate(R.layout.fragment_withdraw_money_order_detail, container, false);
        ButterKnife.inject(this, contentView);
        orderInfoView.setValue(StringHelper.toRmb(0L,true));
        withdrawMoneyView.setValue(StringHelper.toRmbSigns(0L,true));
        feeView.setValue(StringHelper.toRmbSigns(0L,true));
        incomeMoneyView.setValue(StringHelper.toRmbSigns(0L,true));
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast ties this fragment to OrderDetailActivity, and any other host throws
        // ClassCastException. Because this runs in onStart, the detail reloads each time the
        // fragment starts again.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getWithdrawMoneyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Handles every detail load. A successful response with a parsed body refreshes the screen, a
     * failed one toasts the server message, and a null response counts as no network. A successful
     * response with a null body leaves the screen as it is.
     */
    ProgressDlgUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>>
            uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>>(activity) {

        @Override
        public void processResult(GbResponse<WithDrawMoneyOrderStatusDetail> response) {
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
     * The order money fills both the info row and the withdraw row, and the fee gets a leading
     * minus: a formatted fee F appears as -F. The status decides the bottom bar. Only
     * STATUS_TYPE_INITIAL shows it with its listeners and countdown; every other status hides it.
     */
    public void setDetail(WithDrawMoneyOrderStatusDetail detail) {
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney(),true));
        withdrawMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(),true));
        feeView.setValue(String.format(Locale.CHINA, "-%s", StringHelper.toRmbSigns(detail.getFeeMoney(),true)));
        incomeMoneyView.setValue(StringHelper.toRmbSigns(detail.getReceiveMoney(),true));
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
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
            // Counts down to the order's expiry time. When the countdown ends, the bar is hidden
            // and the detail reloaded, so the screen shows whatever status the server now reports.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithdrawMoneyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * After a successful cancel, the detail is reloaded so the status row and the bottom bar
     * follow the server's state. A failure only shows a toast.
     */
    private final ProgressDlgUiCallback<GbResponse>
            mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {

        @Override
        protected void processResult(GbResponse response) {

            if (response != null) {

                if (response.isSucc()) {

                    ToastHelper.showToast(activity, "订单取消成功");

                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithdrawMoneyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
                 else {

                     ToastHelper.showToast(activity, response);
                }
            } else {

                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Asks in a dialog that can't be dismissed by tapping outside. Only the positive button sends
     * the cancel request; the negative button just closes the dialog.
     */
    public void cancelOrder() {
        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(
                                activity, orderStatusInfo.getOrderNo(),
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
     * The title hint shows the order money, and the bottom hint appends the fee to a string
     * resource. The wrong-password path also calls this, so each retry builds a new dialog.
     */
    private void showPasswordDialog() {

        PasswordDialogNew dialog = new PasswordDialogNew(activity);
        dialog.setTitle("提现金额");
        dialog.setTitleHint(StringHelper.toRmbSigns(detail.getOrderMoney()));
        dialog.setBottomHint(getString(R.string.withdraw_password_dialog_subtitle) + StringHelper.toRmb(detail.getFeeMoney()));
        dialog.setOrderNo(detail.getOrderNo());
        dialog.setDefault(false);
        dialog.setListener(mPasswdDialogClosed);
        dialog.show();
    }

    /**
     * A null or empty password is rejected with a toast and no request is sent. onCancel does
     * nothing.
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {

        @Override
        public void onConfirmed(String password) {

            if (password != null && password.length() > 0) {

                mWithdrawConfirmCallback.setContext(activity);
                WithdrawManager.getInstance().withdrawConfirm(activity,detail.getOrderNo(),password,mWithdrawConfirmCallback);

            } else {
                ToastHelper.showToast(activity, R.string.passwd_err_invalid);
            }

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * On success this does not refresh the screen directly. It fetches the detail by the order
     * number from detail into mBuyOrderDetailUiCallback, which decides whether to leave the
     * screen.
     */
    private ProgressDlgUiCallback<GbResponse> mWithdrawConfirmCallback = new ProgressDlgUiCallback<GbResponse>(activity) {

        @Override
        public void processResult(GbResponse response) {
            if (response != null) {
                if (response.isSucc()) {
                    OrderStatusManager.getInstance()
                            .getWithdrawMoneyOrderDetail(activity,detail.getOrderNo(),mBuyOrderDetailUiCallback);
                } else if ("0027".equals(response.getCode())) {
                    // wrong payment password: offer to enter it again
                    IOSDialogHelper.showPaymentPasswdErr(activity,  response.getMsg(), paymentPasswdErrDialogpositiveButtonListener);
                } else {
                    ToastHelper.showToast(activity, response);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Plain callback with no progress dialog; only onPostExecute does any work.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<WithDrawMoneyOrderStatusDetail> result) {
            // On a failure or empty result the user stays on this screen, is told the withdrawal
            // was submitted, and the detail is reloaded.
            if (result != null && result.isSucc()) {
                WithDrawMoneyOrderStatusDetail detail = result.getParsedResult();
                if (detail != null) {
                    // With a parsed detail, the success screen receives the fresh detail and the
                    // host activity closes. The return skips the fallback reload below.
                    WithdrawSuccActivity.startActivity(activity, detail);
                    activity.finish();
                    return;
                }
            }
            ToastHelper.showToast(activity, "提现申请已提交");
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getWithdrawMoneyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * Positive button of the wrong-password dialog. It reopens the password dialog for the same
     * order so the user can try again.
     */
    private View.OnClickListener paymentPasswdErrDialogpositiveButtonListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };
}
