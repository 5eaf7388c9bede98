/*
 * Shows the detail of one transfer-into-deposit-gold order and lets the user confirm or cancel it
 * while it is still in its initial status. onStart requests the detail for the host activity's
 * order number, uiConcurrentCallback passes a usable reply to setDetail, and setDetail decides
 * whether the bottom bar and its countdown appear. Confirming opens a password dialog whose input
 * goes to DepositGoldManager; a successful confirmation refetches the detail and then either opens
 * the success screen and finishes the host or reloads this screen. Cancelling asks first, sends
 * the cancel request and reloads the detail on success. The activity, order info and detail fields
 * are shared by these callbacks and are filled by onStart and by the first good reply.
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
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.Trans2DepositOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

/**
 * [转入金交易 - 订单详情页 ]<br/>
 */
public class Trans2DepositGoldOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;

    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;
    /**
     * Filled in onStart from getActivity(); the cast requires the host to be an
     * OrderDetailActivity.
     */
    OrderDetailActivity activity;
    OrderInfo orderStatusInfo;
    /**
     * Last parsed detail. showPasswordDialog and the password listener read it, and both are
     * reached only through the bottom bar or the follow-up dialogs that setDetail sets up, so it
     * is already set when they use it.
     */
    Trans2DepositOrderStatusDetail detail;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_trans_in_order_detail, container, false);
        ButterKnife.inject(this, view);
        // Shows the formatted zero weight until the detail reply arrives and setDetail overwrites
        // it.
        orderInfoView.setValue(StringHelper.toG(0.0, true));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // Field initializers run before onStart, while activity is still null, so the callback's
        // context is supplied here before each request; every later reload through this callback
        // repeats the step.
        uiConcurrentCallback.setContext(activity);
        // Runs on every start, so returning to this screen always refetches the order's current
        // status.
        OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    ProgressDlgUiCallback<GbResponse<Trans2DepositOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<Trans2DepositOrderStatusDetail>>(activity) {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void processResult(GbResponse<Trans2DepositOrderStatusDetail> result) {
            // A null reply shows the no-network message and a failed reply shows its own message.
            // A successful reply without a parsed body leaves the screen unchanged.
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

        @Override
        public void onProgressUpdate(int iPrg) {
        }

        @Override
        public void onCancelled() {
        }
    };

    public void setDetail(final Trans2DepositOrderStatusDetail detail) {
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        // Only an order still in the initial status gets the confirm and cancel bar with a
        // countdown to its expire time. Any other status hides the bar, which is also how a reload
        // after expiry, cancel or confirm removes it.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPasswordDialog();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder();
                }
            });
            mOrderBottomView.start(activity, detail.getExpireTime());
            // When the countdown ends, the bar is hidden at once and the detail is fetched again,
            // so the reloaded status decides through this same method whether the bar comes back.
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(final CountdownView countdownView) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }

        // The contract link is shown only for a non-empty URL and is hidden otherwise.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
            // The listener reads the final parameter, so it opens the URL of the detail passed to
            // this call.
            mContractViewUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FAQActivity.startActivity(activity, detail.getContractViewUrl());
                }
            });
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }
    }

    public void cancelOrder() {
        // Asks before cancelling. Only the positive button sends the cancel request; the negative
        // button's handler is empty.
        new IOSAlertDialog(activity).builder().setCancelable(false)
                .setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse result) {

            // On success the detail is reloaded, so setDetail redraws the status and the bottom
            // bar from the server's new state. Failures and a null reply only show a toast.
            if (result != null) {
                if (result.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, result);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    private PasswordDialogNew.PasswordDialogListener mOnPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            // A null or empty password never reaches the server; it only shows the
            // invalid-password message.
            if (passwd != null && passwd.length() > 0) {
                mInsertDepositGoldConfirmUiCallback.setContext(activity);
                // The confirmation sends the loaded detail's order number together with the
                // entered password.
                DepositGoldManager.getInstance().insertDepositGoldConfirm(activity, detail.getOrderNo(), passwd, mInsertDepositGoldConfirmUiCallback);
            } else {
                ToastHelper.showToast(activity, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {
        }
    };
    private ProgressDlgUiCallback<GbResponse> mInsertDepositGoldConfirmUiCallback = new ProgressDlgUiCallback<GbResponse>(activity) {

        @Override
        protected void processResult(GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    // After a successful confirmation, the detail is fetched with a separate
                    // callback that chooses between the success screen and a plain reload.
                    OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(activity, detail.getOrderNo(), mTrans2DepositOrderStatusDetailUiCallback);
                } else if ("0027".equals(result.getCode())) {
                    IOSDialogHelper.showPaymentPasswdErr(activity, result.getMsg(), paymentPasswdErrDialogPositiveButtonListener);
                } else {
                    ToastHelper.showToast(mContext.get(), result);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Re-entry point from the error dialog; it builds a fresh password dialog rather than reusing
     * the old one.
     */
    private View.OnClickListener paymentPasswdErrDialogPositiveButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPasswordDialog();
        }
    };

    /**
     * Used only after a successful confirmation; a failed or empty response tells the user the
     * confirmation succeeded and reloads this screen's detail.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>> mTrans2DepositOrderStatusDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<Trans2DepositOrderStatusDetail> result) {
            // Only a successful reply with a parsed body leads to the success screen.
            Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail = (result != null && result.isSucc()) ? result.getParsedResult() : null;
            if (trans2DepositOrderStatusDetail != null) {
                AddDepositGoldSuccActivity.startActivity(activity, trans2DepositOrderStatusDetail);
                // Finishing the host removes this order screen and leaves the success screen in
                // its place.
                activity.finish();
            } else {
                ToastHelper.showToast(activity, "转入确认成功");
                uiConcurrentCallback.setContext(activity);
                OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
            }
        }

        @Override
        public void onProgressUpdate(int iPrg) {
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * [转入确认入金]
     */
    private void showPasswordDialog() {
        // Builds a new dialog on each call. Its title hint shows the order's gold weight, and its
        // listener, mOnPasswdDialogClosed, handles the entered password.
        final PasswordDialogNew passwdDlg = new PasswordDialogNew(activity);
        passwdDlg.setTitle("转入");
        passwdDlg.setTitleHint(StringHelper.toG(detail.getOrderGoldWeight()));
        passwdDlg.setOrderNo(detail.getOrderNo());
        passwdDlg.setDefault(false);
        passwdDlg.setListener(mOnPasswdDialogClosed);
        passwdDlg.show();
    }
}
