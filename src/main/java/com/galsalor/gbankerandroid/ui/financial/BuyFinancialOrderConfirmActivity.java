/*
 * Shows the confirmation screen for buying a financial product. It receives a Deposit and a
 * FinanceOrder through the launching Intent, then starts queries for usable balance, bank cards
 * and usable coupons whose callbacks fill in the injected views. handlerCashAccountPay is the
 * shared routine that splits the order money between balance and online payment, and it is rerun
 * when the balance arrives, when the balance switch flips and when a coupon is chosen or dropped.
 * Coupon state lives in mCurDeductibleInfo and isCheckedDeductible, which showPasswordDialog reads
 * when the OK button opens the payment dialog. After payment, the deposit's sub type decides which
 * order query runs and which screen follows before this one finishes.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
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
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
import com.galsalor.gbankerandroid.model.order.FinanceOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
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
 * 投资确认
 */
public class BuyFinancialOrderConfirmActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity, which wraps the two models with Parceler, and
     * parseIntent, which unwraps them. Changing the key on one side only leaves the fields null.
     */
    public static final String BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT = "FinancialDeposit";
    public static final String BUNDLE_KEY_ARG_FINANCIAL_ORDER = "FinancialOrder";

    /**
     * Returns without launching when the deposit or the context is null. The order is not checked
     * here, so later code that reads mFinanceOrder must handle it being absent.
     */
    public static void startActivity(Context context, Deposit financialDeposit, FinanceOrder financeOrder) {
        if (financialDeposit == null || context == null) {
            return;
        }

        Intent intent = new Intent(context, BuyFinancialOrderConfirmActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT, Parcels.wrap(financialDeposit));
        intent.putExtra(BUNDLE_KEY_ARG_FINANCIAL_ORDER, Parcels.wrap(financeOrder));
        context.startActivity(intent);
    }

    /**
     * All of these ids must exist in activity_buy_financial_order_confirm, or the view injector
     * throws when the screen is bound.
     */
    @InjectView(R.id.rv_financial_name)
    RowViewLeft mTvFinancialName;
    @InjectView(R.id.tv_financial_total_money)
    TextView mTvFinancialTotalMoney;
    @InjectView(R.id.tv_financial_cash_account)
    TextView mTvFinancialCashAccount;
    @InjectView(R.id.tv_financial_online_pay_money)
    TextView mTvFinancialOnlinePayMoney;
    @InjectView(R.id.bank_pay_money)
    TextView mTvBankPayMoney;
    @InjectView(R.id.tv_order_confirm_pay_hint)
    TextView mTvOrderConfirmPayHint;
    @InjectView(R.id.usableMoneySB)
    SwitchButton mUsableMoneySB;
    @InjectView(R.id.btn_ok)
    TextView mBtnOk;
    @InjectView(R.id.tv_my_deductible)
    TextView mTvMyDeductible;
    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;
    @InjectView(R.id.bank_info_tv)
    TextView mTvBankInfo;

    /**
     * Holds the coupon detail rows: mLlPay shows a money discount and mLlRate a raised rate. While
     * a coupon is applied, only one of the two is visible.
     */
    @InjectView(R.id.buy_financial_order_confirm_pay_and_rate_ll)
    LinearLayout mLlPayAndRate;
    @InjectView(R.id.buy_financial_order_confirm_pay_ll)
    LinearLayout mLlPay;
    @InjectView(R.id.buy_financial_order_confirm_rate_ll)
    LinearLayout mLlRate;
    @InjectView(R.id.real_rate)
    TextView mTvRealRate;

    /**
     * Filled by parseIntent. Each stays null when its extra is absent.
     */
    private Deposit mFinancialDeposit;
    private FinanceOrder mFinanceOrder;
    /**
     * Null until the wallet query succeeds. While it is null, handlerCashAccountPay neither
     * enables the switch nor writes the balance label.
     */
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;
    private DeductibleInfo mCurDeductibleInfo; // 当前优惠券
    /**
     * A coupon id is sent with the payment only while this flag is true. Dropping a coupon clears
     * the flag but keeps mCurDeductibleInfo.
     */
    private boolean isCheckedDeductible = false; // 是否选中优惠券

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_financial_order_confirm;
    }

    @Override
    public void initView() {
        mBtnOk.setOnClickListener(mBtnOkClickedListener);

        // The balance result comes back through mLoadMyUsableMoneyAndWeightCashCallback, which
        // checks the switch and reruns the payment split. Bank card details come back through
        // mUpdateBankCardsCallback.
        WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mLoadMyUsableMoneyAndWeightCashCallback); // 查询可用余额
        BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);  // 查询银行卡信息
    }

    @Override
    public void initData() {
        // The code below depends on parseIntent having filled mFinancialDeposit and mFinanceOrder.
        parseIntent();

        if (mFinancialDeposit != null) {
            mTvFinancialName.setTitle(mFinanceOrder.getOrderDescription());
        }

        if (mFinanceOrder != null) {
            // If the balance has not arrived yet, the split that follows can only update the
            // online and bank labels, and only when the switch is off and the order money is
            // non-zero.
            mTvFinancialTotalMoney.setText(StringHelper.toRmb(mFinanceOrder.getOrderMoney()));
            // 初始化余额支付和在线支付金额显示
            handlerCashAccountPay();
        }
        mTvOrderConfirmPayHint.setText(PromptInfoHelper.getpayInvestTimePrompt(this));

        //查询优惠券
        DeductibleManager.getInstance().queryListCanUseDeductibleQueryer(this, mFinanceOrder.getOrderNo(), mUpdateMyDeductiblesCallback);
        // 我的优惠券点击事件
        mTvMyDeductible.setOnClickListener(mMyDeductibleClickedListener);
    }

    /**
     * Unwraps both Parceler extras. A missing Intent or extra leaves the corresponding field as it
     * was.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable financialDeposit = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT);
            if (financialDeposit != null) {
                mFinancialDeposit = (Deposit) Parcels.unwrap(financialDeposit);
            }
            Parcelable financialOrder = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCIAL_ORDER);
            if (financialOrder != null) {
                mFinanceOrder = (FinanceOrder) Parcels.unwrap(financialOrder);
            }
        }
    }

    /**
     * Splits the order money between balance and online payment. With the switch on, a balance of
     * 300 against an order of 1000 makes the balance label show 300 and the online and bank labels
     * show 700. A balance of 1500 makes them show 1000, 0 and 0. A balance equal to the order
     * money falls into the second branch and still gives 0 online. With the switch off, the
     * balance label shows the smaller of balance and order money in gray, and the online labels
     * show the full order money.
     */
    private void handlerCashAccountPay() {
        long moneyYuan = mFinanceOrder.getOrderMoney();
        if (myUsableMoneyAndWeight != null) {
            // The switch can only be turned on when some balance exists. A balance of zero or less
            // disables it.
            if (myUsableMoneyAndWeight.getMoney() <= 0) {
                mUsableMoneySB.setEnabled(false);
            } else {
                mUsableMoneySB.setEnabled(true);
            }
        }
        // If the switch is on but the balance is still null, no label is updated at all.
        if (mUsableMoneySB.isChecked()) {
            if (myUsableMoneyAndWeight != null) {
                if (myUsableMoneyAndWeight.getMoney() > moneyYuan) {
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s", StringHelper.toRmb(moneyYuan)));
                    mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(0L));
                    mTvBankPayMoney.setText(StringHelper.toRmb(0L));
                } else {
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                    mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(moneyYuan - myUsableMoneyAndWeight.getMoney()));
                    mTvBankPayMoney.setText(StringHelper.toRmb(moneyYuan - myUsableMoneyAndWeight.getMoney()));
                }
                mTvFinancialCashAccount.setTextColor(getResources().getColor(R.color.black_font));
            }
        } else {
            if (myUsableMoneyAndWeight != null) {
                if (myUsableMoneyAndWeight.getMoney() > moneyYuan) {
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s", StringHelper.toRmb(moneyYuan)));
                } else {
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                }
                mTvFinancialCashAccount.setTextColor(getResources().getColor(R.color.gray_font));
            }
            // A zero order money leaves the online and bank labels as they were, so any earlier
            // values remain.
            if (moneyYuan != 0) {
                mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(mFinanceOrder.getOrderMoney()));
                mTvBankPayMoney.setText(StringHelper.toRmb(mFinanceOrder.getOrderMoney()));
            }
        }
    }

    /**
     * The amount given to the dialog is read back from the online payment label, so
     * handlerCashAccountPay must have run after the last change to the switch.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        passwordDialog.setPayMoney(mTvFinancialOnlinePayMoney.getText().toString());
        String couponId = null;
        // The coupon id is passed only when a coupon is held and still selected. Otherwise the
        // dialog receives null.
        if (mCurDeductibleInfo != null && isCheckedDeductible) {
            couponId = mCurDeductibleInfo.getId();

        }
        passwordDialog.setCouponId(couponId); // 设置取用券号
        passwordDialog.setUseBalance(mUsableMoneySB.isChecked());
        passwordDialog.setOrderNo(mFinanceOrder.getOrderNo());
        // The dialog reports a finished payment, or a request to view the order, through
        // mOnPaySucceeded.
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    private final View.OnClickListener mMyDeductibleClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before the screen's own handling.
            VdsAgent.onClick(this, v);
            if (mFinanceOrder != null) {
                // Opens the coupon picker with request code 21 and this order's number. Its answer
                // arrives in onActivityResult.
                MyDeductibleActivity.startActivityForResult(BuyFinancialOrderConfirmActivity.this, 21, mFinanceOrder.getOrderNo(), 0L);
            }
        }
    };

    private final View.OnClickListener mBtnOkClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Without an order there is nothing to pay, so the click does nothing.
            if (mFinanceOrder != null) {
                showPasswordDialog();
            }
        }
    };

    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            // Sub types 7 and 4 go through the current-apply detail query and every other sub type
            // through the invest order detail query. mFinancialDeposit must be non-null when the
            // dialog calls back.
            if (mFinancialDeposit.getSubType() == 7 || mFinancialDeposit.getSubType() == 4) {
                OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(BuyFinancialOrderConfirmActivity.this, orderNo, mApplyOrderDetailUiCallback);
            } else {
                OrderStatusManager.getInstance().getInvestOrderDetail(BuyFinancialOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback);
            }
        }

        @Override
        public void onViewOrder(String orderNo) {
            // Uses the same sub-type split as onPaySucceeded, but with the callbacks that open the
            // order detail screen instead of a success screen.
            if (mFinancialDeposit.getSubType() == 7 || mFinancialDeposit.getSubType() == 4) {
                OrderStatusManager.getInstance().getFinanceCurrentApplyDetailQuery(BuyFinancialOrderConfirmActivity.this, orderNo, mApplyOrderDetailUiCallback1);
            } else {
                OrderStatusManager.getInstance().getInvestOrderDetail(BuyFinancialOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback1);
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>> mBuyOrderDetailUiCallback = new ProgressDlgUiCallback<GbResponse<FinanceOrderStatusDetail>>(this) {
        @Override
        public void processResult(GbResponse<FinanceOrderStatusDetail> gbResponse) {
            // Opens the buy success screen with the parsed detail and closes this screen. A failed
            // response, a null response or an empty result leaves the user on the confirmation
            // screen.
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    BuyFinancialSuccActivity.startActivity(BuyFinancialOrderConfirmActivity.this, buyOrderStatusDetail);
                    finish();
                }
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mApplyOrderDetailUiCallback = new ProgressDlgUiCallback<GbResponse<FinanceCurrentApplyDetail>>(this) {
        @Override
        public void processResult(GbResponse<FinanceCurrentApplyDetail> gbResponse) {
            // Follows the same flow as the buy callback for sub types 7 and 4, but ends on the
            // apply success screen.
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceCurrentApplyDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    ApplyFinancialSuccActivity.startActivity(BuyFinancialOrderConfirmActivity.this, buyOrderStatusDetail);
                    finish();
                }
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceOrderStatusDetail> gbResponse) {
            // On success, builds an OrderInfo holding only the detail's order number and type,
            // opens the order detail screen with it and finishes this screen.
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                    OrderDetailActivity.startActivityForResult(BuyFinancialOrderConfirmActivity.this,
                            orderInfo);
                    finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onCancelled() {

        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>> mApplyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<FinanceCurrentApplyDetail> gbResponse) {
            // Handles the current-apply detail type in the same way as the buy callback above.
            if (gbResponse != null && gbResponse.isSucc()) {
                FinanceCurrentApplyDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());

                    OrderDetailActivity.startActivityForResult(BuyFinancialOrderConfirmActivity.this,
                            orderInfo);
                    finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onCancelled() {

        }
    };

    //我的余额回调
    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> myUsableMoneyWeightBeanGbResponse) {
            // A null response is treated as no network. A failed response has its own message
            // shown through ToastHelper.
            if (myUsableMoneyWeightBeanGbResponse != null) {
                if (myUsableMoneyWeightBeanGbResponse.isSucc()) {
                    myUsableMoneyAndWeight = myUsableMoneyWeightBeanGbResponse.getParsedResult();
                    if (myUsableMoneyAndWeight != null) {
                        // The switch is checked before the listener is attached, so this
                        // setChecked does not fire it, and handlerCashAccountPay is called
                        // directly instead. Until this listener is attached, toggling the switch
                        // does not recompute the split.
                        if (myUsableMoneyAndWeight.getMoney() > 0) {
                            mUsableMoneySB.setChecked(true);
                        }
                        mUsableMoneySB.setOnCheckedChangeListener(mCbCashAccountPayCheckedChanged);
                        handlerCashAccountPay();
                    }
                } else {
                    ToastHelper.showToast(BuyFinancialOrderConfirmActivity.this, myUsableMoneyWeightBeanGbResponse);
                }
            } else {
                ToastHelper.showToast(BuyFinancialOrderConfirmActivity.this, R.string.no_network);
            }
        }
    };

    // 无可用优惠劵
    private void unusedDeductible() {
        // Marks the coupon row unavailable: it stops taking clicks, its text is dimmed and the
        // pay/rate container is hidden.
        mTvMyDeductible.setClickable(false);
        mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
        mTvMyDeductible.setText("暂无可用优惠券");
        mLlPayAndRate.setVisibility(View.GONE);
    }

    /**
     * 使用余额点击事件
     */
    private final CompoundButton.OnCheckedChangeListener mCbCashAccountPayCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            // Each toggle recomputes the split, so the label later read by showPasswordDialog
            // matches the switch.
            handlerCashAccountPay();
        }
    };

    /*
     * 优惠劵回调
    */
    private ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback = new ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<List<DeductibleInfo>> response) {
            // A null response changes nothing on screen. A failed response or a null list marks
            // coupons unavailable.
            if (response != null) {
                if (response.isSucc()) {
                    List ls = response.getParsedResult();
                    if (response.getParsedResult() != null) {
                        //筛选状态为可用的优惠券
                        List<DeductibleInfo> canUsedDeductibleList = new ArrayList<>();//可用列表
                        if (ls != null) {
                            for (int i = 0; i < ls.size(); i++) {
                                // The raw list is scanned with instanceof, so entries of another
                                // type are skipped, and only coupons whose getIsCanUsed is "1" are
                                // kept. For statuses 0, 1, 1, the second entry becomes the current
                                // coupon.
                                if (ls.get(i) instanceof DeductibleInfo) {
                                    String status = ((DeductibleInfo) ls.get(i)).getIsCanUsed();
                                    if ("1".equals(status)) {
                                        canUsedDeductibleList.add((DeductibleInfo) ls.get(i));
                                    }
                                }
                            }
                        }

                        if (canUsedDeductibleList.size() > 0) {
                            // The first usable coupon is applied and selected without user action.
                            mCurDeductibleInfo = canUsedDeductibleList.get(0);
                            if (mCurDeductibleInfo != null) {
                                mLlPayAndRate.setVisibility(View.VISIBLE);
                                isCheckedDeductible = true;

                                mTvMyDeductible.setClickable(true);
                                mTvMyDeductible.setTextColor(getResources().getColor(R.color.black));
                                // A positive change rate shows the raised rate, which is the
                                // deposit rate plus the coupon's change rate, so 0.05 plus 0.01
                                // passes 0.06 to toPercent. Any other coupon shows its discount
                                // money in the pay row instead.
                                if (mCurDeductibleInfo.getChangeRate() > 0) {
                                    mLlRate.setVisibility(View.VISIBLE);
                                    mLlPay.setVisibility(View.GONE);
                                    mTvMyDeductible.setText("加息" + StringHelper.toPercent(mCurDeductibleInfo.getChangeRate()));
                                    mTvRealRate.setText(StringHelper.toPercent(mFinancialDeposit.getRate() + mCurDeductibleInfo.getChangeRate()));
                                } else {
                                    mLlRate.setVisibility(View.GONE);
                                    mLlPay.setVisibility(View.VISIBLE);
                                    mTvMyDeductible.setText(StringHelper.toRmb(mCurDeductibleInfo.getDiscountMoney()));
                                }
                                handlerCashAccountPay();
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
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * 更新银行卡回调
     */
    private final ConcurrentManager.IUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ConcurrentManager.IUiCallback<GbResponse<BankCard[]>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<BankCard[]> bankCardGbResponse) {
            if (bankCardGbResponse != null) {
                if (bankCardGbResponse.isSucc()) {
                    // On success, the card shown is read from MyBankCacheHelper, not from the
                    // returned array. A null cached card leaves the bank labels unchanged, and so
                    // does a failed or null response.
                    BankCard bankCard = MyBankCacheHelper.getCurBankInfo(BuyFinancialOrderConfirmActivity.this);
                    if (bankCard != null) {
                        mTvBankName.setText(bankCard.getBankName() + " " + StringHelper.formatBankCardNo(bankCard.getBankCardNo()));
                        mTvBankInfo.setText(bankCard.getLimitInfo());
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onCancelled() {

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code first: RESULT_OK with data applies a returned coupon, 1111
        // drops coupon use, and any other result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    // The flag is set for any request code once RESULT_OK comes back with data.
                    isCheckedDeductible = true;
                    switch (requestCode) {
                        // 选用优惠券回调
                        case 6:
                            if (data != null) {
                                // Only request code 6 is handled. The coupon arrives wrapped under
                                // bundle_key_arg_deductibleinfo and is shown with the same
                                // rate-or-discount logic as the coupon list callback.
                                mCurDeductibleInfo = (DeductibleInfo) Parcels.unwrap(data.getParcelableExtra("bundle_key_arg_deductibleinfo"));
                                if (mCurDeductibleInfo != null) {

                                    if (mCurDeductibleInfo != null) {
                                        mLlPayAndRate.setVisibility(View.VISIBLE);
                                        isCheckedDeductible = true;

                                        mTvMyDeductible.setClickable(true);
                                        mTvMyDeductible.setTextColor(getResources().getColor(R.color.black));
                                        if (mCurDeductibleInfo.getChangeRate() > 0) {
                                            mLlRate.setVisibility(View.VISIBLE);
                                            mLlPay.setVisibility(View.GONE);
                                            mTvMyDeductible.setText("加息" + StringHelper.toPercent(mCurDeductibleInfo.getChangeRate()));
                                            mTvRealRate.setText(StringHelper.toPercent(mFinancialDeposit.getRate() + mCurDeductibleInfo.getChangeRate()));
                                        } else {
                                            mLlRate.setVisibility(View.GONE);
                                            mLlPay.setVisibility(View.VISIBLE);
                                            mTvMyDeductible.setText(StringHelper.toRmb(mCurDeductibleInfo.getDiscountMoney()));
                                        }
                                    }
                                    handlerCashAccountPay();
                                }
                            }
                            break;
                    }
                }
                break;
            case 1111:
                // Result code 1111 hides the coupon rows and clears isCheckedDeductible, so
                // showPasswordDialog sends no coupon id, while mCurDeductibleInfo is kept.
                mLlPayAndRate.setVisibility(View.GONE);
                mTvMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
                isCheckedDeductible = false;
                mTvMyDeductible.setText("0");
                mTvMyDeductible.setText("不使用优惠劵");
                handlerCashAccountPay();
                break;
            default:
                break;

        }
    }
}
