/*
 * Lets the user borrow against gold up to a limit that the server supplies. initData fetches the
 * financing info, and its callback stores it, then shows the minimum as the input hint and the
 * limit in red. Each text change runs checkInputMoney in order: checkPoint keeps two decimals and
 * records mInputLoadMoney, checkMoney caps the amount at the limit, and the OK button is enabled
 * only when the amount is valid and the agreement is checked. OK opens a password dialog, and
 * confirming sends the amount in cents with the password. The reply opens the success screen, or
 * error code "0027" offers the password dialog again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.model.borrowmoney.MakeLoanOrderInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.UserCanFinancingInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BorrowGoldActivity extends BaseActivity {

    @InjectView(R.id.borrowgold_upper_limit_tv)
    TextView mBorrowGoldUpperLimit;

    @InjectView(R.id.use_all_gold_tv)
    TextView mUseAllGold;

    @InjectView(R.id.borrow_gold_et)
    EditText mBorrowGold;

    @InjectView(R.id.borrow_gold_tips)
    TextView mBorrowMoneyTips;

    @InjectView(R.id.cb_deposit_protocol_agreement)
    CheckBox mCbDepositProtocolAgreement;

    @InjectView(R.id.tv_loan_protocol_agreement)
    TextView mTvLoanProtocolAgreement;

    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * The trimmed input as seen on the latest text change; both the dialog amount and the order
     * request multiply this string by 100 to get cents.
     */
    private String mInputLoadMoney;
    /**
     * Null until a successful financing response arrives; until then the amount is never valid and
     * the use-all and cap steps do nothing.
     */
    private UserCanFinancingInfo userCanFinancingInfo;

    /**
     * A null context is ignored instead of starting the screen.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, BorrowGoldActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money;
    }

    @Override
    public void initView() {
        mBorrowGold.addTextChangedListener(textWatcher);
        // The protocol name for id "11" replaces the layout's link text only when one is stored.
        String loanProtocolName = PreferenceHelper.getUserProtocolNameForId(this, "11");
        if (!TextUtils.isEmpty(loanProtocolName))
            mTvLoanProtocolAgreement.setText(loanProtocolName);
    }

    @OnClick({R.id.use_all_gold_tv, R.id.borrow_gold_tips, R.id.tv_loan_protocol_agreement, R.id.btn_ok})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.use_all_gold_tv:
                if (userCanFinancingInfo != null) {
                    mBorrowGold.setText(StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false,
                            false));
                    // Moves the cursor past the filled-in limit so further typing appends to it.
                    mBorrowGold.setSelection(mBorrowGold.getText().toString().length());
                }
                break;
            case R.id.borrow_gold_tips:
                showLoanTips();
                break;
            case R.id.tv_loan_protocol_agreement:
                gotoLoanProtocol();
                break;
            case R.id.btn_ok:
                // The amount and the checkbox are rechecked at click time, and the toast covers a
                // valid amount with the agreement unchecked.
                if (isInputValid()) {
                    if (!mCbDepositProtocolAgreement.isChecked()) {
                        ToastHelper.showToast(this, "阅读并同意协议");
                        return;
                    }
                    showPasswordDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showPasswordDialog() {
        PasswordDialogNew dialog = new PasswordDialogNew(this);
        dialog.setTitle("融金");
        // For example "12.34" times "100" gives 1234 after parsing to double and casting to long,
        // which truncates any fraction of a cent.
        dialog.setPayMoney(StringHelper.toRmbSigns((long) Double.parseDouble(BigNumber.mul(mInputLoadMoney, "100")), true));
        dialog.setBottomHint("");
        dialog.setDefault(false);
        dialog.setListener(mPasswdDialogClosed);
        dialog.show(false);
    }

    private void showLoanTips() {
        MyBuyGoldHintView promptInfoTip = new MyBuyGoldHintView(this);
        promptInfoTip.setMsg(PromptInfoHelper.getValidLoanMoneyPrompt(this));
        promptInfoTip.show();
    }

    private void gotoLoanProtocol() {
        String url = PreferenceHelper.getUserProtocolForId(this, "11");
        // A fixed protocol page is used when no URL is stored for id "11".
        if (TextUtils.isEmpty(url)) {
            url = "https://static02.example/static/html/app/protocol/userProtocol.html";
        }
        GalsalorWapActivity.startActivity(this, url);
    }

    @Override
    public void initData() {
        // The result goes to mUserCanFinancingUICallback, which fills userCanFinancingInfo and the
        // hint and limit texts.
        BorrowMoneyManager.getInstance().getUserCanFinancingQueryer(BorrowGoldActivity.this, mUserCanFinancingUICallback);
    }

    private void checkInputMoney(Editable input) {
        // checkPoint must run first because checkMoney parses the mInputLoadMoney value it sets.
        checkPoint(input);
        checkMoney();
        if (isInputValid() && mCbDepositProtocolAgreement.isChecked()) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    @OnCheckedChanged(R.id.cb_deposit_protocol_agreement)
    void onChecked(boolean checked) {
        if (checked && isInputValid()) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * Valid only when the amount parses and lies between the server minimum and the limit; both arrive in
     * cents and is divided by 100, e.g. 250000 gives 2500.0. Unparseable text falls back to 0 and
     * fails the lower bound.
     */
    private boolean isInputValid() {
        boolean isValid = false;
        if (userCanFinancingInfo != null) {
            String money = mBorrowGold.getText().toString().trim();
            if (!TextUtils.isEmpty(money)) {
                double inputMoney = 0.0d;
                try {
                    inputMoney = Double.parseDouble(money);
                } catch (Exception e) {

                }
                // The lower bound is the server minimum, the same value shown in the hint.
                if (inputMoney < BigNumber.div(userCanFinancingInfo.getMinLoanMoney(), 100.0)) {
                    isValid = false;
                } else if (inputMoney > BigNumber.div(userCanFinancingInfo.getCanFinancingMoney(), 100.0)) {
                    isValid = false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Removes the character at the third decimal place: for "1.234", posDot is 1 and 5-1-1=3 > 2,
     * so delete(4,5) leaves "1.23".
     */
    private void checkPoint(Editable input) {
        String string = input.toString();
        mInputLoadMoney = string.trim();
        int posDot = mInputLoadMoney.indexOf(".");
        if (posDot >= 0) {
            if (mInputLoadMoney.length() - posDot - 1 > 2) {
                input.delete(posDot + 3, posDot + 4);
            }
        }
    }

    /**
     * Compares the amount in cents with the limit. With a limit of 50000 and input "600", 60000 >
     * 50000, so the text is replaced by the formatted limit, and setText runs the watcher again on
     * that value.
     */
    private void checkMoney() {
        if (userCanFinancingInfo != null) {
            double inputMoney = 0.0d;
            try {
                inputMoney = Double.parseDouble(mInputLoadMoney);
            } catch (Exception e) {

            }
            // Unparseable text stays at 0 here, so it is never capped.
            if (BigNumber.mul(inputMoney, 100.0) > userCanFinancingInfo.getCanFinancingMoney()) {
                mBorrowGold.setText(StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false,
                        false));
                mBorrowGold.setSelection(mBorrowGold.length());
            }
        }
    }

    /**
     * Only afterTextChanged does work; it receives the editable text, which checkPoint can shorten
     * in place.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInputMoney(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            // An empty password only shows an error toast and sends no request.
            if (!TextUtils.isEmpty(passwd)) {
                // Converted the same way as the dialog amount, so the sent cents match what the
                // dialog showed.
                long loanMoney = (long) Double.parseDouble(BigNumber.mul(mInputLoadMoney, "100"));
                BorrowMoneyManager.getInstance().makeLoanOrderQueryer(BorrowGoldActivity.this, loanMoney,
                        passwd, mMakeLoanOrderUICallback);
            } else {
                ToastHelper.showToast(BorrowGoldActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    private final ProgressDlgUiCallback<GbResponse<MakeLoanOrderInfo>> mMakeLoanOrderUICallback =
            new ProgressDlgUiCallback<GbResponse<MakeLoanOrderInfo>>(this, true) {
                @Override
                protected void processResult(GbResponse<MakeLoanOrderInfo> response) {
                    // A null response is reported as no network rather than parsed.
                    if (response != null) {
                        parseMakeLoanOrderResult(response);
                    } else {
                        ToastHelper.showToast(BorrowGoldActivity.this, R.string.no_network);
                    }
                }
            };

    private void parseMakeLoanOrderResult(GbResponse<MakeLoanOrderInfo> response) {
        if (response.isSucc()) {
            if (response.getParsedResult() != null) {
                MakeLoanOrderInfo orderInfo = response.getParsedResult();
                if (orderInfo != null) {
                    BorrowGoldSuccActivity.startActivity(BorrowGoldActivity.this, orderInfo);
                }
            }
        } else {
            // Code "0027" shows a password-error dialog whose button reopens the password dialog.
            // Codes "2006" and "2007" show the server message in a plain dialog, and any other
            // failure becomes a toast.
            if ("0027".equals(response.getCode())) {
                IOSDialogHelper.showPaymentPasswdErr(BorrowGoldActivity.this, response.getMsg(), mBtnConfirmOnClickListener);
            } else if ("2006".equals(response.getCode())) {
                IOSDialogHelper.show(BorrowGoldActivity.this, null, response.getMsg(), null, null);
            } else if ("2007".equals(response.getCode())) {
                IOSDialogHelper.show(BorrowGoldActivity.this, null, response.getMsg(), null, null);
            } else {
                ToastHelper.showToast(BorrowGoldActivity.this, response);
            }
        }
    }

    /**
     * Retry path for a wrong payment password: it reopens the dialog with the amount still held in
     * mInputLoadMoney.
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    private final ProgressDlgUiCallback<GbResponse<UserCanFinancingInfo>> mUserCanFinancingUICallback =
            new ProgressDlgUiCallback<GbResponse<UserCanFinancingInfo>>(this, true) {
                @Override
                protected void processResult(GbResponse<UserCanFinancingInfo> response) {
                    if (response != null) {
                        parseUserCanFinancingResult(response);
                    } else {
                        ToastHelper.showToast(BorrowGoldActivity.this, R.string.no_network);
                    }
                }
            };

    private void parseUserCanFinancingResult(GbResponse<UserCanFinancingInfo> response) {
        if (response.isSucc()) {
            if (response.getParsedResult() != null) {
                // Storing the info here is what turns on validation, the use-all action and the
                // cap in checkMoney.
                userCanFinancingInfo = response.getParsedResult();
                if (userCanFinancingInfo != null) {
                    mBorrowGold.setHint(StringHelper.toRmb(userCanFinancingInfo.getMinLoanMoney(), false, false) + "元起融");
                    // The limit amount is wrapped in a red font tag and rendered through
                    // Html.fromHtml.
                    mBorrowGoldUpperLimit.setText(Html.fromHtml("可融金额度<font color='#FF0000'>"
                            + StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false, false) + "</font>克"));
                }
            }
        } else {
            ToastHelper.showToast(this, response);
        }
    }
}
