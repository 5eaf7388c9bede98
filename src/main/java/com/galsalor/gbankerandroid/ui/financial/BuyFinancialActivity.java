/*
 * Lets a user enter an amount to invest in a deposit product, checks it against the product's
 * limits, and submits an order. startActivity passes the deposit as a Parceler-wrapped extra, and
 * initData unwraps it through parseIntent, sets the rate text and configures the layout by the
 * deposit's sub-type. Each edit of the amount field runs the text watcher, which trims extra
 * decimals, recomputes expected income in _calculate and enables or disables the button through
 * verifyMoney. onClick sends the amount times 100 to FinanceManager, and MakeOrderUiCallback opens
 * the confirmation screen with the returned FinanceOrder.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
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
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

public class BuyFinancialActivity extends BaseActivity {
    /**
     * startActivity writes the wrapped Deposit under this key and parseIntent reads it back, so
     * both must use this same constant.
     */
    public static final String BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT = "FinancialDeposit";
    /**
     * These fields are package-private so the generated injector can assign them. They are null
     * until injection runs, and null again after reset.
     */
    @InjectView(R.id.ed_financial_cash_amount)
    EditText mEdCashAmount;
    @InjectView(R.id.tv_financial_deposit_rate)
    TextView mTvFinancialDepositRate;
    @InjectView(R.id.tv_financial_deposit_rate_des)
    TextView mTvFinancialDepositRateDes;
    @InjectView(R.id.ll_financial_time)
    View mLlFinancialTime;
    @InjectView(R.id.tv_financial_start_time)
    TextView mTvFinancialStartTime;
    @InjectView(R.id.tv_financial_end_time)
    TextView mTvFinancialEndTime;
    @InjectView(R.id.rv_investment_income)
    RowViewLeft mTvInvestmentIncome;
    @InjectView(R.id.rv_financial_start_time)
    RowViewLeft mRvFinancialStartTime;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;
    @InjectView(R.id.financial_profit_date)
    TextView mTvProfitDate;
    @InjectView(R.id.tv_balance_upper_limit)
    TextView mTvBalanceUpperLimit;
    @InjectView(R.id.tv_deposit_protocol_agreement)
    TextView mTvDepositProtocolAgreement;
    @InjectView(R.id.cb_deposit_protocol_agreement)
    AppCompatCheckBox mCbAgreement;
    /**
     * The product being bought. It stays null if the intent had no deposit extra, and in that case
     * initData configures nothing.
     */
    private Deposit mFinancialDeposit;
    /**
     * The last order returned by a successful submit. Only MakeOrderUiCallback sets it, and it is
     * passed on to the confirmation screen.
     */
    private FinanceOrder mFinanceOrder;

    /**
     * Opens this screen for one deposit. A null deposit or context returns without starting
     * anything, so the screen is never launched without its product.
     */
    public static void startActivity(Context context, Deposit deposit) {
        if (deposit == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, BuyFinancialActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT, Parcels.wrap(deposit));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_financial;
    }

    @Override
    public void initView() {
        mBtnOk.setOnClickListener(this);
        mEdCashAmount.addTextChangedListener(textWatcher);
        // Requests the user's bank cards with a null callback, so nothing on this screen waits on
        // the result.
        BankManager.getInstance().queryMybankCards(this, null);
    }

    @Override
    public void initData() {
        // Without a deposit, the hint, title, rate and row visibility are left as the layout file
        // defines them.
        parseIntent();
        if (mFinancialDeposit != null) {
            mEdCashAmount.setHint(mFinancialDeposit.getMoneyDescription());
            setToolbarTitle(mFinancialDeposit.getDepositName());
            // A rate of -1 means there is no single rate. The min and max rates are then shown:
            // once when they are equal, otherwise as min~max.
            if (mFinancialDeposit.getRate() == -1) {
                if (mFinancialDeposit.getMinRate() == mFinancialDeposit.getMaxRate()) {
                    mTvFinancialDepositRate.setText(StringHelper.toPercent(mFinancialDeposit.getMinRate()));
                } else {
                    mTvFinancialDepositRate.setText(
                            StringHelper.toPercent(mFinancialDeposit.getMinRate()) + "~" + StringHelper.toPercent(mFinancialDeposit.getMaxRate()));
                }
            } else {
                mTvFinancialDepositRate.setText(StringHelper.toPercent(mFinancialDeposit.getRate()));
            }
            // The sub-type chooses the protocol id, the prompt text and which rows show. Sub-type
            // 4 uses protocol 9, sub-types 5 and 6 use protocol 6, and sub-type 7 uses protocol
            // 10. Any other sub-type leaves the agreement link, the prompt and the rows
            // unconfigured.
            if (mFinancialDeposit.getSubType() == 4) {
                // A stored protocol name replaces the link text; when none is stored, the layout's
                // own text stays.
                String depositNameDesc = PreferenceHelper.getUserProtocolNameForId(this, "9");
                if (!TextUtils.isEmpty(depositNameDesc)) {
                    mTvDepositProtocolAgreement.setText(depositNameDesc);
                }
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The protocol address is read at click time, with a fixed fallback page
                        // when none is stored, so a stored address saved later is used on the next
                        // click.
                        String protocolUrl = PreferenceHelper.getUserProtocolForId(BuyFinancialActivity.this, "9");
                        if (TextUtils.isEmpty(protocolUrl)) {
                            protocolUrl = "https://static.app.example/static/html/app/protocol/userProtocol.html";
                        }
                        GalsalorWapActivity.startActivity(BuyFinancialActivity.this, protocolUrl);
                    }
                });
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(BuyFinancialActivity.this);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getInvestCurrentFinacePrompt(BuyFinancialActivity.this));
                        hintView.show();
                    }
                });

                // Sub-type 4 shows the per-person ceiling text and a single interest-start-date
                // row. It hides the start/end date pair and the income row.
                mTvBalanceUpperLimit.setVisibility(View.VISIBLE);
                mTvBalanceUpperLimit.setText(mFinancialDeposit.getPersonMoneyMaxDescription());
                mTvFinancialDepositRateDes.setText("预期复合年化收益率");
                mLlFinancialTime.setVisibility(View.GONE);
                mTvInvestmentIncome.setVisibility(View.GONE);
                mRvFinancialStartTime.setVisibility(View.VISIBLE);
                mRvFinancialStartTime.setSummary(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
            } else if (mFinancialDeposit.getSubType() == 5) {
                String depositNameDesc = PreferenceHelper.getUserProtocolNameForId(this, "6");
                if (!TextUtils.isEmpty(depositNameDesc)) {
                    mTvDepositProtocolAgreement.setText(depositNameDesc);
                }
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String protocolUrl = PreferenceHelper.getUserProtocolForId(BuyFinancialActivity.this, "6");
                        if (TextUtils.isEmpty(protocolUrl)) {
                            protocolUrl = "https://static.app.example/static/html/app/protocol/userProtocol.html";
                        }
                        GalsalorWapActivity.startActivity(BuyFinancialActivity.this, protocolUrl);
                    }
                });
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(BuyFinancialActivity.this);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getBuyDepositFinancePrompt(BuyFinancialActivity.this));
                        hintView.show();
                    }
                });

                // This is the fixed-term layout. Both start and end dates come from the deposit,
                // the income row stays visible for _calculate, and the ceiling text and single
                // start row are hidden.
                mTvBalanceUpperLimit.setVisibility(View.GONE);
                mRvFinancialStartTime.setVisibility(View.GONE);
                mLlFinancialTime.setVisibility(View.VISIBLE);
                mTvFinancialDepositRateDes.setText("年化利率");
                mTvFinancialStartTime.setText(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
                mTvFinancialEndTime.setText(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestEndDate())));
            } else if (mFinancialDeposit.getSubType() == 6) {
                // Sub-type 6 is configured exactly like 5, with the same protocol id 6 and the
                // same prompt text.
                String depositNameDesc = PreferenceHelper.getUserProtocolNameForId(this, "6");
                if (!TextUtils.isEmpty(depositNameDesc)) {
                    mTvDepositProtocolAgreement.setText(depositNameDesc);
                }
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String protocolUrl = PreferenceHelper.getUserProtocolForId(BuyFinancialActivity.this, "6");
                        if (TextUtils.isEmpty(protocolUrl)) {
                            protocolUrl = "https://static.app.example/static/html/app/protocol/userProtocol.html";
                        }
                        GalsalorWapActivity.startActivity(BuyFinancialActivity.this, protocolUrl);
                    }
                });
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(BuyFinancialActivity.this);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getBuyDepositFinancePrompt(BuyFinancialActivity.this));
                        hintView.show();
                    }
                });

                mTvBalanceUpperLimit.setVisibility(View.GONE);
                mRvFinancialStartTime.setVisibility(View.GONE);
                mLlFinancialTime.setVisibility(View.VISIBLE);
                mTvFinancialDepositRateDes.setText("年化利率");
                mTvFinancialStartTime.setText(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
                mTvFinancialEndTime.setText(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestEndDate())));
            } else if (mFinancialDeposit.getSubType() == 7) {
                // Sub-type 7 mirrors 4, except that it uses protocol 10 and a different prompt,
                // and it hides the ceiling text.
                String depositNameDesc = PreferenceHelper.getUserProtocolNameForId(this, "10");
                if (!TextUtils.isEmpty(depositNameDesc)) {
                    mTvDepositProtocolAgreement.setText(depositNameDesc);
                }
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String protocolUrl = PreferenceHelper.getUserProtocolForId(BuyFinancialActivity.this, "10");
                        if (TextUtils.isEmpty(protocolUrl)) {
                            protocolUrl = "https://static.app.example/static/html/app/protocol/userProtocol.html";
                        }
                        GalsalorWapActivity.startActivity(BuyFinancialActivity.this, protocolUrl);
                    }
                });
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(BuyFinancialActivity.this);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getRedeemCurrentFinacePrompt(BuyFinancialActivity.this));
                        hintView.show();
                    }
                });
                mTvBalanceUpperLimit.setVisibility(View.GONE);
                mTvFinancialDepositRateDes.setText("预期复合年化收益率");
                mLlFinancialTime.setVisibility(View.GONE);
                mTvInvestmentIncome.setVisibility(View.GONE);
                mRvFinancialStartTime.setVisibility(View.VISIBLE);
                mRvFinancialStartTime.setSummary(String.format(Locale.CHINA, "%s",
                        DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
            }
        }
    }

    /**
     * Leaves mFinancialDeposit unchanged when there is no intent or no extra, so a missing extra
     * leaves the deposit null and raises no error here.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT);
            if (parcelable != null) {
                mFinancialDeposit = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The agreement box is checked first, so nothing is parsed or sent until it is ticked.
        if (!mCbAgreement.isChecked()) {
            ToastHelper.showToast(this, "阅读并同意定向(委托)投资管理协议");
            return;
        }
        // Text that cannot be parsed, such as an empty field or a lone dot, leaves money at 0 and
        // falls through to the error branch below.
        double money = 0.0f;
        try {
            money = Double.parseDouble(mEdCashAmount.getText().toString());
        } catch (Exception e) {
        }
        if (money > 0) {
            // Sub-types 4 and 7 go through applyFinanceCurrentQuery, and all others go through
            // createFinanceOrderQuery. Both receive the amount text multiplied by 100 (12.34 gives
            // 1234), the same scale verifyMoney uses against the limits.
            if (mFinancialDeposit.getSubType() == 4 || mFinancialDeposit.getSubType() == 7) {
                FinanceManager.getInstance().applyFinanceCurrentQuery(this, mFinancialDeposit.getDepositType(),
                        BigNumber.muls(mEdCashAmount.getText().toString(), "100"), new MakeOrderUiCallback(this));
            } else {
                FinanceManager.getInstance().createFinanceOrderQuery(this, mFinancialDeposit.getDepositType(),
                        BigNumber.muls(mEdCashAmount.getText().toString(), "100"), new MakeOrderUiCallback(this));
            }
        } else {
            // A zero, negative or unreadable amount puts focus and an error message on the field
            // instead of submitting.
            mEdCashAmount.requestFocus();
            mEdCashAmount.setError(getString(R.string.bga_err_invalid_cash));
        }
    }

    /**
     * Runs after every change to the amount field. That includes the changes it makes itself
     * through delete and through verifyMoney's setText, so each later pass sees the corrected
     * text.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // Keeps at most two digits after the first dot by deleting the character just past
            // them. For 12.345 the dot is at index 2 and three digits follow, so index 5 is
            // removed, giving 12.34. The delete re-enters this method with the shorter text.
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
            // Income is recomputed before validation. If verifyMoney then clamps the field, its
            // setText triggers another pass that recomputes income from the clamped value.
            _calculate();
            // The button's background and clickability follow verifyMoney on every edit. onClick
            // still rechecks the agreement and the amount itself.
            if (!verifyMoney()) {
                mBtnOk.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnOk.setClickable(false);
            } else {
                mBtnOk.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnOk.setClickable(true);
            }
        }
    };

    /**
     * Expected income is amount × rate × deposit time ÷ 3650000, to two decimal places through
     * BigNumber.div. For example, 10000 at rate 450 for 30 gives 135000000 ÷ 3650000 ≈ 36.986. A
     * rate of -1 uses the min and max rates instead: one figure when they are equal, otherwise a
     * min~max range.
     */
    private void _calculate() {
        if (mFinancialDeposit.getRate() == -1) {
            if (mFinancialDeposit.getMinRate() == mFinancialDeposit.getMaxRate()) {
                String mInvestmentIncome = BigNumber.div(
                        BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMinRate()),
                                "" + mFinancialDeposit.getDepositTime()), "3650000", 2);
                mTvInvestmentIncome.setSummary(mInvestmentIncome + "元");
            } else {
                String mInvestmentIncomeMin = BigNumber.div(
                        BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMinRate()),
                                "" + mFinancialDeposit.getDepositTime()), "3650000", 2);
                String mInvestmentIncomeMax = BigNumber.div(
                        BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMaxRate()),
                                "" + mFinancialDeposit.getDepositTime()), "3650000", 2);

                mTvInvestmentIncome.setSummary(mInvestmentIncomeMin + "~" + mInvestmentIncomeMax + "元");

            }
        } else {
            String mInvestmentIncome = BigNumber.div(
                    BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getRate()),
                            "" + mFinancialDeposit.getDepositTime()), "3650000", 2);
            mTvInvestmentIncome.setSummary(mInvestmentIncome + "元");
        }
    }

    /**
     * Returns whether the amount may be submitted, and may rewrite the field. Empty text is always
     * invalid. Limits are compared against the amount times 100, and a limit of -1 is skipped.
     */
    private boolean verifyMoney() {
        boolean verifyInvestMoney = false;
        double money = 0.0f;
        try {
            money = Double.parseDouble(mEdCashAmount.getText().toString());
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(mEdCashAmount.getText())) {
            verifyInvestMoney = false;
        } else {
            if (money > 0) {
                verifyInvestMoney = true;
            }

            if (mFinancialDeposit != null) {
                if (-1 != mFinancialDeposit.getMoneyMax()) {
                    // Above the maximum, the field is replaced by the maximum divided by 100, the
                    // cursor moves to the end, and true is returned at once without the minimum
                    // check. For example, with max 500000, an input of 6000 scales to 600000 and
                    // is rewritten.
                    if (money * 100 <= mFinancialDeposit.getMoneyMax()) {
                        verifyInvestMoney = money > 0;
                    } else {
                        // Clamp the input to the maximum amount
                        verifyInvestMoney = true;
                        mEdCashAmount.setText(mFinancialDeposit.getMoneyMax() / 100 + "");
                        mEdCashAmount.setSelection(mEdCashAmount.getText().toString().length());
                        return verifyInvestMoney;
                    }
                }
                // The minimum check overrides any earlier result. With min 100, an input of 0.5
                // scales to 50 and is invalid, while 1 scales to 100 and passes.
                if (-1 != mFinancialDeposit.getMoneyMin()) {
                    if (money * 100 >= mFinancialDeposit.getMoneyMin()) {
                        verifyInvestMoney = true;
                    } else {
                        verifyInvestMoney = false;
                    }
                }
            } else {
                // Without a deposit there are no limits, so any non-empty text returns true here,
                // even text that did not parse.
                verifyInvestMoney = true;
            }
        }
        return verifyInvestMoney;
    }

    /**
     * UI线程的处理逻辑在这里
     */
    class MakeOrderUiCallback extends ProgressDlgUiCallback<GbResponse<FinanceOrder>> {
        /**
         * Used for toasts; it is the activity passed in at construction.
         */
        private Context mContext;


        public MakeOrderUiCallback(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void processResult(GbResponse<FinanceOrder> result) {
            if (result != null) {
                if (result.isSucc()) {
                    mFinanceOrder = result.getParsedResult();
                    if (mFinanceOrder != null) {
                        BuyFinancialOrderConfirmActivity.startActivity(BuyFinancialActivity.this, mFinancialDeposit, mFinanceOrder);
                    }
                } else {
                    ToastHelper.showToast(mContext, result);
                }
            } else {
                ToastHelper.showToast(mContext, R.string.no_network);
            }
        }
    }
}
