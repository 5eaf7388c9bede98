/*
 * Shows a buy-gold order passed in the launch intent, works out how the payment splits between
 * account balance, coupon and bank card, and submits payment through a password dialog.
 * startActivity wraps the order with Parceler and getBundleData unwraps it. initView fills the
 * screen by gold category and starts three independent queries for balance, usable coupons and
 * bank cards; for categories 1 and 2 it also starts live price monitoring that recomputes the gold
 * weight. The query callbacks and coupon-picker results share orderMoney, mCurDeductibleInfo,
 * isCheckedDeductible and myUsableMoneyAndWeight, and each one that changes money reruns
 * handlerCashAccountPay. A successful payment loads the order detail and moves to the success or
 * order detail screen.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.deductible.DeductibleManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceNormalTextSwitcher;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * 购买黄金订单确认页面
 */
public class BuyGoldOrderConfirmActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity, which writes the wrapped order, and getBundleData, which
     * reads it back.
     */
    private static final String BUNDLE_KEY_ARG_BUY_GOLD_ORDER = "buyGoldOrder";

    @InjectView(R.id.gpv_tv_title)
    GoldPriceNormalTextSwitcher mGoldPriceView;

    @InjectView(R.id.gpv_tv_title_dec)
    TextView mTvGoldPriceViewDec;

    @InjectView(R.id.real_money)
    TextView mTvRealMoney;

    @InjectView(R.id.real_rate)
    TextView mTvRealRate;

    @InjectView(R.id.total_money)
    TextView mTvTotalMoney;

    @InjectView(R.id.tv_order_confirm_pay_hint)
    TextView mTvOrderConfirmPayHint;

    @InjectView(R.id.cash_account)
    TextView mCbCashAccountPay;

    @InjectView(R.id.usableMoneySB)
    SwitchButton mSbUsableMoney;

    @InjectView(R.id.btn_ok)
    TextView mBtnOk;

    @InjectView(R.id.online_pay_money)
    TextView mOnlinePayMoney;

    @InjectView(R.id.bank_pay_money)
    TextView mBankPayMoney;

    @InjectView(R.id.tv_my_deductible)
    TextView mTvMyDeductible;

    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;

    @InjectView(R.id.bank_info_tv)
    TextView mTvBankInfo;

    @InjectView(R.id.buy_gold_order_confirm_pay_and_rate_ll)
    LinearLayout mLlPayAndRate;

    @InjectView(R.id.buy_gold_order_confirm_rate_ll)
    LinearLayout mLlRate;

    @InjectView(R.id.buy_gold_order_confirm_pay_ll)
    LinearLayout mLlPay;

    @InjectView(R.id.real_gold_price_container)
    LinearLayout mRealGoldPriceContainer;

    @InjectView(R.id.product_name_tv)
    TextView mProductNameTv;

    @InjectView(R.id.gold_weight_tv)
    TextView mGoldWeightTv;

    @InjectView(R.id.expect_weight_tv)
    TextView mExpectWeightTv;

    @InjectView(R.id.promopt_tv)
    TextView mPromptTv;

    /**
     * Balance returned by the wallet query. It stays null until that callback succeeds, and
     * handlerCashAccountPay skips balance figures while it is null.
     */
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;
    /**
     * Coupon currently applied, set by the coupon query or by the picker result; it is counted
     * only while isCheckedDeductible is true.
     */
    private DeductibleInfo mCurDeductibleInfo;
    private BuyGoldOrder buyGoldOrder;

    /**
     * True while a coupon is in use. The 1111 picker result sets it false without clearing
     * mCurDeductibleInfo, so every reader checks both.
     */
    private boolean isCheckedDeductible = false;
    /**
     * orderMoney is copied from the order in initView and is the base of every amount split.
     * currentPrice is the price used for the weight and starts from the order's real price.
     */
    private long orderMoney, currentPrice;
    /**
     * Order money divided by currentPrice; it is also stored on the order as a whole number after
     * multiplying by 1000.
     */
    private double currentWeight;

    /**
     * Does nothing when either the context or the order is null, so no screen opens for a missing
     * order.
     */
    public static void startActivity(Context context, BuyGoldOrder buyGoldOrder) {
        if (buyGoldOrder != null && context != null) {
            Intent intent = new Intent(context, BuyGoldOrderConfirmActivity.class);
            intent.putExtra(BUNDLE_KEY_ARG_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_gold_order_confirm;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable(BUNDLE_KEY_ARG_BUY_GOLD_ORDER);
            if (parcelable != null)
                buyGoldOrder = (BuyGoldOrder) Parcels.unwrap(parcelable);
        }
    }

    @Override
    public void initView() {
        // Every view setup, listener and query sits inside this check. With no order the layout
        // keeps its defaults and no request is sent.
        if (buyGoldOrder != null) {
            // The balance query runs asynchronously; its callback sets the balance switch and
            // draws the first real amount split.
            WalletManager.getInstance().queryMyUsableMoneyAndWeight(this,
                    mLoadMyUsableMoneyAndWeightCashCallback);
            mProductNameTv.setText(buyGoldOrder.getDepositName());//产品名称
            orderMoney = buyGoldOrder.getOrderMoney();

            // Category 8 takes the final else branch: every amount shows the plain order money and
            // coupons are disabled.
            if (buyGoldOrder.getGoldCategory() != 8) {
                // Category 3 hides the price block, reuses the weight field to show the applied
                // money and disables the coupon entry; no price monitoring starts for it.
                if (buyGoldOrder.getGoldCategory() == 3) {
                    //买入理财
                    mTvOrderConfirmPayHint.setText(PromptInfoHelper.getpayInvestTimePrompt(this));//买入理财支付剩余时间提示时间
                    mRealGoldPriceContainer.setVisibility(View.GONE);
                    mGoldWeightTv.setText(StringHelper.toRmb(buyGoldOrder.getApplyMoney()));//申请金额
                    mTvMyDeductible.setClickable(false);
                    mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
                    mTvMyDeductible.setText("暂无可用优惠券");//优惠券
                } else if (buyGoldOrder.getGoldCategory() == 1) {
                    //按需购金
                    mExpectWeightTv.setVisibility(View.VISIBLE);
                    // A fixed order price above zero is labelled as the order price and hides the
                    // prompt; otherwise the live price is labelled and the prompt is shown.
                    if (buyGoldOrder.getBuyGoldPrice() > 0) {
                        mTvGoldPriceViewDec.setText("订单金价");//显示名称
                        mPromptTv.setVisibility(View.GONE);
                    } else {
                        mTvGoldPriceViewDec.setText("实时金价");//显示名称
                        mPromptTv.setVisibility(View.VISIBLE);
                    }
                    mTvOrderConfirmPayHint.setText(PromptInfoHelper.getPayBuyDemandGoldTimePrompt(this));//购金支付剩余时间提示时间

                    mRealGoldPriceContainer.setVisibility(View.VISIBLE);
                    // A zero or negative real price skips the weight step, so the order keeps its
                    // existing buy weight until a price tick arrives.
                    currentPrice = buyGoldOrder.getRealPrice();
                    if (currentPrice > 0) {
                        // Worked example: orderMoney 50000 and currentPrice 25000 give
                        // currentWeight 2.0, and the buy weight becomes Math.round(2000.0) = 2000.
                        // The 1.0D factor forces floating-point division so fractions are kept.
                        currentWeight = orderMoney * 1.0D / currentPrice;
                        mGoldPriceView.setText(StringHelper.toRmb(currentPrice, false, false));
                        mGoldWeightTv.setText(StringHelper.gToG(currentWeight, true));
                        // This scaled weight is what the coupon filter compares with each coupon's
                        // start weight, and it is also passed to the coupon picker.
                        buyGoldOrder.setBuyWeight(Math.round(currentWeight * 1000));
                    }
                    // Monitoring feeds the price listener set below; onDestroy stops it.
                    mGoldPriceView.startPriceMonitoring();
                } else if (buyGoldOrder.getGoldCategory() == 2) {
                    //实物金预约提金
                    if (buyGoldOrder.getBuyGoldPrice() > 0) {
                        mTvGoldPriceViewDec.setText("订单金价");//显示名称
                        mPromptTv.setVisibility(View.GONE);
                    } else {
                        // Unlike category 1, the expected-weight line appears here only when there
                        // is no fixed order price.
                        mExpectWeightTv.setVisibility(View.VISIBLE);
                        mTvGoldPriceViewDec.setText("实时金价");//显示名称
                        mPromptTv.setVisibility(View.VISIBLE);
                    }
                    mRealGoldPriceContainer.setVisibility(View.VISIBLE);
                    mTvOrderConfirmPayHint.setText(PromptInfoHelper.getPayBuyDepositGoldTimePrompt(this));//预约提金支付剩余时间提示时间
                    currentPrice = buyGoldOrder.getRealPrice();
                    if (currentPrice > 0) {
                        currentWeight = orderMoney * 1.0D / currentPrice;
                        mGoldPriceView.setText(StringHelper.toRmb(currentPrice, false, false));
                        mGoldWeightTv.setText(StringHelper.gToG(currentWeight, true));
                        buyGoldOrder.setBuyWeight(Math.round(currentWeight * 1000));
                    }
                    mGoldPriceView.startPriceMonitoring();
                } else {
                    // Any other category hides the price block and computes no weight.
                    mRealGoldPriceContainer.setVisibility(View.GONE);
                }

                // These first amounts ignore balance and coupon; handlerCashAccountPay overwrites
                // them once the balance or a coupon arrives.
                mTvRealMoney.setText(StringHelper.toRmb(buyGoldOrder.getRealMoney()));//实际支付
                mTvTotalMoney.setText(StringHelper.toRmb(orderMoney));//支付总额

                mOnlinePayMoney.setText(String.format(Locale.CHINA,
                        "￥%s", StringHelper.toRmb(orderMoney, false)));
                mBankPayMoney.setText(String.format(Locale.CHINA,
                        "￥%s", StringHelper.toRmb(orderMoney, false)));
            } else {
                //类别 8：金额均按订单金额显示，不可用优惠券
                mTvOrderConfirmPayHint.setText(PromptInfoHelper.getpayInvestTimePrompt(this));
                mRealGoldPriceContainer.setVisibility(View.GONE);
                mGoldWeightTv.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));
                mTvMyDeductible.setClickable(false);
                mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
                mTvMyDeductible.setText("暂无可用优惠券");//优惠券
                mTvRealMoney.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));
                mTvTotalMoney.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));
                mOnlinePayMoney.setText(String.format(Locale.CHINA,
                        "￥%s", StringHelper.toRmb(buyGoldOrder.getOrderMoney(), false)));
                mBankPayMoney.setText(String.format(Locale.CHINA,
                        "￥%s", StringHelper.toRmb(buyGoldOrder.getOrderMoney(), false)));
            }

            // The listener is set for every category but acts only for categories 1 and 2.
            mGoldPriceView.setOnPriceInfoChangedListener(new GoldPriceNormalTextSwitcher.PriceInfoChangedListener() {
                @Override
                public void onPriceChanged(long currentPrice) {
                    if (buyGoldOrder.getGoldCategory() == 1
                            || buyGoldOrder.getGoldCategory() == 2) {
                        // With a fixed order price the tick value is ignored. currentPrice is
                        // pinned to the order price, and once it already equals that price the
                        // method returns without redrawing. Example: with real price 27000 and
                        // fixed price 26800, the first tick switches to 26800 and redraws; later
                        // ticks return early.
                        if (buyGoldOrder.getBuyGoldPrice() > 0) {
                            if (BuyGoldOrderConfirmActivity.this.currentPrice == buyGoldOrder.getBuyGoldPrice()) {
                                return;
                            } else {
                                BuyGoldOrderConfirmActivity.this.currentPrice = buyGoldOrder.getBuyGoldPrice();
                            }
                        } else {
                            // Without a fixed price, each tick becomes the new price.
                            BuyGoldOrderConfirmActivity.this.currentPrice = currentPrice;
                        }
                        // A non-positive price is skipped so the weight is never divided by zero;
                        // the buy weight then keeps its previous value.
                        if (BuyGoldOrderConfirmActivity.this.currentPrice > 0) {
                            mGoldPriceView.setText(StringHelper.toRmb(BuyGoldOrderConfirmActivity.this.currentPrice, false, false));
                            currentWeight = orderMoney * 1.0D / BuyGoldOrderConfirmActivity.this.currentPrice;
                            mGoldWeightTv.setText(StringHelper.gToG(currentWeight, true));
                            buyGoldOrder.setBuyWeight(Math.round(currentWeight * 1000));
                        }
                    }
                }
            });

            //确定支付
            mBtnOk.setOnClickListener(mBtnOkClickedListener);
            //我的优惠券
            mTvMyDeductible.setOnClickListener(mMyDeductibleClickedListener);

            //获取优惠券
            DeductibleManager.getInstance().queryListCanUseDeductibleQueryer(this,
                    buyGoldOrder.getOrderNo(), mUpdateMyDeductiblesCallback);

            //获取绑定的银行卡信息
            BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
        }
    }

    /**
     * Empty: all loading starts from initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Redraws the paid total, the balance share and the online/bank share from orderMoney, the
     * coupon discount and the balance. The discount is read from any coupon in use, whatever its
     * type. Example with the switch on, order 10000 and discount 500: a balance of 3000 pays 3000
     * and leaves 6500 online, while a balance of 20000 covers all 9500 and online shows 0.00.
     */
    private void handlerCashAccountPay() {
        long discountMoney = 0L;
        if (mCurDeductibleInfo != null && isCheckedDeductible) {
            discountMoney = mCurDeductibleInfo.getDiscountMoney();
            mTvRealMoney.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney() - discountMoney));
        } else {
            mTvRealMoney.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));//实际支付
        }

        // The switch is disabled when the balance is zero or below. While the balance is still
        // unknown, its enabled state is left alone.
        if (myUsableMoneyAndWeight != null) {
            if (myUsableMoneyAndWeight.getMoney() <= 0) {
                mSbUsableMoney.setEnabled(false);
            } else {
                mSbUsableMoney.setEnabled(true);
            }
        }

        // When the switch is on but the balance is still unknown, nothing under this branch is
        // redrawn.
        if (mSbUsableMoney.isChecked()) {
            if (myUsableMoneyAndWeight != null) {
                // The comparison is strict, so a balance exactly equal to the amount due takes the
                // else branch. Example: balance 9500, order 10000 and discount 500 give 10000 -
                // 9500 - 500 = 0.00 online.
                if (myUsableMoneyAndWeight.getMoney() > (orderMoney - discountMoney)) {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(orderMoney - discountMoney)));
                    mOnlinePayMoney.setText("￥0.00");
                    mBankPayMoney.setText("0.00 元");
                } else {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                    mOnlinePayMoney.setText(String.format(Locale.CHINA, "￥%s",
                            StringHelper.toRmb(orderMoney - myUsableMoneyAndWeight.getMoney() - discountMoney, false)));
                    mBankPayMoney.setText(String.format(Locale.CHINA, "%s 元",
                            StringHelper.toRmb(orderMoney - myUsableMoneyAndWeight.getMoney() - discountMoney, false)));
                }
                mCbCashAccountPay.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            if (myUsableMoneyAndWeight != null) {
                if (myUsableMoneyAndWeight.getMoney() > (orderMoney - discountMoney)) {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(orderMoney - discountMoney)));
                } else {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                }
            }
            mCbCashAccountPay.setTextColor(getResources().getColor(R.color.gray_font));
            mOnlinePayMoney.setText(String.format(Locale.CHINA, "￥%s",
                    StringHelper.toRmb(orderMoney - discountMoney, false)));
            mBankPayMoney.setText(String.format(Locale.CHINA, "%s 元",
                    StringHelper.toRmb(orderMoney - discountMoney, false)));
        }
    }

    /**
     * Attached only after the first balance result, so the callback's own setChecked(true) does
     * not trigger a second redraw.
     */
    private final CompoundButton.OnCheckedChangeListener mCbCashAccountPayCheckedChanged =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    handlerCashAccountPay();
                }
            };

    /**
     * Records the click for analytics under this page's name, then opens the password dialog.
     */
    private final View.OnClickListener mBtnOkClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            UmsAgent.onEvent(BuyGoldOrderConfirmActivity.this, getPageName(), "clk_paybuygoldorder");
            if (buyGoldOrder != null) {
                showPasswordDialog();
            }
        }
    };

    /**
     * Opens the coupon picker with request code 21, passing the order number and the scaled buy
     * weight used for coupon eligibility.
     */
    private final View.OnClickListener mMyDeductibleClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (buyGoldOrder != null) {
                MyDeductibleActivity.startActivityForResult(BuyGoldOrderConfirmActivity.this,
                        21,
                        buyGoldOrder.getOrderNo(),buyGoldOrder.getBuyWeight());
            }
        }
    };

    /**
     * The pay amount given to the dialog is the text currently in mOnlinePayMoney, so it is
     * whatever the last redraw left there. The coupon id is sent only while a coupon is in use;
     * otherwise it is null.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        passwordDialog.setPayMoney(mOnlinePayMoney.getText().toString());
        String couponId = null;
        if (mCurDeductibleInfo != null && isCheckedDeductible) {
            couponId = mCurDeductibleInfo.getId();
        }
        passwordDialog.setCouponId(couponId);
        passwordDialog.setGoldCategory(buyGoldOrder.getGoldCategory());
        passwordDialog.setUseBalance(mSbUsableMoney.isChecked());
        passwordDialog.setOrderNo(buyGoldOrder.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    /**
     * Both outcomes reload the order detail by number. Success leads to the success screen, and
     * viewing the order leads to the order detail screen.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            //购金、实物金提金订单支付成功，跳转到买金成功页面
            OrderStatusManager.getInstance().getBuyOrderDetail(BuyGoldOrderConfirmActivity.this,
                    orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {
            OrderStatusManager.getInstance().getBuyOrderDetail(BuyGoldOrderConfirmActivity.this,
                    orderNo, mBuyOrderDetailViewUiCallback);
        }
    };

    /**
     * Shows a progress dialog while loading. On a successful response with a detail it opens the
     * success screen and closes this one; otherwise it stays here without a message.
     */
    private ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>> mBuyOrderDetailUiCallback
        = new ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>>(this) {
        @Override
        public void processResult(GbResponse<BuyOrderStatusDetail> result) {
            if (result != null && result.isSucc()) {
                BuyOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    BuyGoldSuccessActivity.startActivity(BuyGoldOrderConfirmActivity.this, buyOrderStatusDetail);
                    finish();
                }
            }
        }
    };

    /**
     * Same lookup without a progress dialog. It builds an OrderInfo holding only the order number
     * and type, opens the order detail and closes this screen.
     */
    private ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>> mBuyOrderDetailViewUiCallback
            = new  ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<BuyOrderStatusDetail> result) {
            if (result != null && result.isSucc()) {
                BuyOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());

                    OrderDetailActivity.startActivityForResult(BuyGoldOrderConfirmActivity.this, orderInfo);
                    finish();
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
     * Stores the balance, and a positive balance turns the switch on; then the split is redrawn
     * and the listener is attached. A failed response shows its message as a toast, and a null
     * response shows the no-network toast.
     */
    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback
            = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {

        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> result) {
            if (result != null) {
                if (result.isSucc()) {
                    myUsableMoneyAndWeight = result.getParsedResult();
                    if (myUsableMoneyAndWeight != null) {
                        if (myUsableMoneyAndWeight != null && myUsableMoneyAndWeight.getMoney() > 0) {
                            mSbUsableMoney.setChecked(true);
                        }
                        handlerCashAccountPay();
                        mSbUsableMoney.setOnCheckedChangeListener(mCbCashAccountPayCheckedChanged);
                    }
                } else {
                    ToastHelper.showToast(BuyGoldOrderConfirmActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BuyGoldOrderConfirmActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Keeps coupons whose usable flag is "1" and whose start weight is no more than the order's
     * buy weight, then applies the first one kept. Example: a buy weight of 2000 keeps a coupon
     * starting at 2000 but drops one starting at 2001.
     */
    private ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback
            = new ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<List<DeductibleInfo>> result) {
            if (result != null) {
                if (result.isSucc()) {
                    if (result.getParsedResult() != null) {
                        List<DeductibleInfo> canUsedDeductibleList = new ArrayList<>();
                        // Elements are checked with instanceof, so entries of any other type are
                        // skipped.
                        for(Object deductibleInfo : result.getParsedResult()) {
                            if (deductibleInfo instanceof DeductibleInfo) {
                                String isCanUsed = ((DeductibleInfo) deductibleInfo).getIsCanUsed();
                                long startUseWeight = ((DeductibleInfo) deductibleInfo).getStartWeight();
                                if ("1".equals(isCanUsed) &&
                                        buyGoldOrder.getBuyWeight() >= startUseWeight) {
                                    canUsedDeductibleList.add((DeductibleInfo) deductibleInfo);
                                }
                            }
                        }
                        if (canUsedDeductibleList.size() > 0) {
                            // Only the first eligible coupon is applied, so the list order from
                            // the server decides which one.
                            mCurDeductibleInfo = canUsedDeductibleList.get(0);
                            if (mCurDeductibleInfo != null) {
                                mLlPayAndRate.setVisibility(View.VISIBLE);
                                isCheckedDeductible = true;
                                mTvMyDeductible.setClickable(true);
                                mTvMyDeductible.setTextColor(getResources().getColor(R.color.black));
                                // A rate coupon shows the order rate plus the extra rate and
                                // leaves the amounts unchanged. Any other coupon shows its
                                // discount and redraws the split.
                                if (mCurDeductibleInfo.getChangeRate() > 0) {
                                    mLlRate.setVisibility(View.VISIBLE);
                                    mLlPay.setVisibility(View.GONE);
                                    mTvMyDeductible.setText("加息"
                                            + StringHelper.toPercent(mCurDeductibleInfo.getChangeRate()));
                                    mTvRealRate.setText(StringHelper.toPercent(buyGoldOrder.getRate()
                                            + mCurDeductibleInfo.getChangeRate()));
                                } else {
                                    mLlRate.setVisibility(View.GONE);
                                    mLlPay.setVisibility(View.VISIBLE);
                                    mTvMyDeductible.setText(StringHelper.toRmb(mCurDeductibleInfo.getDiscountMoney()));
                                    handlerCashAccountPay();
                                }
                            }
                        } else {
                            // An empty eligible list, a null result, a failed response and a null
                            // response all fall back to the disabled coupon entry.
                            unusedDeductible();
                        }
                    } else {
                        unusedDeductible();
                    }
                } else {
                    unusedDeductible();
                }
            } else {
                unusedDeductible();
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
     * On success the card shown is read from MyBankCacheHelper rather than from the returned
     * array. A null cached card leaves the labels unchanged.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ConcurrentManager.IUiCallback<GbResponse<BankCard[]>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<BankCard[]> result) {
            if (result != null && result.isSucc()) {
                BankCard bankData = MyBankCacheHelper.getCurBankInfo(BuyGoldOrderConfirmActivity.this);
                if (bankData != null) {
                    mTvBankName.setText(bankData.getBankName() + " "
                            + StringHelper.formatBankCardNo(bankData.getBankCardNo()));
                    mTvBankInfo.setText(bankData.getLimitInfo());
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
     * RESULT_OK with data marks a coupon as in use before the request code is checked. Only
     * request code 6 reads a coupon from the bundle_key_arg_deductibleinfo extra, shows it the
     * same way as the automatic pick and redraws the split.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                isCheckedDeductible = true;
                switch (requestCode) {
                    case 6:
                        if (data != null) {
                            mCurDeductibleInfo = Parcels.unwrap(data.
                                    getParcelableExtra("bundle_key_arg_deductibleinfo"));
                            if (mCurDeductibleInfo != null) {
                                if (mCurDeductibleInfo != null) {
                                    mLlPayAndRate.setVisibility(View.VISIBLE);
                                    isCheckedDeductible = true;
                                    mTvMyDeductible.setClickable(true);
                                    if (mCurDeductibleInfo.getChangeRate() > 0) {
                                        mLlRate.setVisibility(View.VISIBLE);
                                        mLlPay.setVisibility(View.GONE);
                                        mTvMyDeductible.setTextColor(getResources().getColor(R.color.black));
                                        mTvMyDeductible.setText("加息"
                                                + StringHelper.toPercent(mCurDeductibleInfo.getChangeRate()));
                                        mTvRealRate.setText(StringHelper.toPercent(buyGoldOrder.getRate()
                                                + mCurDeductibleInfo.getChangeRate()));
                                    } else {
                                        mLlRate.setVisibility(View.GONE);
                                        mLlPay.setVisibility(View.VISIBLE);
                                        mTvMyDeductible.setTextColor(getResources().getColor(R.color.black));
                                        mTvMyDeductible.setText(StringHelper.toRmb(mCurDeductibleInfo.getDiscountMoney()));
                                        handlerCashAccountPay();
                                    }
                                }
                                // Redraws again for both rate and cash coupons, so the balance
                                // line always reflects the new choice.
                                handlerCashAccountPay();
                            }
                        }
                        break;
                }
            }
        } else if (resultCode == 1111) {
            mLlPayAndRate.setVisibility(View.GONE);
            mTvMyDeductible.setText("0");
            isCheckedDeductible = false;
            mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
            mTvMyDeductible.setText("不使用优惠劵");//优惠券
            handlerCashAccountPay();
        }
    }

    /**
     * Greys out and disables the coupon entry and hides its rows; isCheckedDeductible is left as
     * it is.
     */
    private void unusedDeductible() {
        mTvMyDeductible.setClickable(false);
        mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
        mTvMyDeductible.setText("暂无可用优惠券");//优惠券
        mLlPayAndRate.setVisibility(View.GONE);
    }

    /**
     * This page name also tags the pay-click analytics event.
     */
    @Override
    protected String getPageName() {
        return "page_confirmorder";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the price monitoring started for categories 1 and 2; the call runs whatever the
        // category.
        mGoldPriceView.stopPriceMonitoring();
    }
}
