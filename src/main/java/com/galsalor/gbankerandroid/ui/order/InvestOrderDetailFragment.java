/*
 * Shows the detail of one investment order inside OrderDetailActivity and lets the user pay for
 * it, cancel it or continue buying it. onStart reads the order number from the host activity and
 * requests the detail; uiConcurrentCallback passes a successful result to setDetail. setDetail
 * fills the rows, chooses how rates and dates appear by sub-type, and, by order status, wires the
 * bottom bar's buttons and countdown. Paying, cancelling, or the countdown running out each
 * request the detail again through the same callback, so setDetail runs once per reload and
 * replaces earlier listeners. Side requests load deposit info for the header click and, when
 * reward fields are present, a share dialog.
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
import com.galsalor.gbankerandroid.model.order.FinanceOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.BuyOrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class InvestOrderDetailFragment extends BaseFragment {
    @InjectView(R.id.order_info)
    BuyOrderTableRowWithDetailView orderInfoView;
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

    /**
     * Taken from the host activity in onStart; its order number keys every reload and the cancel
     * request.
     */
    OrderInfo orderStatusInfo;
    /**
     * Null until onStart sets it, which is why the callbacks built in field initializers receive
     * their context through setContext before each request.
     */
    OrderDetailActivity activity;

    /**
     * Last detail passed to setDetail. buyInvest, showPasswordDialog and the share listener read
     * it, and they are only reachable after setDetail has run.
     */
    FinanceOrderStatusDetail detail;
    /**
     * Filled asynchronously by GetDepositMoneyInfoQueryUiCallback and stays null until that
     * request succeeds.
     */
    Deposit depositMoneyInfo;
    /**
     * Held so that onPause can dismiss the share dialog it shows.
     */
    ShareHelper mShareHelper;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself; the injection right after fills every @InjectView field from this view.
        View view = inflater.inflate(R.layout.fragment_invest_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        // Runs on every start, so returning to this screen reloads the order.
        OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Built during field initialization, when activity is still null, so each caller sets the
     * context before passing it to a request. A null response is treated as no network and a
     * failed one shows the server's message. A successful response with no parsed result leaves
     * the screen unchanged.
     */
    ProgressDlgUiCallback<GbResponse<FinanceOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<FinanceOrderStatusDetail>>(activity) {
        @Override
        public void processResult(GbResponse<FinanceOrderStatusDetail> response) {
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
     * Renders one fetched detail. Because it runs again after each reload, every view it touches
     * is set on each pass rather than assumed from an earlier one.
     */
    private void setDetail(final FinanceOrderStatusDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(
                StringHelper.toRmb(
                        detail.getOrderMoney()
                )
        );
        // Prefixes the order time with the label meaning transaction time.
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        // The default coupon text is a minus sign before the formatted coupon money; the sub-type
        // 5 branch may replace it.
        couponRowView.setValue("-"
                + StringHelper.toRmbSigns(
                detail.getCouponMoney(),
                true
        )
        );
        realPayRowView.setValue(StringHelper.toRmbSigns(detail.getPayMoney(), true));
        balancePayRowView.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney(), true));
        onlinePayRowView.setValue(StringHelper.toRmbSigns(detail.getThirdPayMoney(), true));


        // Sub-type 4 shows only a start date: the end row is hidden, and so is the rate area of
        // the header.
        if (detail.getSubType() == 4) {
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setVisibility(View.GONE);
            orderInfoView.hideRateView(true);


        } else if (detail.getSubType() == 5) {
            // Sub-type 5 always shows the rate. With a positive change rate, the header shows both
            // the real and the changed rate, and the coupon row shows the rate increase as a
            // percentage instead of a money amount. Otherwise only the real rate shows and the
            // coupon row keeps the money form.
            orderInfoView.hideRateView(false);
            if (detail.getChangeRate() > 0) {
                orderInfoView.setChangeRateRate(detail.getRealRate(), detail.getChangeRate());
                couponRowView.setValue("加息" + StringHelper.toPercent(detail.getChangeRate()));
            } else {
                orderInfoView.setDepositRate(detail.getRealRate());
                couponRowView.setValue("-"
                        + StringHelper.toRmbSigns(
                        detail.getCouponMoney(),
                        true
                )
                );
            }
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getEndTime()));

        } else {
            // Other sub-types show the single real rate when it is positive. For example, a real
            // rate of 0 falls through to setDepositRate(min, max), which shows a range.
            if (detail.getRealRate() > 0) {
                orderInfoView.hideRateView(false);
                orderInfoView.setDepositRate(detail.getRealRate());
            } else {
                orderInfoView.setDepositRate(detail.getMinRate(), detail.getMaxRate());
                orderInfoView.hideRateView(false);
            }
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getEndTime()));
        }

        // Reset to visible on every pass because the initial-status branch below hides it; without
        // this, a reload after that branch would leave the dates hidden.
        mVgStartEndTimeContainer.setVisibility(View.VISIBLE);
        // An order waiting for payment gets a bottom bar whose confirm button opens the password
        // dialog and whose cancel button asks before cancelling.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).
                equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_WAIT_PAY)) {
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
            // Both countdowns use the expiry from the fetched detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            // When time runs out, the bar is hidden and the order is reloaded, so the status the
            // server now reports decides the next layout.
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).
                equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // An initial-status order hides the date rows, and its confirm button leads to
            // buyInvest instead of the password dialog; the button text is not set in this branch.
            mVgStartEndTimeContainer.setVisibility(View.GONE);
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
                public void onEnd(CountdownView countdownView) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            // Any other status hides the bottom bar, which also removes a bar shown on an earlier
            // pass.
            mOrderBottomView.setVisibility(View.GONE);
        }

        // The contract link is only made visible when a URL is present and is hidden otherwise.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
            mContractViewUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the URL from the final detail parameter captured on this pass; a later
                    // reload registers a new listener bound to its own detail.
                    FAQActivity.startActivity(activity, detail.getContractViewUrl());
                }
            });
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }


        // A deposit type of -1 skips the deposit info request, leaving depositMoneyInfo as it was.
        if (-1 != detail.getDepositType()) {
            DepositGoldManager.getInstance().getDepositInfoQuery(activity, detail.getDepositType(), new GetDepositMoneyInfoQueryUiCallback(activity));
        }

        orderInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Does nothing until deposit info has loaded with a non-empty wap URL, so taps
                // before then are ignored.
                if (depositMoneyInfo != null && !TextUtils.isEmpty(depositMoneyInfo.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(activity, depositMoneyInfo.getDepositWapUrl());
                }
            }
        });


        // The share flow starts only when the share URL, activity code and description are all
        // non-empty.
        if (!TextUtils.isEmpty(detail.getRewardShareUrl()) && !TextUtils.isEmpty(detail.getRewardActCode()) && !TextUtils.isEmpty(detail.getRewardDescription())) {
            showHongbao(detail.getRewardActCode(), detail.getRewardShareUrl(), detail.getRewardDescription());
        }
    }


    /**
     * Hands the order to the purchase confirmation screen: a Deposit carries the name and
     * sub-type, and a FinanceOrder carries the number, amount and description. Requires detail to
     * be set, which holds because only the initial-status button wired in setDetail calls it.
     */
    public void buyInvest() {
        Deposit deposit = new Deposit();
        deposit.setDepositName(detail.getOrderDescription());
        deposit.setSubType(detail.getSubType());
        FinanceOrder order = new FinanceOrder();
        order.setOrderNo(detail.getOrderNo());
        order.setOrderMoney(detail.getOrderMoney());
        order.setOrderDescription(detail.getOrderDescription());
        BuyFinancialOrderConfirmActivity.startActivity(activity, deposit, order);

    }

    /**
     * Shows a confirm dialog that cannot be dismissed without a choice. Only the positive button
     * sends the cancel request for the host activity's order number; the negative one just closes
     * the dialog.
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
                        OrderStatusManager.getInstance().cancelOrderQuery(
                                activity,
                                orderStatusInfo.getOrderNo(),
                                mCancelOrderUICallback
                        );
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
     * Like uiConcurrentCallback, it is built while activity is null, so setContext comes before
     * each use. On success it shows a toast saying the order was cancelled and reloads the detail
     * so setDetail redraws the new status; a null response is treated as no network.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback
            = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };


    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the order money formatted with a currency sign, plus the order number; a successful
     * payment in the dialog calls mOnPaySucceeded.
     */
    private void showPasswordDialog() {
        final PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    /**
     * After a successful payment, fetches the paid order's detail through
     * mBuyOrderDetailUiCallback, which chooses between the success screen and a reload. Viewing
     * the order takes no action here.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {
        }
    };

    /**
     * Has no progress dialog or error toast. After a failure or an empty result the user stays on
     * this screen, the bottom bar is hidden and the order is reloaded.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>> mBuyOrderDetailUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {

        }

        // A successful result with a parsed detail opens BuyFinancialSuccActivity with that detail
        // and finishes the host activity, returning before the reload below.
        @Override
        public void onPostExecute(GbResponse<FinanceOrderStatusDetail> result) {
            if (null != result && result.isSucc()) {
                FinanceOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (null != buyOrderStatusDetail) {
                    BuyFinancialSuccActivity.startActivity(activity, buyOrderStatusDetail);
                    activity.finish();
                    return;
                }
            }
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getInvestOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }
    };

    /**
     * On a successful result with a parsed detail, opens a fresh OrderDetailActivity for that
     * order's number and type and finishes the current one; any other result is ignored.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>> mOrderDetailUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceOrderStatusDetail> result) {
            if (null != result && result.isSucc()) {
                FinanceOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (null != buyOrderStatusDetail) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                    OrderDetailActivity.startActivityForResult(activity, orderInfo);
                    activity.finish();
                }
            }
        }
    };

    /**
     * Looks up share info for the reward activity code; the callback keeps the code, URL and
     * description for building the dialog.
     */
    private void showHongbao(String actCode, String shareUrl, String description) {
        MyUserCodeManager.getInstance().getWapShareInfo(activity, actCode, new GetMyUserGetUserCodeUICallback(activity, actCode, shareUrl, description));
    }

    /**
     * Carries the reward fields from showHongbao into the result handler, where the share dialog
     * and its platform listener are built.
     */
    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        String rewardActCode;
        String rewardShareUrl;
        String rewardDescription;

        public GetMyUserGetUserCodeUICallback(Context context, String rewardActCode, String rewardShareUrl, String rewardDescription) {
            super(context, true);
            this.rewardActCode = rewardActCode;
            this.rewardShareUrl = rewardShareUrl;
            this.rewardDescription = rewardDescription;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> result) {
            // Only a null result shows a toast. A failed response, or a missing user code or share
            // data, ends silently without a dialog.
            if (null != result) {
                if (null != result && result.isSucc()) {
                    MyUserCode myUserCode = result.getParsedResult();
                    if (null != myUserCode) {
                        final ShareData shareData = myUserCode.getShareData();
                        if (null != shareData) {
                            // When the activity code is set, each platform tap does two things: it
                            // confirms the order gift share with the detail's reward code, and it
                            // separately reports the share for that platform id, sent as a decimal
                            // string.
                            ShareHelper.OnSharePlatformClickListener listener = new ShareHelper.OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int platformId) {
                                    if (!TextUtils.isEmpty(rewardActCode)) {
                                        mQueryConfirmOrderGiftShareUiCallback.setContext(getActivity());
                                        GiftsManager.getInstance().confirmOrderGiftShare(
                                                getActivity(),
                                                detail.getRewardCode(),
                                                mQueryConfirmOrderGiftShareUiCallback
                                        );

                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(activity, rewardActCode, platformId + "", null);
                                    }
                                }
                            };
                            // The title, description and image come from the fetched share data,
                            // but the link is the reward share URL from the order detail.
                            mShareHelper = new ShareHelper(activity, shareData.getTitle(), shareData.getDescription(), rewardShareUrl, shareData.getImageUrl());
                            mShareHelper.showShareGiftDialog(rewardDescription, listener, false);
                        }
                    }
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    }

    /**
     * Built with getActivity(), which returns null while the fragment is still being constructed,
     * so the share listener sets the context before each request. It only reacts to a result
     * carrying a non-zero response code, by showing that result's message; every other result is
     * silent.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback
            = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(getActivity(), false) {
        @Override
        protected void processResult(GbResponse<GiftShareResult> result) {
            if (null != result && result.isSucc()) {
                GiftShareResult mGiftShareResult = result.getParsedResult();
                if (null != mGiftShareResult) {
                    if (mGiftShareResult.getResponseCode() != 0) {
                        ToastHelper.showToast(getActivity(), mGiftShareResult.getMessage());
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Closes the share dialog when leaving the screen; mShareHelper stays null until a share
        // dialog has been built.
        if (null != mShareHelper) {
            mShareHelper.dismiss();
        }
    }

    /**
     * Stores the deposit info only on success; the header click handler reads it and does nothing
     * while it is null.
     */
    class GetDepositMoneyInfoQueryUiCallback extends ProgressDlgUiCallback<GbResponse<Deposit>> {
        public GetDepositMoneyInfoQueryUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> result) {
            if (null != result && result.isSucc()) {
                depositMoneyInfo = result.getParsedResult();
            }
        }
    }
}
