/*
 * Shows the detail of one buy-gold order and offers the actions its status allows. onStart reads
 * the order number from the host OrderDetailActivity and requests the detail. The response lands
 * in uiConcurrentCallback, which calls setDetail to fill the money rows, branch on the order's
 * subtype for the weight, rate and date rows, and pick the bottom bar by status. A successful
 * cancel, a failed post-payment lookup and an expired countdown each end in the same reload
 * through uiConcurrentCallback, so setDetail can run several times on one view. Deposit info and
 * reward-share data arrive through their own callbacks and write into the shared deposit and
 * mShareHelper fields.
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
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldSuccessActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.ImagePromptView;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.BuyOrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class BuyGoldOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    BuyOrderTableRowWithDetailView orderInfoView;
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
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;
    @InjectView(R.id.startTime)
    RowView mStartTimeView;
    @InjectView(R.id.endTime)
    RowView mEndTimeView;
    @InjectView(R.id.promopt_tv)
    TextView mPromptTv;
    @InjectView(R.id.startEndTimeContainer)
    ViewGroup mVgStartEndTimeContainer;
    @InjectView(R.id.priceDifferenceContainer)
    ViewGroup mVgPriceDifferenceContainer;
    @InjectView(R.id.priceDifferenceValue)
    TextView mTvDifferenceValue;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;
    @InjectView(R.id.prompt_container)
    ViewGroup mPromptContainer;
    /**
     * Order reference taken from the host activity in onStart. Its order number drives the first
     * load, the cancel request and the reload after a post-payment lookup fails.
     */
    private OrderInfo orderStatusInfo;
    /**
     * Set in onStart, so it is still null while the field initialisers below run. The callbacks
     * built with it get their real context through setContext before each request.
     */
    private OrderDetailActivity activity;
    /**
     * Latest detail from the server, written just before setDetail runs. buyGlod, cancelOrder,
     * showPasswordDialog and the share listener read it, so they depend on a load having succeeded
     * first.
     */
    private BuyOrderStatusDetail detail;
    /**
     * Deposit product info, null until ListDepositIUiCallbacks receives a non-null result. It is
     * only requested when the order's deposit type is non-zero.
     */
    private Deposit deposit;
    /**
     * Shared by every detail reload. A null response shows the no-network toast and a failed one
     * shows the server's message. A successful response with no parsed result is ignored, leaving
     * the screen as it was.
     */
    ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>>(activity) {

        @Override
        public void processResult(GbResponse<BuyOrderStatusDetail> buyOrderStatusDetailGbResponse) {
            if (buyOrderStatusDetailGbResponse != null) {
                if (buyOrderStatusDetailGbResponse.isSucc()) {
                    if (buyOrderStatusDetailGbResponse.getParsedResult() != null) {
                        detail = buyOrderStatusDetailGbResponse.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), buyOrderStatusDetailGbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };
    /**
     * Handles the cancel request sent from cancelOrder. On success it shows a toast and reloads
     * the detail, so the screen redraws with the order's new status.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Kept so onPause can dismiss the share dialog it opened.
     */
    private ShareHelper mShareHelper;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_order_detail, container, false);
        ButterKnife.inject(this, view);
        // Until the first response arrives, the five money rows show zero amounts, and the coupon
        // row carries a leading minus.
        orderMoneyView.setValue(StringHelper.toRmbSigns(0L, true));
        couponRowView.setValue("-" + StringHelper.toRmbSigns(0L, true));
        realPayRowView.setValue(StringHelper.toRmbSigns(0L, true));
        balancePayRowView.setValue(StringHelper.toRmbSigns(0L, true));
        onlinePayRowView.setValue(StringHelper.toRmbSigns(0L, true));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be OrderDetailActivity, or this cast throws.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        // Runs on every onStart, so returning to this screen reloads the order.
        OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Fills the views from one response in a fixed order. It sets the header and money rows first,
     * then the subtype-specific rows, then the bottom bar by status, and finally the price
     * difference, the contract link and the reward share.
     */
    private void setDetail(final BuyOrderStatusDetail detail) {
        orderInfoView.setName(detail.getOrderDescription());
        // A price of zero or less leaves the detail text untouched.
        if (detail.getOrderGoldPrice() > 0) {
            orderInfoView.setDetail(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        }
        // A non-zero deposit type fetches the deposit info in the background. The click handler
        // below only acts once deposit is set and has a non-empty wap URL, so a click before then
        // does nothing.
        if (detail.getDepositType() != 0) {
            DepositGoldManager.getInstance().getDepositInfoQuery(activity, detail.getDepositType(), new ListDepositIUiCallbacks(activity));

            orderInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (deposit != null) {
                        if (!TextUtils.isEmpty(deposit.getDepositWapUrl())) {
                            GalsalorWapActivity.startActivity(activity, deposit.getDepositWapUrl());
                        }
                    }
                }
            });
        }
        // Amounts are longs passed to StringHelper.toRmbSigns with the same flag as in
        // onCreateView. The coupon row is shown as a deduction with a leading minus.
        orderMoneyView.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        couponRowView.setValue("-" + StringHelper.toRmbSigns(detail.getCouponMoney(), true));
        realPayRowView.setValue(StringHelper.toRmbSigns(detail.getPayMoney(), true));
        balancePayRowView.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney(), true));
        onlinePayRowView.setValue(StringHelper.toRmbSigns(detail.getThirdPayMoney(), true));
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        // Subtypes 11, 1, 2 and 3 each have a branch. Any other value leaves the weight, rate and
        // date rows as they were before this call.
        if (detail.getSubType() == 11) {
            orderInfoView.hideRateView(false);
            orderInfoView.setDepositRateStr(detail.getRateStr());
            mStartTimeView.setTitle("正式购买日");
            // A weight of zero or less shows three dashes instead of a gram value.
            if (detail.getOrderGoldWeight() > 0) {
                orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
            } else {
                orderInfoView.setValue("---");
            }
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getEndTime()));
        } else if (detail.getSubType() == 1) {
            orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            // Only the start date is shown for this subtype; the end date row is hidden.
            mEndTimeView.setVisibility(View.GONE);
            orderInfoView.hideRateView(true);
            // A finished order labels the weight as actually bought. Any other status labels it as
            // expected and shows the prompt container.
            if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_FINISH)) {
                orderInfoView.showExpectView(true, "实购");
            } else {
                mPromptContainer.setVisibility(View.VISIBLE);
                orderInfoView.showExpectView(true, "预计");
            }
        } else if (detail.getSubType() == 2) {
            orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
            orderInfoView.hideRateView(false);
            // A positive change rate shows both rates and replaces the coupon text set above with
            // a rate-increase label and the percentage. With a change rate of 0 only the base rate
            // is shown, and the coupon row keeps the minus-prefixed coupon amount.
            if (detail.getChangeRate() > 0) {
                orderInfoView.setChangeRateRate(detail.getRate(), detail.getChangeRate());
                couponRowView.setValue("加息" + StringHelper.toPercent(detail.getChangeRate()));
            } else {
                orderInfoView.setDepositRate(detail.getRate());
                couponRowView.setValue("-" + StringHelper.toRmbSigns(detail.getCouponMoney(), true));
            }
            if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_FINISH)) {
                orderInfoView.showExpectView(true, "实购");
            } else {
                orderInfoView.showExpectView(true, "预计");
                mPromptContainer.setVisibility(View.VISIBLE);
            }
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getEndTime()));

        } else if (detail.getSubType() == 3) {
            orderInfoView.hideRateView(false);
            // The rate text is only set when the order has a positive gold price.
            if (detail.getOrderGoldPrice() > 0) {
                orderInfoView.setRate("保障开始金价");
            }
            mStartTimeView.setTitle("正式购买日");
            orderInfoView.setDepositContent("保价");
            // Same dash fallback for a weight of zero or less as in the subtype 11 branch.
            if (detail.getOrderGoldWeight() > 0) {
                orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
            } else {
                orderInfoView.setValue("---");
            }
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getStartTime()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getEndTime()));
        }

        // Made visible first, so that only the initial status below hides it again.
        mVgStartEndTimeContainer.setVisibility(View.VISIBLE);
        // While the order waits for payment, the confirm button opens the password dialog and the
        // cancel button asks whether to cancel.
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
            // The end handler below reloads using the detail parameter captured here, so it uses
            // the order number from the response that drew this bar.
            mOrderBottomView.start(activity, detail.getExpireTime());
            // once the payment countdown runs out, reload the order to show its new status
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getBuyOrderDetail(activity, detail.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mVgStartEndTimeContainer.setVisibility(View.GONE);
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    buyGlod();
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
                    OrderStatusManager.getInstance().getBuyOrderDetail(activity, detail.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            // For every other status the bottom bar is hidden.
            mOrderBottomView.setVisibility(View.GONE);
        }

        // Only a finished order shows the price difference. Tapping it shows an image prompt from
        // PromptInfoHelper.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_FINISH)) {
            mVgPriceDifferenceContainer.setVisibility(View.VISIBLE);
            mTvDifferenceValue.setText(StringHelper.toRmbSigns(detail.getOrderMoneyDiff(), true));
            mVgPriceDifferenceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showImageTips(PromptInfoHelper.getDiffrentPricePrompt(activity));
                }
            });
        } else {
            mVgPriceDifferenceContainer.setVisibility(View.GONE);
        }
        // The contract link appears only when the detail has a non-empty contract URL, which
        // FAQActivity then opens.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
            mContractViewUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    FAQActivity.startActivity(activity, detail.getContractViewUrl());
                }
            });
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }
        // The reward share is offered only when the share URL, the activity code and the
        // description are all non-empty.
        if (!TextUtils.isEmpty(detail.getRewardShareUrl())
                && !TextUtils.isEmpty(detail.getRewardActCode())
                && !TextUtils.isEmpty(detail.getRewardDescription())) {
            showHongbao(detail.getRewardActCode(), detail.getRewardShareUrl(), detail.getRewardDescription());

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Copies the order detail into a BuyGoldOrder for the confirm screen. orderMoney fills the
     * total, order and apply money, and payMoney fills the real money. The gold price fills both
     * the deal price and the real price.
     */
    private void buyGlod() {
        BuyGoldOrder mOrder = new BuyGoldOrder();
        mOrder.setGoldCategory(detail.getSubType());
        mOrder.setDepositName(detail.getOrderDescription());
        mOrder.setRealMoney(detail.getPayMoney());
        mOrder.setTotalMoney(detail.getOrderMoney());
        mOrder.setOrderNo(detail.getOrderNo());
        mOrder.setDealPrice(detail.getOrderGoldPrice());
        mOrder.setOrderMoney(detail.getOrderMoney());
        mOrder.setApplyTime(detail.getApplyTime());
        mOrder.setInterestStart(detail.getStartTime());
        mOrder.setInterestEnd(detail.getEndTime());
        mOrder.setRate(detail.getRate());
        mOrder.setApplyMoney(detail.getOrderMoney());
        mOrder.setBuyWeight(detail.getOrderGoldWeight());
        mOrder.setRealPrice(detail.getOrderGoldPrice());
        // Once deposit info has loaded, its subtype replaces the category set from the detail and
        // its buy gold price is added. Otherwise the order carries only values from the detail.
        if (deposit != null) {
            mOrder.setGoldCategory(deposit.getSubType());
            mOrder.setBuyGoldPrice(deposit.getBuyGoldPrice());
        }
        BuyGoldOrderConfirmActivity.startActivity(activity, mOrder);
    }

    /**
     * Asks for confirmation first. Only the positive button sends a request; the negative handler
     * sends nothing.
     */
    public void cancelOrder() {

        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mCancelOrderUICallback.setContext(activity);
                        // Subtypes 1 and 2 go to cancelGoldOrderQuery and all others go to
                        // cancelOrderQuery. Both use the order number from the host activity and
                        // report to mCancelOrderUICallback.
                        if (detail.getSubType() == 1 || detail.getSubType() == 2) {
                            OrderStatusManager.getInstance().cancelGoldOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                        } else {
                            OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                        }
                    }

                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();

    }

    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);

        // The amount shown is the third-party pay amount, not the order total. A successful
        // payment reports back through mOnPaySucceeded.
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(detail.getThirdPayMoney(), true));
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setGoldCategory(detail.getSubType());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            // Looks up the order number handed back by the dialog, using a callback that shows no
            // progress dialog.
            OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {

        }
    };

    /**
     * Has no progress dialog or error toast. After a failed or empty response the bottom bar is
     * hidden and the order is reloaded into this screen.
     */
    private ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<BuyOrderStatusDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                BuyOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    // A successful lookup opens the success screen with this detail and finishes
                    // the host activity. The return then skips the reload below.
                    BuyGoldSuccessActivity.startActivity(activity, buyOrderStatusDetail);

                    activity.finish();
                    return;
                }
            }
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<BuyOrderStatusDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                BuyOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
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
     * Requests the share data for the reward activity. The share dialog only opens once that
     * request returns.
     */
    private void showHongbao(final String rewardActCode, final String rewardShareUrl, final String rewardDescription) {
        MyUserCodeManager.getInstance().getWapShareInfo(activity, rewardActCode, new GetMyUserGetUserCodeUICallback(activity, rewardActCode, rewardShareUrl, rewardDescription));

    }

    /**
     * Carries the three reward values until the response arrives, because the share dialog needs
     * them after the request completes.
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
        protected void processResult(GbResponse<MyUserCode> gbResponse) {
            // Only a null response produces a toast. A failed response, or a missing user code or
            // share data, shows nothing at all.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyUserCode myUserCode = gbResponse.getParsedResult();
                    if (myUserCode != null) {
                        ShareData shareData = myUserCode.getShareData();
                        if (shareData != null) {
                            ShareHelper.OnSharePlatformClickListener listener = new ShareHelper.OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int id) {
                                    // Picking a platform confirms the gift share with the detail's
                                    // reward code and reports the share with the platform id as a
                                    // string. Nothing is sent when the activity code is empty.
                                    if (!TextUtils.isEmpty(rewardActCode)) {
                                        mQueryConfirmOrderGiftShareUiCallback.setContext(getActivity());
                                        GiftsManager.getInstance().confirmOrderGiftShare(getActivity(), detail.getRewardCode(), mQueryConfirmOrderGiftShareUiCallback);
                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(activity, rewardActCode, id + "", null);
                                    }
                                }
                            };

                            // Title, description and image come from the server's share data, but
                            // the link is the reward share URL from the order detail.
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


    private void showImageTips(String url) {
        ImagePromptView hintView = new ImagePromptView(activity);
        hintView.setImage(url);
        hintView.show();
    }

    /**
     * Built with getActivity() during field initialisation. The share listener calls setContext
     * with the current activity before each request.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(getActivity(), false) {

        @Override
        protected void processResult(GbResponse<GiftShareResult> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                GiftShareResult mGiftShareResult = gbResponse.getParsedResult();
                // A successful call can still carry a non-zero response code; only then is its
                // message shown.
                if (mGiftShareResult != null && mGiftShareResult.getResponseCode() != 0) {
                    ToastHelper.showToast(getActivity(), mGiftShareResult.getMessage());
                }
            }
        }

    };

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any share dialog opened by the reward flow when the screen pauses.
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
    }

    /**
     * Receives the deposit info requested by setDetail. The result feeds the order-info click
     * handler and buyGlod through the deposit field.
     */
    class ListDepositIUiCallbacks extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public ListDepositIUiCallbacks(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> response) {
            if (response != null && response.isSucc()) {
                Deposit deposits = response.getParsedResult();
                if (deposits != null) {
                    deposit = deposits;
                    // A positive buy gold price hides the prompt text, and zero or less shows it.
                    if (deposit.getBuyGoldPrice() > 0) {
                        mPromptTv.setVisibility(View.GONE);
                    } else {
                        mPromptTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
