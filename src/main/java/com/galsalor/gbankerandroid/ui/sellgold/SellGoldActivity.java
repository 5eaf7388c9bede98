/*
 * Screen where a logged-in user sells either real gold or experience gold (the EXPE type) by
 * weight. initView seeds the fee rate and the gold price from local caches, registers for live
 * price broadcasts and wires the listeners. initData then loads the holding of the chosen type
 * only. The weight text watcher clamps input to that holding, limits it to three decimals and
 * recomputes the estimate through calculateDeal. Confirming rechecks the weight, verifies
 * real-name status and a payment password, shows a password dialog and places the order. A
 * completed order opens the success screen. The fee rate, the current price, the holdings and
 * mSellInfo are shared across these callbacks.
 */
package com.galsalor.gbankerandroid.ui.sellgold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.biz.wallet.BuyGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyExpeGoldInfo;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.order.SellOrderStatusDetail;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SellGoldActivity extends BaseActivity {

    /**
     * Extra key carrying a BuySellGoldOrderType name, written with name() in startActivity and
     * read back with valueOf in getBundleData.
     */
    private static final String BUNDLE_ARG_KEY_BUYSELL_TYPE = "buySellGoldOrderType";

    @InjectView(R.id.sga_price_view)
    GoldPriceViewNew mGoldPriceView; // 行情View

    @InjectView(R.id.sga_account_weight_tv)
    TextView mTvAccountGoldWeight; // 账户黄金重量

    @InjectView(R.id.sga_sell_weight_et)
    EditText mEtSellWeight; // 卖出黄金重量输入框

    @InjectView(R.id.sga_estimate_pay_tv)
    TextView mTvEstimatedPay; // 预计卖出收入数据

    @InjectView(R.id.sga_proc_fee_tv)
    TextView mTvProcFee; // 手续费数据

    /**
     * Row around the fee figure. It is hidden whenever there is no estimate or the fee is zero.
     */
    @InjectView(R.id.sga_proc_fee_vg)
    View mVgProcFee;

    @InjectView(R.id.gold_type_title)
    TextView mTvGoldTypeTitle;

    @InjectView(R.id.sga_btn_confirm)
    Button mBtnConfirm;   // 确认卖出按钮

    /**
     * Tapping it opens a tips dialog whose text depends on the order type.
     */
    @InjectView(value = R.id.sell_gold_tips)
    AppCompatTextView mTvSellGoldTips;

    /**
     * Fee per gram, in the same unit as the price. calculateDeal charges priceFee * weightInMg /
     * 1000, rounded up. It starts at the cached "sell_gold_fee" value (default 100) and is
     * replaced when the server reply parses.
     */
    private long priceFee;
    /**
     * Last order returned by makeSellGoldOrder.
     */
    private SellGoldOrder sellGoldOrder;


    //广播接收到价格变化时设定
    private long goldPriceWhenMakeOrderCentsPerG = 0L;

    /**
     * Result of one estimate. saleweight is in milligrams. estimatedPay is the gross amount before
     * the fee, not the net figure shown on screen.
     */
    static class SellInfo {
        public long saleweight;
        public long estimatedPay;
        public long procFee;
    }

    /**
     * Only the holding matching buySellGoldOrderType is requested in initData, so the other one
     * stays null. Both are null until the reply arrives.
     */
    private MyUsableMoneyAndWeight mMyGoldInfo;
    private MyExpeGoldInfo mMyExpeGoldInfo;

    /**
     * Read by the password dialog listener for the weight to sell, so it must be set by a confirm
     * click before the dialog can submit.
     */
    private SellInfo mSellInfo; //点确认后计算出的买卖数据

    // 存放传递过来的买卖黄金类型
    private BuySellGoldOrderType buySellGoldOrderType = BuySellGoldOrderType.GOLD;

    /**
     * Guards against re-entry when onTextChanged clamps the input: setText calls the watcher again
     * synchronously. Example: with a holding of 2000 mg, typing 2.5 gives 2500 mg, so the flag
     * drops and the text is replaced with the holding. The nested call then sees no excess, and
     * the flag returns to true.
     */
    private boolean isCallListener = true;

    private View.OnClickListener mSellGoldTipsClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            MyBuyGoldHintView myBuyGoldHintView;
            String tips;

            // Picks the experience-gold or the regular tips text to match the current order type.
            if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
                // 体验金卖出小提示
                tips = PromptInfoHelper.getExpeSaleGoldPrompt(SellGoldActivity.this);
            } else {
                // 黄金卖出小提示
                tips = PromptInfoHelper.getSaleGoldPrompt(SellGoldActivity.this);
            }
            myBuyGoldHintView = new MyBuyGoldHintView(SellGoldActivity.this);
            myBuyGoldHintView.setTitle("小提示");
            myBuyGoldHintView.setMsg(tips);
            myBuyGoldHintView.show();
        }
    };

    /**
     * Passes no type extra, so the screen keeps its default type, GOLD.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SellGoldActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, BuySellGoldOrderType type) {
        Intent intent = new Intent(context, SellGoldActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_BUYSELL_TYPE, type.name());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);

        if (bundle != null) {
            String bundleData = bundle.getString(BUNDLE_ARG_KEY_BUYSELL_TYPE);
            if (!TextUtils.isEmpty(bundleData)) {
                try {
                    buySellGoldOrderType = BuySellGoldOrderType.valueOf(bundleData);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    buySellGoldOrderType = BuySellGoldOrderType.GOLD;
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "page_sale";
    }

    @Override
    public void initView() {
        // May start MainActivity and finish this screen. The rest of initView still runs
        // afterwards.
        parseIntent();

        // 从本地获取上次费率
        priceFee = PreferenceHelper.getUserPref(this, "sell_gold_fee", 100L);

        if (LoginManager.getInstance().isLoggedIn(this)) {
            // Asynchronous. Until it answers, estimates use the cached or default rate.
            WalletManager.getInstance().queryPriceFee(this, mQueryPriceFeeUiCallback);
        }

        mGoldPriceView.start();
        // Seeds the price from the cache so estimates work before the first broadcast arrives.
        goldPriceWhenMakeOrderCentsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(this);

        // Registered here and unregistered in onDestroy, so the price stays current while another
        // screen is over this one.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPriceReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));

        mBtnConfirm.setOnClickListener(mBtnConfirmClicked);
        // Stays disabled until the text watcher finds a valid weight.
        mBtnConfirm.setClickable(false);

        mEtSellWeight.addTextChangedListener(mEtWeightTextWatcher);

        if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
            setToolbarTitle("卖出体验金");
            mTvGoldTypeTitle.setText("可卖出体验金");
        } else {
            setToolbarTitle("卖出黄金");
            mTvGoldTypeTitle.setText("可卖出黄金");
        }
        mTvSellGoldTips.setOnClickListener(mSellGoldTipsClickListener);

    }

    private TextWatcher mEtWeightTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Text that does not parse, such as an empty field or ".", is swallowed by the catch,
            // and nothing is clamped.
            try {
                double weightInG = Double.parseDouble(s.toString());
                long weightInMg = Math.round(weightInG * 1000);
                if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
                    if (mMyExpeGoldInfo != null) {
                        // The holding is compared in milligrams, the same unit as weightInMg.
                        if (weightInMg > mMyExpeGoldInfo.getExpeWeight()) {
                            if (isCallListener) {
                                isCallListener = false;
                                mEtSellWeight.setText(StringHelper.toG(mMyExpeGoldInfo
                                        .getExpeWeight(), false));
                                // Moves the cursor to the end of the replaced text.
                                mEtSellWeight.setSelection(mEtSellWeight.length());
                            }
                        } else {
                            isCallListener = true;
                        }
                    }
                } else {
                    if (mMyGoldInfo != null) {
                        if (weightInMg > mMyGoldInfo.getGoldWeight()) {
                            if (isCallListener) {
                                isCallListener = false;
                                mEtSellWeight.setText(StringHelper.toG(mMyGoldInfo
                                        .getGoldWeight(), false));
                                mEtSellWeight.setSelection(mEtSellWeight.length());
                            }
                        } else {
                            isCallListener = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 小数点后最多保留三位
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // Removes only the fourth decimal digit. Example: "1.2345" has posDot 1 and 4
            // decimals, so delete(5, 6) leaves "1.234". Editing the Editable here runs the watcher
            // again, and that pass sees at most three decimals.
            if (posDot >= 0 && temp.length() - posDot - 1 > 3) {
                s.delete(posDot + 4, posDot + 5);
            }

            // Passes false, so a bad value does not wipe the field while the user is still typing.
            SellInfo sellInfo = calculateDeal(false);

            if (sellInfo == null) {
                mTvEstimatedPay.setText(R.string.zero_yuan);
                mTvProcFee.setText("0");
                mVgProcFee.setVisibility(View.GONE);
            }
            // The button is enabled only for a positive weight no larger than the loaded holding.
            if (!verifyWeight(sellInfo)) {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnConfirm.setClickable(false);
            } else {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnConfirm.setClickable(true);
            }
        }
    };

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String dataStr = intent.getDataString();
            if (!TextUtils.isEmpty(dataStr)) {
                // A deep link starting with "galsalor" from a logged-out user is redirected to
                // MainActivity in a new task, and this screen closes.
                if (dataStr.startsWith("galsalor")) {
                    if (!LoginManager.getInstance().isLoggedIn(this)) {
                        Intent i = new Intent(this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }
    }

    private ConcurrentManager.IUiCallback<GbResponse<String>> mQueryPriceFeeUiCallback = new ConcurrentManager.IUiCallback<GbResponse<String>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<String> gbResponse) {
            // A null response means no network. A successful reply is parsed as a long and
            // persisted. An unparsable reply falls back to 100 without saving it.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    try {
                        SellGoldActivity.this.priceFee = Long.parseLong(gbResponse.getParsedResult());
                        PreferenceHelper.setUserPref(SellGoldActivity.this, "sell_gold_fee", SellGoldActivity.this.priceFee);
                    } catch (Exception e) {
                        SellGoldActivity.this.priceFee = 100;
                    }

                } else {
                    ToastHelper.showToast(SellGoldActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(SellGoldActivity.this, R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };

    @Override
    public void initData() {
        // Fetches only the holding for the current type, and nothing when logged out.
        if (LoginManager.getInstance().isLoggedIn(this)) {
            if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
                WalletManager.getInstance().queryMyExpeGoldInfo(this, mQueryMyExpeGoldInfoUiCallback);
            } else {
                WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mQueryMyGoldInfoUiCallback);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops price broadcasts and the price view started in initView.
        LocalBroadcastManager.getInstance(SellGoldActivity.this).unregisterReceiver(mPriceReceiver);
        mGoldPriceView.stop();
        super.onDestroy();
    }

    /**
     * Returns null whenever no estimate can be made. With needAlertInvalidData set, it also clears
     * the field through reset on most failures. On success it writes the net amount and the fee to
     * the screen as a side effect.
     */
    private SellInfo calculateDeal(boolean needAlertInvalidData) {
        // Proceeds once either holding has loaded.
        if (mMyExpeGoldInfo == null && mMyGoldInfo == null) {
            if (needAlertInvalidData)
                reset();
            return null;
        }

        if (TextUtils.isEmpty(mEtSellWeight.getText())) {
            if (needAlertInvalidData)
                reset();
            return null;
        }

        try {
            double weightInG = Double.parseDouble(mEtSellWeight.getText().toString());
            // Grams go to milligrams rounded to the nearest one: 1.001 g becomes 1001 mg. The text
            // watcher caps input at three decimals.
            long weightInMg = Math.round(weightInG * 1000);
            // A negative weight returns null without resetting the field.
            if (weightInMg < 0) {
                return null;
            }

            // No usable price yet, for example still 0 or -1 from a broadcast without a price. The
            // toast repeats on every keystroke.
            if (goldPriceWhenMakeOrderCentsPerG <= 0) {
                ToastHelper.showToast(this, R.string.sga_err_invalid_price_data);
                if (needAlertInvalidData)
                    reset();
                return null;
            }

            // Worked example: price 28000 per gram and 1.5 g give a payment of 42000. A fee rate
            // of 100 on 1500 mg gives 150, so 41850 is shown. For 0.001 g the fee is 0.1, which
            // rounds up to 1.
            long payment = (long) (goldPriceWhenMakeOrderCentsPerG * weightInG);
            float procFeeFloat = priceFee * weightInMg / 1000f;
            // Rounds a positive fraction up to the next whole unit without Math.ceil.
            long procFee = procFeeFloat > (long) procFeeFloat ? (long) procFeeFloat + 1 : (long) procFeeFloat;

            mTvEstimatedPay.setText(StringHelper.toRmb(payment - procFee));

            mTvProcFee.setText(StringHelper.toRmb(procFee, false));
            if (procFee == 0) {
                mVgProcFee.setVisibility(View.GONE);
            } else {
                mVgProcFee.setVisibility(View.VISIBLE);
            }

            SellInfo sellInfo = new SellInfo();
            sellInfo.saleweight = weightInMg;
            sellInfo.estimatedPay = payment;
            sellInfo.procFee = procFee;
            return sellInfo;
        } catch (NumberFormatException e) {
            mEtSellWeight.setError(getString(R.string.sga_err_invalid_sell_weight));
            if (needAlertInvalidData)
                reset();
        }
        return null;
    }

    /**
     * Setting the text to null fires the weight watcher again. That pass finds the field empty and
     * leaves the zero figures in place.
     */
    private void reset() {
        mEtSellWeight.setText(null);
        mTvEstimatedPay.setText(R.string.zero_yuan);
        mTvProcFee.setText("0");
        mVgProcFee.setVisibility(View.GONE);
    }

    private final ProgressDlgUiCallback<GbResponse<MyExpeGoldInfo>> mQueryMyExpeGoldInfoUiCallback
            = new ProgressDlgUiCallback<GbResponse<MyExpeGoldInfo>>(this) {
        @Override
        protected void processResult(GbResponse<MyExpeGoldInfo> response) {
            if (response.isSucc()) {
                mMyExpeGoldInfo = response.getParsedResult();
                if (mMyExpeGoldInfo != null) {
                    mTvAccountGoldWeight.setText(StringHelper.toG(mMyExpeGoldInfo.getExpeWeight(), false));
                }
            } else {
                ToastHelper.showToast(SellGoldActivity.this, response);
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mQueryMyGoldInfoUiCallback
            = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> response) {
            if (response.isSucc()) {
                mMyGoldInfo = response.getParsedResult();
                if (mMyGoldInfo != null) {
                    mTvAccountGoldWeight.setText(StringHelper.toG(mMyGoldInfo.getGoldWeight(), false));
                }
            } else {
                ToastHelper.showToast(SellGoldActivity.this, response);
            }
        }
    };

    private final BroadcastReceiver mPriceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                // A broadcast without "keyPrice" stores -1. Later estimates then fail the price
                // check until a positive price arrives.
                goldPriceWhenMakeOrderCentsPerG = intent.getLongExtra("keyPrice", -1);
                if (goldPriceWhenMakeOrderCentsPerG > 0) {
                    // Keeps an open password dialog's quoted price in step with the market.
                    if (passwordDialog != null && passwordDialog.isShowing()) {
                        passwordDialog.setSubtitle("当前卖出金价：" + StringHelper.toRmb(goldPriceWhenMakeOrderCentsPerG, false, false) + "元/克");
                    }

                    // Refreshes the on-screen estimate at the new price.
                    SellInfo sellInfo = calculateDeal(false);
                    if (sellInfo == null) {
                        mTvEstimatedPay.setText(R.string.zero_yuan);
                        mTvProcFee.setText("0");
                        mVgProcFee.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 卖出黄金弹出密码对话框的回调
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed
            = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            if (passwd != null && passwd.length() > 0) {
                BuyGoldManager.getInstance().makeSellGoldOrder(SellGoldActivity.this, SellGoldActivity.this.mSellInfo.saleweight, passwd, mMakeSellGoldOrderUiCallback);
            } else {
                ToastHelper.showToast(SellGoldActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Opens the success screen and closes this one only when the detail loads. Other outcomes
     * change nothing on screen.
     */
    private ConcurrentManager.IUiCallback<GbResponse<SellOrderStatusDetail>> mRechargeOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<SellOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<SellOrderStatusDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    SellOrderStatusDetail sellOrderDetail = response.getParsedResult();
                    if (sellOrderDetail != null) {
                        SellGoldSuccActivity.startActivity(SellGoldActivity.this, sellOrderDetail);
                        finish();
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };

    private final View.OnClickListener mBtnConfirmClicked = new View.OnClickListener() {
        // Order of checks: recompute the estimate (clearing the field if the input is invalid),
        // reject a zero or missing weight, reject a weight over the holding, then query the
        // real-name status. For example, "0" yields saleweight 0 and triggers the invalid-weight
        // error.
        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            UmsAgent.onEvent(SellGoldActivity.this, getPageName(), "clk_sale");
            // 检查用户是否实名认证
            mSellInfo = calculateDeal(true);
            if (mSellInfo == null || mSellInfo.saleweight <= 0) {
                mEtSellWeight.requestFocus();
                mEtSellWeight.setError(getString(R.string.sga_err_invalid_sell_weight));
                return;
            }

            if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
                if (mSellInfo.saleweight > mMyExpeGoldInfo.getExpeWeight()) {
                    mEtSellWeight.requestFocus();
                    mEtSellWeight.setError(getString(R.string.sga_err_sell_weight_exceeded));
                    return;
                }
            } else {
                if (mSellInfo.saleweight > mMyGoldInfo.getGoldWeight()) {
                    mEtSellWeight.requestFocus();
                    mEtSellWeight.setError(getString(R.string.sga_err_sell_weight_exceeded));
                    return;
                }
            }
            // The callback was built with a null context, so the context is set before each query.
            // processResult later reads it through mContext to open the set-password screen.
            queryUserHasRealInfoUiCallback.setContext(SellGoldActivity.this);
            // Queries using the logged-in user's phone number.
            VerifyManager.getInstance().queryUserHasRealInfo(SellGoldActivity.this, LoginManager.getInstance().getUserInfo(SellGoldActivity.this).getPhone(), queryUserHasRealInfoUiCallback);
        }
    };

    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(null) {
        @Override
        public final void processResult(GbResponse<RealInfo> response) {
            if (response != null && response.isSucc()) {
                RealInfo resultData = response.getParsedResult();
                if (resultData != null) {
                    if (resultData.isHasRealInfo()) { //已经实名认证
                        // 检查是否已设置支付密码
                        if (resultData.isHasPayPw()) {
                            showPasswordDialog();
                        } else { //没有设置支付密码
                            SetPaymentPwdActivity.startActivity(mContext.get(), false);
                        }
                    } else { //没有实名认证
                        VerifyRealNameActivity.startActivity(SellGoldActivity.this, true, false);
                    }
                }
            }
        }
    };

    private void showPasswordDialog() {

        double weightInG = Double.parseDouble(mEtSellWeight.getText().toString());
        long weightInMg = Math.round(weightInG * 1000);
        long payment = (long) (goldPriceWhenMakeOrderCentsPerG * weightInG);
        float procFeeFloat = priceFee * weightInMg / 1000f;
        long procFee = procFeeFloat > (long) procFeeFloat ? (long) procFeeFloat + 1 : (long) procFeeFloat;

        passwordDialog = new PasswordDialogNew(SellGoldActivity.this);
        passwordDialog.setTitle("预计卖出收入");
        // The headline figure is net of the fee. The subtitle shows the price per gram.
        passwordDialog.setTitleHint(StringHelper.toRmbSigns(payment - procFee));
        passwordDialog.setSubtitle("当前卖出金价：" + StringHelper.toRmb(goldPriceWhenMakeOrderCentsPerG, false, false) + "元/克");
        passwordDialog.setBottomHint("实际卖出收入与预计卖出收入有所偏差");
        passwordDialog.setDefault(false);
        passwordDialog.setPriceFee(priceFee);
        passwordDialog.setSellWeight(Double.parseDouble(mEtSellWeight.getText().toString()));
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.isShowCurrentGoldPrice(true);
        passwordDialog.show();
    }

    /**
     * Kept so the price receiver can update the subtitle while the dialog is showing. It is null
     * until the dialog is first shown.
     */
    private PasswordDialogNew passwordDialog;

    private final ProgressDlgUiCallback<GbResponse<SellGoldOrder>> mMakeSellGoldOrderUiCallback
            = new ProgressDlgUiCallback<GbResponse<SellGoldOrder>>(this) {
        @Override
        protected void processResult(GbResponse<SellGoldOrder> response) {
            if (response != null) {
                if (response.isSucc()) {
                    SellGoldActivity.this.sellGoldOrder = response.getParsedResult();
                    if (sellGoldOrder != null) {
                        if (sellGoldOrder.getOrderStatus() == 11) {
                            OrderStatusManager.getInstance().getSellOrderDetail(SellGoldActivity.this, sellGoldOrder.getOrderNo(), mRechargeOrderDetailUiCallback);
                        } else if (sellGoldOrder.getOrderStatus() == 16) {
                            IOSDialogHelper.show(SellGoldActivity.this, "提示", sellGoldOrder.getOrderStatusDesc(), null, null);
                        } else if (sellGoldOrder.getOrderStatus() == 11) {
                            IOSDialogHelper.show(SellGoldActivity.this, "提示", sellGoldOrder.getOrderStatusDesc(), null, null);
                        }
                    }
                } else {
                    // Code "0027" opens the payment-password error dialog. Its button calls
                    // showPasswordDialog again.
                    if ("0027".equals(response.getCode())) {// 支付密码输入错误
                        IOSDialogHelper.showPaymentPasswdErr(SellGoldActivity.this, response.getMsg(), paymentPasswdErrDialogpositiveButtonListener);
                    } else {
                        ToastHelper.showToast(SellGoldActivity.this, response);
                    }
                }

            } else {
                ToastHelper.showToast(SellGoldActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Reopens the password dialog with freshly computed amounts.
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
     * True only for a positive weight no larger than the holding of the current type.
     * calculateDeal returns a SellInfo only after a holding has loaded.
     */
    private boolean verifyWeight(SellInfo mSellInfo) {
        if (mSellInfo != null && mSellInfo.saleweight > 0) {
            if (buySellGoldOrderType == BuySellGoldOrderType.EXPE) {
                // 体验金卖出
                if (mSellInfo.saleweight > mMyExpeGoldInfo.getExpeWeight()) {
                    return false;
                }
                return true;
            } else {
                if (mSellInfo.saleweight > mMyGoldInfo.getGoldWeight()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

}
