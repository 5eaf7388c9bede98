/*
 * Shows the detail of one redeem order and lets the user confirm it with a trading password, or
 * cancel it while it is still in its initial status. onStart takes the order number from the host
 * OrderDetailActivity and asks OrderStatusManager for the detail. uiConcurrentCallback stores the
 * result and calls setDetail, which fills the rows and, for an initial order, shows the bottom bar
 * with a countdown. Confirming goes from the password dialog through FinanceManager to
 * mRedeemConfirmCallback, then to a fresh query that opens the success screen. Cancelling, the end
 * of the countdown or a failed confirmation queries the detail again to redraw the page.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.financial.RedeemFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

public class RedeemOrderDetailFragment extends BaseFragment {
    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.order_item_redeem_money)
    OrderTableRowView withdrawMoneyView;
    @InjectView(R.id.order_item_reach_time)
    OrderTableRowView reachTime;
    /**
     * Order summary taken from the host activity in onStart; only its order number is read here,
     * as the key for detail and cancel queries.
     */
    OrderInfo orderStatusInfo;

    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    /**
     * Assigned in onStart, so it is still null while the field initializers below run; that is why
     * each callback gets setContext(activity) before its query is issued.
     */
    OrderDetailActivity activity;

    /**
     * Latest detail from a successful query. The password dialog and the redeem confirmation read
     * its order number, description and amount, and it is set before they can run because the
     * bottom buttons only appear after setDetail.
     */
    FinanceCurrentRedeemDetail detail;

    // 取消订单的回调
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    // 刷新页面
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Handler shared by every reload of the detail. A successful response with a parsed body
     * replaces detail and redraws the page; a successful response without a body changes nothing.
     */
    ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>>(activity) {
        @Override
        public void processResult(GbResponse<FinanceCurrentRedeemDetail> response) {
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_order_detail, container, false);
        ButterKnife.inject(this, view);
        // Placeholder zero amounts, shown until the detail query returns.
        orderInfoView.setValue(StringHelper.toRmb(0L, true));
        withdrawMoneyView.setValue(StringHelper.toRmbSigns(0L, true));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so returning to the fragment fetches the detail again; the cast
        // expects the host to be an OrderDetailActivity.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Fills every row from the given detail. The parameter shadows the field, which the calling
     * callback has already set to the same object.
     */
    public void setDetail(final FinanceCurrentRedeemDetail detail) {
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney(), true));
        withdrawMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        reachTime.setValue(DateHelper.formatSimple(detail.getArriveTime()));

        // fromValue maps the raw status to the enum. Only the initial status offers confirm and
        // cancel; every other status hides the bar.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mOrderBottomView.setVisibility(View.VISIBLE);

            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 需要输入密码
                    showPasswordDialog();
                }
            });

            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });

            // Counts down to the order's expiry time. At zero the bar is hidden and the detail is
            // reloaded, so the page shows whatever status the server then reports.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    // 刷新页面
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }

    }

    //取消订单
    public void cancelOrder() {
        // Asks for confirmation in a dialog that cannot be dismissed by cancelling. Only the
        // positive button sends the cancel request; the negative one just closes the dialog.
        IOSAlertDialog dialog = new IOSAlertDialog(activity).builder()
                .setCancelable(false)
                .setTitle("确定要取消订单？");
        dialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消订单
                mCancelOrderUICallback.setContext(activity);
                OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    private void showPasswordDialog() {
        PasswordDialogNew dialog = new PasswordDialogNew(activity);
        // The title is 赎回 followed by the order description when one exists; for example, a
        // description of 活期 gives 赎回活期.
        StringBuffer title = new StringBuffer("赎回");
            if (!TextUtils.isEmpty(detail.getOrderDescription())) {
                title.append(detail.getOrderDescription());
            }
        dialog.setTitle(title.toString());
        dialog.setTitleHint(StringHelper.toRmbSigns(detail.getOrderMoney()));
        dialog.setSubtitle("请在15钟内输入交易密码");
        dialog.setOrderNo(detail.getOrderNo());
        dialog.setDefault(false);
        // The listener sends the typed password. This dialog is also reopened from the
        // password-error dialog, so it can be shown several times for one order.
        dialog.setListener(mPasswdDialogClosed);
        dialog.show();
    }

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            // A null or empty password is rejected here with a toast, and no request is made.
            if (passwd != null && passwd.length() > 0) {
                mRedeemConfirmCallback.setContext(activity);
                FinanceManager.getInstance().redeemFinanceMakesureQuery(activity, detail.getOrderNo(), passwd, mRedeemConfirmCallback);
            } else {
                ToastHelper.showToast(activity, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {  }
    };

    private ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>> mRedeemConfirmCallback = new ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>>(activity) {
        @Override
        public void processResult(GbResponse<FinanceCurrentRedeemDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    // On success the detail is fetched once more, with a handler that opens the
                    // success screen instead of redrawing this page.
                    OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(activity, detail.getOrderNo(), mRedeemOrderDetailUiCallback);
                } else if ("0027".equals(response.getCode())) {
                    IOSDialogHelper.showPaymentPasswdErr(activity, response.getMsg(), paymentPasswdErrDialogpositiveButtonListener);
                } else {
                    ToastHelper.showToast(activity, response);
                    // 刷新页面
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Used only after a successful confirmation. A successful detail is passed to
     * RedeemFinancialSuccActivity and the host activity is finished; a failed or empty response is
     * ignored and leaves the page as it was.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentRedeemDetail>> mRedeemOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentRedeemDetail>>() {
        @Override
        public void onPreExecute() {  }

        @Override
        public void onPostExecute(GbResponse<FinanceCurrentRedeemDetail> redeemFinanceMakesureGbResponse) {
            if (redeemFinanceMakesureGbResponse != null && redeemFinanceMakesureGbResponse.isSucc()) {
                FinanceCurrentRedeemDetail detail = redeemFinanceMakesureGbResponse.getParsedResult();
                if (detail != null) {
                    RedeemFinancialSuccActivity.startActivity(activity, detail);
                    // 关闭当前页面
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {  }

        @Override
        public void onCancelled() {  }
    };

    /**
     * Positive button of the payment-password error dialog; it lets the user retry by showing the
     * password dialog again.
     */
    private View.OnClickListener paymentPasswdErrDialogpositiveButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPasswordDialog();
        }
    };
}
