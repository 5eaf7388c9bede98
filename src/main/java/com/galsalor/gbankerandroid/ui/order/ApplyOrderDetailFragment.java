/*
 * Shows one finance apply order inside OrderDetailActivity and lets the user pay, cancel or
 * continue it. onStart reads the host's OrderInfo and queries the order detail by number.
 * uiConcurrentCallback stores the answer in detail and calls setDetail, which fills the rows and
 * picks the bottom bar's buttons from the order status. A confirmed cancel, the end of a countdown
 * and a failed post-payment lookup all repeat that same query, so the screen is redrawn from the
 * server's answer rather than changed locally. setDetail also starts two side queries: deposit
 * info behind the order row's web link, and share info for a reward dialog.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.gifts.GiftsManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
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
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.ShareHelper.OnSharePlatformClickListener;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class ApplyOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.startTime)
    RowView mStartTimeView;
    @InjectView(R.id.endTime)
    RowView mEndTimeView;
    @InjectView(R.id.order_money)
    OrderTableRowView orderMoneyView;
    @InjectView(R.id.coupon)
    OrderTableRowView couponRowView;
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

    OrderDetailActivity activity;
    OrderInfo orderStatusInfo;
    FinanceCurrentApplyDetail detail;
    Deposit depositMoneyInfo;
    ShareHelper mShareHelper;

    /**
     * Field initializers run before onStart assigns activity, so this callback is built with a
     * null context; cancelOrder sets the context before each request. After a successful cancel
     * the detail is fetched again so the new status replaces the pay and cancel buttons. A null
     * response is reported as no network.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * The main detail callback. Like the cancel callback it is built before activity exists, so
     * every caller sets the context right before querying. A successful answer with a null result
     * leaves the screen as it was, and detail keeps its previous value for buyInvest,
     * showPasswordDialog and the share listener.
     */
    ProgressDlgUiCallback<GbResponse<FinanceCurrentApplyDetail>> uiConcurrentCallback =
            new ProgressDlgUiCallback<GbResponse<FinanceCurrentApplyDetail>>(activity) {
                @Override
                public void processResult(GbResponse<FinanceCurrentApplyDetail> response) {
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
     * The two outcomes of the password dialog take different routes. A finished payment goes to
     * the success screen through mBuyOrderDetailUiCallback, and viewing the order goes to a fresh
     * detail screen through mBuyOrderDetailUiCallback1. Both look up the order number the dialog
     * reports.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {
            OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderNo, mBuyOrderDetailUiCallback1);
        }
    };

    /**
     * After payment, it opens the success screen with the fresh detail and closes the host. On
     * failure or an empty result it hides the bottom bar and reloads the order into this screen.
     */
    private IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mBuyOrderDetailUiCallback = new IUiCallback<GbResponse<FinanceCurrentApplyDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceCurrentApplyDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceCurrentApplyDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    ApplyFinancialSuccActivity.startActivity(activity, buyOrderStatusDetail);
                    // Returning here keeps the fallback reload below from running while the host
                    // activity is closing.
                    activity.finish();
                    return;
                }
            }
            // The bar is hidden first so stale pay and cancel buttons are gone while the reload
            // runs; setDetail shows it again if the order is still waiting for payment.
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Opens a new OrderDetailActivity from an OrderInfo that carries only the order number and
     * type, then closes this host, so the new screen loads the status from scratch. On failure or
     * a null result nothing happens and the current screen stays.
     */
    private IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mBuyOrderDetailUiCallback1 = new IUiCallback<GbResponse<FinanceCurrentApplyDetail>>() {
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

    /**
     * Built from getActivity() while the fragment is not yet attached, so the share listener sets
     * the context before each request. Only a successful result with a nonzero response code shows
     * its message. A zero code or a failed call stays silent.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(getActivity(), false) {
        @Override
        protected void processResult(GbResponse<GiftShareResult> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                GiftShareResult mGiftShareResult = gbResponse.getParsedResult();
                if (mGiftShareResult != null) {
                    if (mGiftShareResult.getResponseCode() != 0) {
                        ToastHelper.showToast(getActivity(), mGiftShareResult.getMessage());
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_apply_order_detail, container, false);
        // Fills every @InjectView field; setDetail relies on these views, so this must happen
        // before any detail arrives.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the host to be OrderDetailActivity; any other host throws a
        // ClassCastException here.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();

        uiConcurrentCallback.setContext(activity);
        // Running the query in onStart refreshes the status each time the fragment becomes visible
        // again, for example after coming back from a payment or confirm screen.
        OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * May run many times for one order, since every reload calls it. The views are reset on each
     * pass: the end-time row hidden, the time block shown, and the bottom bar shown or hidden by
     * status.
     */
    private void setDetail(final FinanceCurrentApplyDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toRmb(detail.getOrderMoney()));
        // Locale.CHINA fixes the formatting rules no matter what the device locale is.
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        balancePayRowView.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney(), true));
        onlinePayRowView.setValue(StringHelper.toRmbSigns(detail.getThirdPayMoney(), true));
        mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
        mEndTimeView.setVisibility(View.GONE);
        mVgStartEndTimeContainer.setVisibility(View.VISIBLE);
        // Status decides the bottom bar. WAIT_PAY gets pay and cancel buttons with a countdown.
        // INITIAL gets continue-purchase and cancel buttons with a countdown and no time block.
        // Every other status hides the bar.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_WAIT_PAY)) {
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setButtonText("确认支付");
            mOrderBottomView.setOnOkClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Payment goes through the password dialog, whose outcome is handled by
                    // mOnPaySucceeded.
                    showPasswordDialog();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cancelOrder();
                }
            });

            // Counts down to the expiry time taken from the fetched detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Hiding the bar first stops a tap on pay for an order that has just expired.
                    mOrderBottomView.setVisibility(View.GONE);
                    //只能再走一次接口查状态了
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });

        } else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // Orders that have not started yet hide the whole start and end time block.
            mVgStartEndTimeContainer.setVisibility(View.GONE);
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Unlike the wait-pay branch, this goes to the purchase confirm screen rather
                    // than straight to the password dialog.
                    buyInvest();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cancelOrder();
                }
            });
            // Like the wait-pay branch, this countdown uses the expiry from the fetched detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    //只能再走一次接口查状态了
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            // Any other status, such as a paid or cancelled order, offers no actions.
            mOrderBottomView.setVisibility(View.GONE);
        }

        // The contract link appears only for a non-empty URL and is hidden otherwise.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
            mContractViewUrl.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The URL is read from the captured detail when the link is clicked.
                    FAQActivity.startActivity(activity, detail.getContractViewUrl());
                }
            });
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }

        // 直接购买时点击订单跳转H5购买页面。
        if (-1 != detail.getDepositType()) {
            // The answer arrives asynchronously into depositMoneyInfo. The row's click handler
            // below checks that field on each click, so clicks before the answer arrives, or after
            // the query failed, do nothing.
            DepositGoldManager.getInstance().getDepositInfoQuery(activity, detail.getDepositType(), new GetDepositMoneyInfoQueryUiCallback(activity));
        }
        orderInfoView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (depositMoneyInfo != null && !TextUtils.isEmpty(depositMoneyInfo.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(activity, depositMoneyInfo.getDepositWapUrl());
                }
            }
        });

        // The reward dialog needs all three values; one empty string skips it. Because setDetail
        // runs on every reload, each reload with reward data fetches share info and shows the
        // dialog again.
        if (!TextUtils.isEmpty(detail.getRewardShareUrl())
                && !TextUtils.isEmpty(detail.getRewardActCode())
                && !TextUtils.isEmpty(detail.getRewardDescription())) {
            showHongbao(detail.getRewardActCode(), detail.getRewardShareUrl(), detail.getRewardDescription());
        }
    }

    /**
     * Rebuilds the minimal deposit and order the confirm screen needs from the current detail.
     */
    public void buyInvest() {
        // Relies on detail being set, which holds because only the INITIAL branch of setDetail
        // wires this method to a button. The deposit gets only name and sub type, and the order
        // gets number, money and description.
        Deposit deposit = new Deposit();
        deposit.setDepositName(detail.getOrderDescription());
        deposit.setSubType(detail.getSubType());
        FinanceOrder order = new FinanceOrder();
        order.setOrderNo(detail.getOrderNo());
        order.setOrderMoney(detail.getOrderMoney());
        order.setOrderDescription(detail.getOrderDescription());
        BuyFinancialOrderConfirmActivity.startActivity(activity, deposit, order);
    }

    public void cancelOrder() {
        // The dialog cannot be dismissed by tapping outside, so the user has to choose. Only the
        // positive button sends the cancel request, using the number from the host's OrderInfo.
        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                    }
                })
                .setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The negative button only reports the click to VdsAgent and sends nothing
                        // to the server.
                        VdsAgent.onClick(this, v);
                    }
                })
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        // The amount uses the same toRmbSigns format as the order money row, so the dialog and the
        // screen show the same figure.
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(detail.getOrderMoney(),
                true));
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);

        passwordDialog.show();
    }


    /**
     * Stores the parsed deposit on success, even when it is null. A failed or null response leaves
     * any earlier depositMoneyInfo in place.
     */
    class GetDepositMoneyInfoQueryUiCallback extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public GetDepositMoneyInfoQueryUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                depositMoneyInfo = gbResponse.getParsedResult();
            }
        }
    }

    private void showHongbao(final String rewardActCode, final String rewardShareUrl, final String rewardDescription) {
        // The share info answer supplies the title, description and image. The share URL and
        // reward text come from the detail, so they travel inside the callback.
        MyUserCodeManager.getInstance().getWapShareInfo(activity, rewardActCode,
                new GetMyUserGetUserCodeUICallback(activity, rewardActCode, rewardShareUrl, rewardDescription));
    }

    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        /**
         * These fields keep the reward values for the platform listener, which runs after the
         * dialog is shown.
         */
        String rewardActCode;
        String rewardShareUrl;
        String rewardDescription;

        public GetMyUserGetUserCodeUICallback(Context context, String rewardActCode, String rewardShareUrl,
                                              String rewardDescription) {
            super(context, true);
            this.rewardActCode = rewardActCode;
            this.rewardShareUrl = rewardShareUrl;
            this.rewardDescription = rewardDescription;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> gbResponse) {
            // A null response shows the no-network toast. A failed call, or one with no user code
            // or share data, shows no dialog and no message.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyUserCode myUserCode = gbResponse.getParsedResult();

                    if (myUserCode != null) {
                        ShareData shareData = myUserCode.getShareData();

                        if (shareData != null) {
                            OnSharePlatformClickListener listener = new OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int platform) {
                                    // Each platform tap confirms the gift share with the reward
                                    // code of the current detail. It then reports the chosen
                                    // platform number, as a string, to shareInSuccessQueryer with
                                    // no callback.
                                    if (!TextUtils.isEmpty(rewardActCode)) {
                                        mQueryConfirmOrderGiftShareUiCallback.setContext(getActivity());
                                        GiftsManager.getInstance().confirmOrderGiftShare(getActivity(), detail.getRewardCode(),
                                                mQueryConfirmOrderGiftShareUiCallback);

                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(activity,
                                                rewardActCode, "" + platform, null);
                                    }
                                }
                            };
                            // Kept in a field so onPause can close the share dialog. Each new
                            // reward dialog replaces the previous helper.
                            mShareHelper = new ShareHelper(activity, shareData.getTitle(),
                                    shareData.getDescription(), rewardShareUrl, shareData.getImageUrl());
                            mShareHelper.showShareGiftDialog(rewardDescription, listener, false);
                        }
                    }
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open share dialog whenever the fragment pauses; if no reward dialog was ever
        // built, the field is null and nothing happens.
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
    }
}
