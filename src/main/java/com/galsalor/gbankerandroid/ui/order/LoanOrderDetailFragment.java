/*
 * Shows a loan order's detail. While the order is in its initial status, it also offers confirm
 * and cancel actions under a countdown. onStart takes the order number from the host
 * OrderDetailActivity and requests the loan detail. uiConcurrentCallback stores the reply in
 * detail and calls setDetail, which can run repeatedly on the same views. The detail is requested
 * again after a successful cancel and when the countdown ends, and each reload goes back through
 * that same callback. Confirm opens a password dialog built from detail. activity, orderStatusInfo
 * and detail are shared by these paths, and detail must already be loaded before the dialog or
 * buyInvest is used.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
import com.galsalor.gbankerandroid.model.order.LoanOrderDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.financial.ApplyFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

/**
 * 贷款详情
 */

public class LoanOrderDetailFragment extends BaseFragment {
    /**
     * Latest loan detail. It is null until the first successful, parsed response, and it is
     * replaced by each reload.
     */
    LoanOrderDetail detail;
    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.order_money)
    OrderTableRowView orderMoneyView;
    @InjectView(R.id.rv_last_repayment_date)
    RowView mLastRepaymentDate;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;

    /**
     * Assigned in onStart. Every callback and dialog in this class uses it as context.
     */
    OrderDetailActivity activity;
    OrderInfo orderStatusInfo;
    /**
     * Only written by GetDepositMoneyInfoQueryUiCallback on success. While it stays null, the
     * order row click does nothing.
     */
    Deposit depositMoneyInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Requires the host to be an OrderDetailActivity, which supplies the order number.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();

        // The callback captured a null activity when the field was initialized, so its context is
        // set here before each query.
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getLoanOrderDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    ProgressDlgUiCallback<GbResponse<LoanOrderDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<LoanOrderDetail>>(activity) {
        @Override
        public void processResult(GbResponse<LoanOrderDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    // A successful reply without a parsed result keeps the previous detail and
                    // views unchanged.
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
     * Can run several times on the same views; listeners are replaced, and the contract link is
     * hidden when a later detail has no URL.
     */
    private void setDetail(final LoanOrderDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney()));
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));

        // The money row uses toRmbSigns with true, while the order row above uses toRmb for the
        // same amount.
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));

        mLastRepaymentDate.setSummary(
                DateHelper.formatSimple(detail.getLastRepaymentDate()));


        BasicOrderStatusDetail.STATUS_TYPE statusType = BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus());
        // Only the initial status shows the bottom bar and countdown. Every other status hides it.
        if (statusType.equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mOrderBottomView.setVisibility(View.VISIBLE);
            // These setters replace any listener from an earlier setDetail call, so repeated
            // reloads do not stack handlers.
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPasswordDialog();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });

            // The countdown is driven by the order's expire time from the server.
            mOrderBottomView.start(activity, detail.getExpireTime());

            // On expiry the bar is hidden and the detail is reloaded. setDetail then shows the bar
            // again only if the reloaded status is still initial.
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getLoanOrderDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });

        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }
        // Set for every status. The click only opens a page when depositMoneyInfo holds a
        // non-empty URL.
        orderInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (depositMoneyInfo != null && !TextUtils.isEmpty(depositMoneyInfo.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(activity, depositMoneyInfo.getDepositWapUrl());
                }
            }
        });

        // The contract link is shown only for a non-empty URL and hidden otherwise.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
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

    /**
     * The order description is copied from the loaded detail.
     */
    public void buyInvest() {
        // Only the name is set on the Deposit. The FinanceOrder gets the number, money and
        // description from detail, so detail must be non-null here.
        Deposit deposit = new Deposit();
        deposit.setDepositName(detail.getOrderDescription());
        FinanceOrder order = new FinanceOrder();
        order.setOrderNo(detail.getOrderNo());
        order.setOrderMoney(detail.getOrderMoney());
        order.setOrderDescription(detail.getOrderDescription());
        BuyFinancialOrderConfirmActivity.startActivity(activity, deposit, order);
    }

    public void cancelOrder() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose one of
        // the two buttons.
        new IOSAlertDialog(activity).builder().setCancelable(false)
                .setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {

                                // The cancel callback was also built with a null activity, so its
                                // context is set before the request.
                                mCancelOrderUICallback.setContext(activity);
                                OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                            }
                        }
                ).setNegativeButton(R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                    }
                }).show();
    }

    /**
     * On success it toasts and reloads the loan detail, so the status and bottom bar reflect the
     * cancelled order. A failed reply toasts the server response, and a null reply toasts
     * no-network.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback =
            new ProgressDlgUiCallback<GbResponse>(activity) {
                @Override
                protected void processResult(final GbResponse gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            ToastHelper.showToast(activity, "订单取消成功");
                            uiConcurrentCallback.setContext(activity);
                            OrderStatusManager.getInstance().getLoanOrderDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                        } else {
                            ToastHelper.showToast(activity, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(activity, R.string.no_network);
                    }
                }
            };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Stores the Deposit only when the reply is non-null and successful. Failures are ignored and
     * any earlier value is kept.
     */
    class GetDepositMoneyInfoQueryUiCallback extends ProgressDlgUiCallback<GbResponse<Deposit>> {
        public GetDepositMoneyInfoQueryUiCallback(final Context context) {
            super(context);
        }

        @Override
        protected void processResult(final GbResponse<Deposit> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                depositMoneyInfo = gbResponse.getParsedResult();
            }
        }
    }

    /**
     * Reads detail for the title, amount and order number, so it relies on a loaded detail.
     */
    private void showPasswordDialog() {
        final PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        // The title starts with a fixed prefix, and the description is appended only when it is
        // non-empty.
        StringBuffer title = new StringBuffer("赎回");
        if (!TextUtils.isEmpty(detail.getOrderDescription())) {
            title.append(detail.getOrderDescription());
        }
        passwordDialog.setTitle(title.toString());
        passwordDialog.setTitleHint(StringHelper.toRmbSigns(detail.getOrderMoney()));
        // The subtitle is fixed text and is not derived from the detail's expire time.
        passwordDialog.setSubtitle("请在15钟内输入交易密码");
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setDefault(false);
        // Only mPasswdDialogClosed is attached as the listener here.
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.show();
    }

    /**
     * Only a null or empty password produces a reaction, which is an invalid-password toast.
     * onCancel does nothing.
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {

        @Override
        public void onConfirmed(final String passwd) {
            if (null != passwd && passwd.length() > 0) {
            } else {
                ToastHelper.showToast(activity, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Both methods request the apply detail for the given order number. Pay-succeeded routes the
     * reply to the success screen, and view-order routes it to a fresh order detail screen.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded =
            new PasswordDialogNew.OnPaySucceeded() {
                @Override
                public void onPaySucceeded(final String orderNo) {
                    OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderNo, mBuyOrderDetailUiCallback);
                }

                @Override
                public void onViewOrder(final String orderNo) {
                    OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderNo, mBuyOrderDetailUiCallback1);
                }
            };

    /**
     * On a successful, parsed reply it opens the apply-success screen and finishes the host
     * activity. Failures and empty results do nothing and show no toast.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceCurrentApplyDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceCurrentApplyDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    ApplyFinancialSuccActivity.startActivity(activity, buyOrderStatusDetail);
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };
    /**
     * On a successful, parsed reply it builds an OrderInfo from the reply's number and type and
     * opens a new order detail screen for result. It then finishes the current host activity.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceCurrentApplyDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceCurrentApplyDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                    OrderDetailActivity.startActivityForResult(activity, orderInfo);
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };
}
