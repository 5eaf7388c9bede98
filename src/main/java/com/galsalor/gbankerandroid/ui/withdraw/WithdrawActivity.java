/*
 * Runs the cash withdrawal screen: it loads the user's usable balance and bank cards, lets the
 * user type an amount and pick a card, then drives a two-step server exchange. Submitting checks
 * the card and amount, converts the yuan text to cents and calls withdrawApply. A successful apply
 * response is kept in myWithdrawApplyResponse and opens a password dialog. Confirming the password
 * sends withdrawConfirm with that response's order number, and success fetches the order detail,
 * opens WithdrawSuccActivity and finishes. The submit button is enabled only while the amount
 * parses above zero and a card is set, and this check is repeated wherever either one changes.
 */
package com.galsalor.gbankerandroid.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.biz.withdraw.WithdrawManager;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.withdraw.WithdrawApplyResponse;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bank.MyBanksActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.withdraw.WithdrawBankView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;


public class WithdrawActivity extends BaseActivity {
    /**
     * Extra key under which startActivity stores the caller tag; getBundleData reads it back under
     * the same key.
     */
    public static final String BUNDLE_ARG_KEY_FROM = "from";
    public static final String INTENT_FROM_MYCASH = "myCash";
    public static final String INTENT_FROM_SETTINGS = "settings";

    @InjectView(R.id.withdraw_choose_bankcard)
    WithdrawBankView mSrChooseBankCard;

    @InjectView(R.id.withdraw_cash_amount)
    EditText mElCashAmount;

    @InjectView(R.id.withdraw_submit)
    Button mBtnSubmit;

    @InjectView(R.id.withdraw_expect_time_to_acount_prompt)
    TextView mTvExpectTime;

    @InjectView(R.id.withdraw_useful_cash_amount)
    TextView mTvUsefulCashAmount;

    @InjectView(R.id.withdraw_prompt)
    AppCompatTextView mTvPrompt;

    /**
     * Handle of the bank card query, kept so onDestroy can cancel it.
     */
    private ConcurrentManager.IJob mUpdateBankCardsJob;

    /**
     * Progress dialog owned by the confirm callback: created before the confirm request, then
     * closed and nulled when the request finishes or is cancelled.
     */
    private ProgressDlgView mProgressDlg;

    private ConcurrentManager.IJob mJob;

    /**
     * Caller tag that defaults to settings; getBundleData overwrites it with whatever the intent
     * extra holds.
     */
    private String from = INTENT_FROM_SETTINGS;

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(WithdrawActivity.BUNDLE_ARG_KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        if (data != null) {
            from = data.getString(WithdrawActivity.BUNDLE_ARG_KEY_FROM);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Preselects the first card returned by the bank card query and then re-evaluates the submit
     * button, because a card now exists. A failed or empty result leaves the view without a card.
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(
            this) {
        @Override
        protected void processResult(GbResponse<BankCard[]> result) {
            if (result != null && result.isSucc()) {
                BankCard[] bankCards = result.getParsedResult();
                if (bankCards != null && bankCards.length > 0) {
                    BankCard selectedBankCard = bankCards[0];
                    if (selectedBankCard != null) {
                        mSrChooseBankCard.setBankCard(selectedBankCard);
                        try {
                            // An empty or non-numeric amount makes parseDouble throw, which
                            // disables submit in the same way a zero amount does.
                            if (Double.parseDouble(mElCashAmount.getText().toString()) > 0) {
                                mBtnSubmit.setEnabled(true);
                            } else {
                                mBtnSubmit.setEnabled(false);
                            }
                        } catch (Exception e) {
                            mBtnSubmit.setEnabled(false);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void initView() {

        mTvExpectTime.setText(PromptInfoHelper.getEstimateWithdrawDatePrompt(this));
        mTvPrompt.setHint(PromptInfoHelper.getWithdrawFeePrompt(this));

        mSrChooseBankCard.setOnClickListener(mOnChooseBankCardClicked);
        mBtnSubmit.setOnClickListener(mBtnSubmitOnClicked);
        // The watcher both trims the amount to two decimals and keeps the submit button state in
        // step with the input.
        mElCashAmount.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // Both queries run at once. Submit compares the amount against the balance only if this
        // result has already arrived.
        WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mLoadMyUsableMoneyAndWeightCashCallback);
        mUpdateBankCardsJob = BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUpdateBankCardsJob != null) {
            mUpdateBankCardsJob.cancelJob();
        }
    }

    @Override
    protected String getPageName() {
        return "page_withdrawal";
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_withdraw;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Analytics hooks wrap the handling. The history item opens WithdrawHistoryActivity and
        // still falls through to the base handler, whose result is returned.
        VdsAgent.onOptionsItemSelected(this, item);

        switch (item.getItemId()) {
        case R.id.action_withdraw_history:
            UmsAgent.onEvent(this, getPageName(), "clk_withdrawalsorder");
            WithdrawHistoryActivity.startActivity(this, WithdrawActivity.INTENT_FROM_SETTINGS);
            break;

        default:

            break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(Boolean.valueOf(handled));
        return handled;
    }

    /**
     * Latest balance from the wallet query, null until that query succeeds; submit compares its
     * money value directly with the entered amount in cents.
     */
    MyUsableMoneyAndWeight myUsableMoneyAndWeight;

    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(
            this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> result) {
            if (result != null) {
                if (result.isSucc()) {
                    myUsableMoneyAndWeight = result.getParsedResult();
                    // The same money value is shown in yuan through toRmb inside the balance hint.
                    String moneyYuan = StringHelper.toRmb(myUsableMoneyAndWeight.getMoney(), false);
                    mTvUsefulCashAmount.setHint(Html.fromHtml(String.format(Locale.CHINA,
                            getString(R.string.withdraw_cash_amount_balance), moneyYuan)));
                } else {
                    ToastHelper.showToast(WithdrawActivity.this, result);
                }
            } else {
                ToastHelper.showToast(WithdrawActivity.this, R.string.no_network);
            }
        }
    };

    private final View.OnClickListener mBtnSubmitOnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A card is required first; the error is shown on the card view and also as a toast.
            if (mSrChooseBankCard.getBankCard() == null) {

                mSrChooseBankCard.setError(R.string.withdraw_bank_card_err_invalid);
                ToastHelper.showToast(WithdrawActivity.this, getString(R.string.withdraw_bank_card_err_invalid));
            } else {
                String backMoney = mElCashAmount.getText().toString();
                if (backMoney != null && !backMoney.equals("")) {
                    // Yuan text becomes whole cents, for example "12.5" gives 12.5 * 100 = 1250.
                    // Rounding to the nearest cent absorbs binary error, and the watcher already caps input
                    // at two decimals.
                    long backMoneyCents = Math.round(Double.parseDouble(backMoney) * 100);
                    if (myUsableMoneyAndWeight != null && !"".equals(myUsableMoneyAndWeight.getMoney())) {
                        // With a balance of 1000 cents, entering "12.5" (1250) stops here: an
                        // error shows the balance in yuan and no request is sent.
                        if (backMoneyCents > myUsableMoneyAndWeight.getMoney()) {
                            String moneyYuan = StringHelper.toRmb(myUsableMoneyAndWeight.getMoney(), false);
                            mElCashAmount.requestFocus();
                            mElCashAmount.setError(Html.fromHtml(String.format(Locale.CHINA,
                                    getString(R.string.withdraw_cash_amount_hint), moneyYuan)));
                            return;
                        }
                    }

                    BankCard bankCard = mSrChooseBankCard.getBankCard();
                    String bankCardNo = bankCard.getBankCardNo();
                    UmsAgent.onEvent(WithdrawActivity.this, getPageName(), "clk_submit");
                    // The amount goes to the server as a decimal string of cents, such as "1250",
                    // together with the selected card number.
                    WithdrawManager.getInstance().withdrawApply(WithdrawActivity.this, backMoneyCents + "", bankCardNo,
                            mWithdrawApplyCallback);
                } else {
                    // An empty amount field only marks the field with an error.
                    mElCashAmount.requestFocus();
                    mElCashAmount.setError(getString(R.string.withdraw_cash_amount_err_invalid));
                }
            }
        }
    };

    /**
     * Handles the password dialog result. An empty password only shows a toast and sends nothing,
     * and onCancel does nothing.
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {

        @Override
        public void onConfirmed(String passwd) {
            if (passwd != null && passwd.length() > 0) {

                // Relies on myWithdrawApplyResponse, which is set by a successful apply; the
                // password dialog is opened only after such an apply.
                WithdrawManager.getInstance().withdrawConfirm(WithdrawActivity.this,
                        myWithdrawApplyResponse.getOrderNo(), passwd, mWithdrawConfirmCallback);
            } else {
                ToastHelper.showToast(WithdrawActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Response of the last successful apply. Its order number, amount and fee feed the password
     * dialog, the confirm request and the detail request.
     */
    WithdrawApplyResponse myWithdrawApplyResponse;

    private final ProgressDlgUiCallback<GbResponse<WithdrawApplyResponse>> mWithdrawApplyCallback = new ProgressDlgUiCallback<GbResponse<WithdrawApplyResponse>>(
            this) {

        @Override
        protected void processResult(GbResponse<WithdrawApplyResponse> result) {
            if (result != null) {
                if (result.isSucc()) {
                    // Stored before the dialog is shown, because showPasswordDialog reads it
                    // straight away.
                    WithdrawActivity.this.myWithdrawApplyResponse = result.getParsedResult();

                    showPasswordDialog();
                } else {
                    ToastHelper.showToast(WithdrawActivity.this, result);
                }
            } else {
                ToastHelper.showToast(WithdrawActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Manages its own progress dialog instead of using ProgressDlgUiCallback, so every exit path
     * must close and clear mProgressDlg.
     */
    private final ConcurrentManager.IUiCallback<GbResponse> mWithdrawConfirmCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
            // Closes any dialog still open from an earlier confirm, so only one is ever on screen.
            if (mProgressDlg != null) {
                mProgressDlg.close();
            }
            mProgressDlg = new ProgressDlgView(WithdrawActivity.this);
            mProgressDlg.show();
        }

        @Override
        public void onPostExecute(GbResponse result) {

            if (mProgressDlg != null) {
                mProgressDlg.close();
                mProgressDlg = null;
            }

            if (result != null) {
                if (result.isSucc()) {

                    // Success does not navigate directly: the order detail is fetched first, and
                    // the success screen is opened from that callback.
                    OrderStatusManager.getInstance().getWithdrawMoneyOrderDetail(WithdrawActivity.this,
                            myWithdrawApplyResponse.getOrderNo(), mBuyOrderDetailUiCallback);
                } else if ("0027".equals(result.getCode())) {
                    IOSDialogHelper.showPaymentPasswdErr(WithdrawActivity.this, result.getMsg(),
                            paymentPasswdErrDialogpositiveButtonListener);
                } else {
                    ToastHelper.showToast(WithdrawActivity.this, result);
                }
            } else {
                ToastHelper.showToast(WithdrawActivity.this, R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {
            if (mProgressDlg != null) {
                mProgressDlg.close();
                mProgressDlg = null;
            }
        }
    };

    /**
     * Positive button of the payment password error dialog; it rebuilds the password dialog from
     * the same apply response.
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
     * Builds a new password dialog on each call from myWithdrawApplyResponse, which must be
     * non-null. The withdraw money and fee strings go through Long.parseLong, so a non-integer
     * value throws NumberFormatException.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialogNew = new PasswordDialogNew(this);
        passwordDialogNew.setTitle("提现金额");
        passwordDialogNew.setTitleHint(StringHelper.toRmbSigns(Long.parseLong(myWithdrawApplyResponse
                .getWithdrawMoney())));
        passwordDialogNew.setBottomHint(getString(R.string.withdraw_password_dialog_subtitle)
                + StringHelper.toRmb(Long.parseLong(myWithdrawApplyResponse.getWithdrawFee())));
        passwordDialogNew.setOrderNo(myWithdrawApplyResponse.getOrderNo());
        passwordDialogNew.setDefault(false);
        passwordDialogNew.setListener(mPasswdDialogClosed);
        passwordDialogNew.show();
    }

    /**
     * Opens WithdrawSuccActivity with the detail and finishes this screen. A failed or empty
     * detail response leaves the user on this screen with no message.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<WithDrawMoneyOrderStatusDetail> result) {
            if (result != null && result.isSucc()) {
                WithDrawMoneyOrderStatusDetail myOrderDetail = result.getParsedResult();
                if (myOrderDetail != null) {
                    WithdrawSuccActivity.startActivity(WithdrawActivity.this, myOrderDetail);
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

    private final View.OnClickListener mOnChooseBankCardClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The chosen card comes back through onActivityResult.
            MyBanksActivity.startActivityForResult(WithdrawActivity.this, MyBanksActivity.Mode.SELECT);
        }
    };

    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable string) {
            int posDot;
            String temp = string.toString();
            // Keeps at most two digits after the first dot. For "1.234" the dot is at index 1 and
            // 5 - 1 - 1 = 3 digits follow, so the character at index 4 is deleted, giving "1.23".
            // One character is removed per pass, and editing the Editable here makes the watcher
            // run again.
            posDot = temp.indexOf(".");
            if (posDot >= 0) {
                if (temp.length() - posDot - 1 > 2) {
                    string.delete(posDot + 3, posDot + 4);
                }
            }
            try {
                // Unlike the other two checks, this one also requires a card, since the text can
                // change before any card has been set.
                if (Double.parseDouble(mElCashAmount.getText().toString()) > 0
                        && mSrChooseBankCard.getBankCard() != null) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            } catch (Exception e) {
                mBtnSubmit.setEnabled(false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Only request code 8001 is handled. Its result carries a BankCard under
        // the "bankId" extra.
        case 8001:
            if (resultCode == RESULT_OK && data != null) {

                BankCard bankCard = data.getParcelableExtra("bankId");

                if (bankCard != null) {

                    // Replaces the selected card, then recomputes the submit button state the same
                    // way the bank card query callback does.
                    mSrChooseBankCard.setBankCard(bankCard);
                    try {
                        if (Double.parseDouble(mElCashAmount.getText().toString()) > 0) {
                            mBtnSubmit.setEnabled(true);
                        } else {
                            mBtnSubmit.setEnabled(false);
                        }
                    } catch (Exception e) {
                        mBtnSubmit.setEnabled(false);
                    }
                }
            }
            break;
        default:
            break;
        }
    }

}
