/*
 * Screen where the user enters a cash amount for a deposit product passed in the launching intent,
 * sees the estimated income, and submits an order. startActivity wraps the Deposit with Parceler,
 * and parseIntent unwraps it in initData, which fills the rate, dates, hint and title from it. A
 * TextWatcher on the amount field trims input to two decimals, recalculates income and enables or
 * greys out the OK button according to verifyMoney. On click, with the agreement box checked, the
 * amount times 100 goes to FinanceManager, and MakeOrderUiCallback opens the confirmation screen
 * with the returned FinanceOrder.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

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
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialOrderConfirmActivity;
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

public class GoingShortgoldActivity extends BaseActivity {

	/**
	 * Intent extra key shared by startActivity and parseIntent; both must use the same string or
	 * the deposit is never found.
	 */
	public static final String BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT = "FinancialDeposit";
	@InjectView(R.id.ed_financial_cash_amount)
	EditText mEdCashAmount;
	@InjectView(R.id.tv_financial_deposit_rate)
	TextView mTvFinancialDepositRate;
	@InjectView(R.id.tv_financial_start_time)
	TextView mTvFinancialStartTime;
	@InjectView(R.id.tv_financial_end_time)
	TextView mTvFinancialEndTime;
	@InjectView(R.id.rv_investment_income)
	RowViewLeft   mTvInvestmentIncome;
	@InjectView(R.id.btn_ok)
	Button        mBtnOk;
	@InjectView(R.id.financial_profit_date)
	TextView      mTvProfitDate;

	@InjectView(R.id.tv_deposit_protocol_agreement)
	TextView mTvDepositProtocolAgreement;

	@InjectView(R.id.cb_deposit_protocol_agreement)
	AppCompatCheckBox mCbAgreement;
	/**
	 * Set only in parseIntent and stays null when the intent carries no deposit; _calculate
	 * dereferences it without a null check.
	 */
	private Deposit mFinancialDeposit;
	private FinanceOrder mFinanceOrder;



	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_shortgold;
	}
	/**
	 * Does nothing when either argument is null, so the caller gets neither an error nor a new
	 * screen in that case.
	 */
	public static void startActivity(Context context, Deposit deposit) {
		if (deposit != null && context != null) {
			Intent intent = new Intent(context, GoingShortgoldActivity.class);
			intent.putExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT, Parcels.wrap(deposit));
			context.startActivity(intent);
		}
	}

	@Override
	public void initView() {
		mBtnOk.setOnClickListener(this);
		mEdCashAmount.addTextChangedListener(textWatcher);
		BankManager.getInstance().queryMybankCards(this, null);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		// Trims the fraction to two digits by deleting the character right after the second
		// decimal: for "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2, so index 5 is removed, giving
		// "12.34". Editing s here fires the watcher again, so income and button state are then
		// computed from the trimmed text.
		@Override
		public void afterTextChanged(Editable s) {
			// check if contains '.', calculate how many auto decimals are
			// contained.
			String temp = s.toString();
			int posDot = temp.indexOf(".");
			if (posDot >= 0) {
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}
			// Runs on every edit; when verifyMoney clamps the field, its setText fires this
			// watcher again, so the income shown follows the clamped value.
			_calculate();
			// The button is both greyed and made unclickable so onClick cannot submit an amount
			// that failed the range check.
			if (!verifyMoney()) {
				mBtnOk.setBackgroundResource(R.drawable.selector_btn_gray);
				mBtnOk.setClickable(false);
			} else {
				mBtnOk.setBackgroundResource(R.drawable.selector_btn_general);
				mBtnOk.setClickable(true);
			}
		}
	};

	@Override
	public void initData() {
		parseIntent();
		if (mFinancialDeposit != null) {
			mEdCashAmount.setHint(mFinancialDeposit.getMoneyDescription());
			mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// A stored protocol URL for key "6" is preferred; the fixed fallback page
					// opens only when that lookup is empty.
					String url = PreferenceHelper.getUserProtocolForId(GoingShortgoldActivity.this, "6");
					if (TextUtils.isEmpty(url)) {
						url = "https://static02.app-host.example/static/html/app/protocol/userProtocol.html";
					}
					GalsalorWapActivity.startActivity(GoingShortgoldActivity.this, url);
				}
			});
			setToolbarTitle(mFinancialDeposit.getDepositName());

			// A rate of -1 switches to the min and max rates, shown as a range or as one value
			// when they are equal.
			if (mFinancialDeposit.getRate() == -1) {
				if (mFinancialDeposit.getMinRate() == mFinancialDeposit.getMaxRate()) {
					mTvFinancialDepositRate.setText(StringHelper.toPercent(mFinancialDeposit.getMinRate()));
				} else {
					mTvFinancialDepositRate.setText(StringHelper.toPercent(mFinancialDeposit.getMinRate()) + "~" +
							StringHelper.toPercent(mFinancialDeposit.getMaxRate()));
				}
			} else {
				mTvFinancialDepositRate.setText(StringHelper.toPercent(mFinancialDeposit.getRate()));
			}

			mTvProfitDate.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					MyBuyGoldHintView hintView = new MyBuyGoldHintView(GoingShortgoldActivity.this);
					hintView.setTitle("提示");
					hintView.setMsg(PromptInfoHelper.getBuyDepositFinancePrompt(GoingShortgoldActivity.this));
					hintView.show();
				}
			});
			// Sub type 4 shows only a start date and hides the end-date view; 5 and 6 show both;
			// any other value leaves both views at their layout defaults.
			if (mFinancialDeposit.getSubType() == 4)
			{
				mTvFinancialStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
				mTvFinancialEndTime.setVisibility(View.GONE);
			} else if (mFinancialDeposit.getSubType() == 5) {
				mTvFinancialStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
				mTvFinancialEndTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestEndDate())));
			} else if (mFinancialDeposit.getSubType() == 6) {
				mTvFinancialStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestStartDate())));
				mTvFinancialEndTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinancialDeposit.getInterestEndDate())));
			}
		}
	}

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Parcelable p = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCIAL_DEPOSIT);
			if (p != null) {
				mFinancialDeposit = Parcels.unwrap(p);
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The agreement checkbox gates submission before the amount is even parsed; an unchecked
		// box only shows a toast.
		if (!mCbAgreement.isChecked()) {
			ToastHelper.showToast(this, "阅读并同意定向(委托)投资管理协议");
		} else {
			double preMoney = 0;
			// Unparsable text, such as a lone ".", leaves preMoney at 0 and falls to the error
			// branch.
			try {
				preMoney = Double.parseDouble(mEdCashAmount.getText().toString());
			} catch (Exception e) {

			}
			if (preMoney > 0) {
				// The amount is sent multiplied by 100 through BigNumber on the raw text, the same
				// scaling verifyMoney applies before comparing with the deposit's limits; 12.34
				// becomes 1234.
				FinanceManager.getInstance().createFinanceOrderQuery(this, mFinancialDeposit.getDepositType(), BigNumber.muls(mEdCashAmount.getText().toString(), "100"), new MakeOrderUiCallback(this));
			} else {
				mEdCashAmount.requestFocus();
				mEdCashAmount.setError(getString(R.string.bga_err_invalid_cash));
			}
		}
	}

	//保留两位小数
	private void _calculate() {
		// Income is amount × rate × depositTime ÷ 3650000 to two decimals, computed with BigNumber
		// on the raw field text; for 1000 at rate 500 over 30, that is 15000000 ÷ 3650000 = 4.11.
		// A -1 rate applies the same formula to the min and max rates.
		if (mFinancialDeposit.getRate() == -1) {
			if (mFinancialDeposit.getMinRate() == mFinancialDeposit.getMaxRate()) {
				mTvInvestmentIncome.setSummary(BigNumber.div(BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMinRate()), "" + mFinancialDeposit.getDepositTime()), "3650000", 2) + "元");
			} else {
				String min = BigNumber.div(BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMinRate()), "" + mFinancialDeposit.getDepositTime()), "3650000", 2);
				String max = BigNumber.div(BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getMaxRate()), "" + mFinancialDeposit.getDepositTime()), "3650000", 2);
				mTvInvestmentIncome.setSummary(min + "~" + max + "元");
			}
		} else {
			mTvInvestmentIncome.setSummary(BigNumber.div(BigNumber.mul(BigNumber.mul(mEdCashAmount.getText().toString(), "" + mFinancialDeposit.getRate()), "" + mFinancialDeposit.getDepositTime()), "3650000", 2) + "元");
		}

	}

	/**
	 * Returns false for empty or non-positive input. The deposit's money limits are compared
	 * against the input times 100, and a limit of -1 is skipped.
	 */
	private boolean verifyMoney() {
		double preMoney = 0;
		try {
			preMoney = Double.parseDouble(mEdCashAmount.getText().toString());
		} catch (Exception e) {

		}
		boolean hasPass = false;
		if (TextUtils.isEmpty(mEdCashAmount.getText())) {
			hasPass = false;
		} else {
			hasPass = (preMoney > 0);
			if (mFinancialDeposit == null)
				hasPass = true;
			else {
				// Above the maximum, the field is overwritten with the maximum / 100 and true is
				// returned without checking the minimum; max 500000 with input 6000 gives 600000 >
				// 500000, so the text becomes 5000. That setText re-fires the watcher, which
				// validates the clamped value.
				if (-1 != mFinancialDeposit.getMoneyMax()) {
					hasPass = ((preMoney * 100) <= mFinancialDeposit.getMoneyMax());
					if (!hasPass) {
						// clamp the input to the maximum amount
						mEdCashAmount.setText("" + mFinancialDeposit.getMoneyMax() / 100);
						mEdCashAmount.setSelection(mEdCashAmount.getText().toString().length());
						return true;
					}

				}
				// When a minimum exists, its check alone sets the result, overriding the earlier
				// values of hasPass.
				if (-1 != mFinancialDeposit.getMoneyMin()) {
					hasPass = ((preMoney * 100) >= mFinancialDeposit.getMoneyMin());
				}
				if (!hasPass)
					return hasPass;
			}
		}
		return hasPass;
	}

	/**
	 * Handles the create-order reply; it is built with the activity as context and passed to
	 * createFinanceOrderQuery in onClick.
	 */
	class MakeOrderUiCallback extends ProgressDlgUiCallback<GbResponse<FinanceOrder>> {
		private Context context;

		public MakeOrderUiCallback(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void processResult(final GbResponse<FinanceOrder> gbResponse) {
			// A null response is reported as no network and a failed one through a toast built
			// from the response; a success with no parsed order does nothing.
			if (null != gbResponse) {
				if (gbResponse.isSucc()) {
					mFinanceOrder = gbResponse.getParsedResult();
					if (mFinanceOrder != null) {
						BuyFinancialOrderConfirmActivity.startActivity(GoingShortgoldActivity.this, mFinancialDeposit, mFinanceOrder);
					}
				} else {
					ToastHelper.showToast(context, gbResponse);
				}
			} else {
				ToastHelper.showToast(context, R.string.no_network);
			}
		}
	}
}
