/*
 * Lets the user request a cash loan up to a limit supplied by the server. initData asks
 * BorrowMoneyManager for the financing limits, and the callback stores them in
 * userCanFinancingInfo, showing the minimum as the field hint and the limit in red. As the user
 * types, the TextWatcher trims the amount to two decimals, caps it at the limit, and enables the
 * confirm button only for a positive amount with the agreement ticked. Confirming checks the
 * minimum and opens a password dialog. A non-empty password submits the input multiplied by 100,
 * and the reply leads to a success screen, an error dialog or a toast.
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
import com.galsalor.gbankerandroid.ui.view.ImagePromptView;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BorrowMoneyActivity extends BaseActivity {
    @InjectView(R.id.loan_money_et)
    EditText mLoanMoney;
    @InjectView(R.id.loan_upper_limit_tv)
    TextView mLoanUpperLimit;
    @InjectView(R.id.use_all_money_tv)
    TextView mUseAllMoney;
    @InjectView(R.id.borrow_money_tips)
    TextView mBorrowMoneyTips;
    @InjectView(R.id.cb_deposit_protocol_agreement)
    CheckBox mCbDepositProtocolAgreement;
    @InjectView(R.id.tv_loan_protocol_agreement)
    TextView mTvLoanProtocolAgreement;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Trimmed amount text as last read by checkPoint. showPasswordDialog and onConfirmed multiply
     * it by 100 to get the amount they display and submit.
     */
    private String mInputLoadMoney;//用户输入的借款金额
    /**
     * Limits from the server, null until parseUserCanFinancingResult stores them. While it is
     * null, isInputValid returns false and checkMoney does nothing, so the confirm path stays
     * closed.
     */
    private UserCanFinancingInfo userCanFinancingInfo;

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {

        @Override
        public void onConfirmed(String passwd) {
            if (!TextUtils.isEmpty(passwd)) {
                // Example: "12.34" becomes 1234.0 through BigNumber.mul and is cast to the long
                // 1234 that makeLoanOrderQueryer receives; the reply goes to
                // mMakeLoanOrderUICallback.
                double db = Double.parseDouble(BigNumber.mul(mInputLoadMoney, "100"));
                long totalMoney = (long) db;
                BorrowMoneyManager.getInstance().makeLoanOrderQueryer(BorrowMoneyActivity.this, totalMoney, passwd, mMakeLoanOrderUICallback);
            } else {
                ToastHelper.showToast(BorrowMoneyActivity.this, R.string.passwd_err_invalid);
            }
        }

        // Cancelling sends nothing and leaves the form as it is.
        @Override
        public void onCancel() {

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change to the amount field, including changes made by checkPoint,
            // checkMoney and the use-all click, so each of those edits is checked again.
            checkInputMoney(s);//检查用户输入
        }
    };

    private final ProgressDlgUiCallback<GbResponse<MakeLoanOrderInfo>> mMakeLoanOrderUICallback = new ProgressDlgUiCallback<GbResponse<MakeLoanOrderInfo>>(BorrowMoneyActivity.this, true) {

        @Override
        protected void processResult(GbResponse<MakeLoanOrderInfo> gbResponse) {
            // A null response is treated as no network; any other response goes to
            // parseMakeLoanOrderResult for its success or error code.
            if (gbResponse != null) {
                parseMakeLoanOrderResult(gbResponse);
            } else {
                ToastHelper.showToast(BorrowMoneyActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Used as the action of the payment-password error dialog so the user can retry: it reopens
     * the password dialog with the same mInputLoadMoney.
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    private final ProgressDlgUiCallback<GbResponse<UserCanFinancingInfo>> mUserCanFinancingUICallback = new ProgressDlgUiCallback<GbResponse<UserCanFinancingInfo>>(BorrowMoneyActivity.this, true) {

        @Override
        protected void processResult(GbResponse<UserCanFinancingInfo> gbResponse) {
            if (gbResponse != null) {
                parseUserCanFinancingResult(gbResponse);
            } else {
                ToastHelper.showToast(BorrowMoneyActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * A null context is ignored and nothing is started.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, BorrowMoneyActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money;
    }

    @Override
    public void initView() {
        mLoanMoney.addTextChangedListener(textWatcher);
        // Replaces the default agreement label with the protocol name kept in preferences, if one
        // is stored.
        String userProtocolName = PreferenceHelper.getUserProtocolNameForId(BorrowMoneyActivity.this, "11");
        if (!TextUtils.isEmpty(userProtocolName)) {
            mTvLoanProtocolAgreement.setText(userProtocolName);
        }
    }

    @OnClick({R.id.tv_loan_protocol_agreement, R.id.btn_ok, R.id.loan_upper_limit_tv, R.id.use_all_money_tv, R.id.borrow_money_tips})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_loan_protocol_agreement:
                gotoLoanProtocol();
                break;
            case R.id.btn_ok:
                // Checks run in order: a positive amount with limits loaded, the agreement ticked,
                // then at least the minimum. An invalid amount stops silently; the other two
                // failures show a toast.
                if (isInputValid()) {//如果用户输入有效
                    if (!mCbDepositProtocolAgreement.isChecked()) {
                        ToastHelper.showToast(BorrowMoneyActivity.this, "阅读并同意协议");
                        break;
                    }
                    String inputMoneyStr = mLoanMoney.getText().toString().trim();//用户输入数额
                    double inputMoneyDb = 0;
                    try {
                        inputMoneyDb = Double.parseDouble(inputMoneyStr);
                    } catch (Exception e) {

                    }
                    // isInputValid returns true only once userCanFinancingInfo is set, so it is
                    // non-null here. Example: with a minimum of 10000 and input "50", the product
                    // is 5000, below the minimum, so the minimum is shown and no dialog opens.
                    if (BigNumber.mul(inputMoneyDb, 100) < userCanFinancingInfo.getMinLoanMoney()) {
                        ToastHelper.showToast(BorrowMoneyActivity.this, "起融金额为" + StringHelper.toRmb(userCanFinancingInfo.getMinLoanMoney(), true, false));
                        break;
                    }
                    showPasswordDialog();
                }
                break;
            case R.id.loan_upper_limit_tv:
                showImageTips(PromptInfoHelper.getIcValidLoanMoneyPrompt(BorrowMoneyActivity.this));
                break;
            case R.id.use_all_money_tv:
                if (userCanFinancingInfo != null) {
                    // Fills in the whole limit. setText fires the TextWatcher, which checks the
                    // amount and the button state again, and the cursor is then moved to the end.
                    mLoanMoney.setText(StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false, false));
                    mLoanMoney.setSelection(mLoanMoney.getText().toString().length());
                }
                break;
            case R.id.borrow_money_tips:
                showLoanTips();
                break;
            default:
                break;
        }
    }

    /**
     * 显示密码输入控件
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwdDialog = new PasswordDialogNew(BorrowMoneyActivity.this);
        passwdDialog.setTitle("融资");
        // The amount shown is mInputLoadMoney multiplied by 100 and formatted by toRmbSigns, so
        // mInputLoadMoney must hold a number when this runs.
        passwdDialog.setPayMoney(StringHelper.toRmbSigns((long) Double.parseDouble(BigNumber.mul(mInputLoadMoney, "100")), true));
        passwdDialog.setBottomHint("");
        passwdDialog.setDefault(false);
        // Only a confirmed password leads to a loan order, through mPasswdDialogClosed.
        passwdDialog.setListener(mPasswdDialogClosed);
        passwdDialog.show(false);
    }

    private void showLoanTips() {
        MyBuyGoldHintView buyTipView = new MyBuyGoldHintView(BorrowMoneyActivity.this);
        buyTipView.setMsg(PromptInfoHelper.getValidLoanMoneyPrompt(BorrowMoneyActivity.this));
        buyTipView.show();
    }

    private void showImageTips(String url) {
        ImagePromptView hintView = new ImagePromptView(BorrowMoneyActivity.this);
        hintView.setImage(url);
        hintView.show();
    }

    private void showTips(int imageResId) {
        MyPropertyQuestionView questionView = new MyPropertyQuestionView(BorrowMoneyActivity.this);
        questionView.setImageViewSrc(imageResId);
        questionView.show();
    }

    /**
     * 查看借款协议
     */
    private void gotoLoanProtocol() {
        String url = PreferenceHelper.getUserProtocolForId(BorrowMoneyActivity.this, "11");
        // Falls back to a fixed protocol page when no URL is stored for that protocol id.
        if (TextUtils.isEmpty(url)) {
            url = "https://static.app-host.example/static/html/app/protocol/userProtocol.html";
        }

        GalsalorWapActivity.startActivity(this, url);
    }

    /**
     * The result arrives in mUserCanFinancingUICallback. Until it does, userCanFinancingInfo is
     * null and the form cannot be confirmed.
     */
    @Override
    public void initData() {
        //查询可融资额度数据
        BorrowMoneyManager.getInstance().getUserCanFinancingQueryer(BorrowMoneyActivity.this, mUserCanFinancingUICallback);
    }

    /**
     * 检查用户输入
     */
    private void checkInputMoney(Editable input) {
        // Order matters: checkPoint refreshes mInputLoadMoney before checkMoney parses it, and the
        // button state is decided last, on the corrected text.
        checkPoint(input);
        checkMoney();
        if (isInputValid() && mCbDepositProtocolAgreement.isChecked()) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * Uses the same test as checkInputMoney from the checkbox side, so ticking or unticking the
     * agreement updates the button without any text edit.
     */
    @OnCheckedChanged(R.id.cb_deposit_protocol_agreement)
    void onChecked(boolean isChecked){
        if (isChecked &&isInputValid()) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    /**
     * 判断输入是否合法
     * true, 用户金额合法，反之不合法
     */
    private boolean isInputValid() {
        boolean isValid = false;
        if (userCanFinancingInfo != null) {
            String inputMoneyStr = mLoanMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(inputMoneyStr)) {
                double inputMoneyDb = 0;
                try {
                    // Text that Double cannot parse, such as ".", leaves 0 and so counts as
                    // invalid, as does "0.00".
                    inputMoneyDb = Double.parseDouble(inputMoneyStr);
                } catch (Exception e) {

                }
                if (inputMoneyDb <= 0) {
                    isValid = false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * 最多保留两位小数
     */
    private void checkPoint(Editable input) {
        mInputLoadMoney = input.toString().trim();
        int posDot = mInputLoadMoney.indexOf(".");
        if (posDot >= 0) {
            // Example: "12.345" has its dot at 2, so 6 - 2 - 1 = 3 decimals, and delete(5, 6)
            // removes the final 5, leaving "12.34". The deletion fires afterTextChanged again on
            // the shortened text, so pasted extra digits are removed one per pass.
            if (mInputLoadMoney.length() - posDot - 1 > 2) {
                input.delete(posDot + 3, posDot + 4);
            }
        }

    }

    /**
     * 输入金额超过可融资额度时，改为可融资额度
     */
    private void checkMoney() {
        if (userCanFinancingInfo != null) {
            double inputMoneyDb = 0;
            try {
                // Unparseable text counts as 0, which is never above a non-negative limit, so that
                // text is left untouched.
                inputMoneyDb = Double.parseDouble(mInputLoadMoney);
            } catch (Exception e) {
                inputMoneyDb = 0;
            }
            // Input is in whole units and the limit is compared after multiplying by 100. With a
            // limit of 100000, typing "1500.5" gives 150050, which is above it, so the field is
            // replaced by the formatted limit, and that setText fires the TextWatcher again.
            if (BigNumber.mul(inputMoneyDb, 100) > userCanFinancingInfo.getCanFinancingMoney()) {
                mLoanMoney.setText(StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false, false));
                mLoanMoney.setSelection(mLoanMoney.length());
            }
        }
    }

    private void parseMakeLoanOrderResult(GbResponse<MakeLoanOrderInfo> result) {
        if (result.isSucc()) {
            // A success reply without a parsed body does nothing.
            if (result.getParsedResult() != null) {
                MakeLoanOrderInfo makeLoanOrderInfo = result.getParsedResult();
                if (makeLoanOrderInfo != null) {//融资成功跳转到成功页面
                    LoanMoneySuccActivity.startActivity(BorrowMoneyActivity.this, makeLoanOrderInfo);
                }
            }
        } else {
            if ("0027".equals(result.getCode())) {//支付密码错误
                IOSDialogHelper.showPaymentPasswdErr(BorrowMoneyActivity.this, result.getMsg(), mBtnConfirmOnClickListener);
            }else if("2006".equals(result.getCode())){
                IOSDialogHelper.show(this,null,result.getMsg(),null,null);
            }else if("2007".equals(result.getCode())){
                IOSDialogHelper.show(this,null,result.getMsg(),null,null);
            } else {
                ToastHelper.showToast(BorrowMoneyActivity.this, result);
            }
        }
    }

    private void parseUserCanFinancingResult(GbResponse<UserCanFinancingInfo> result) {
        if (result.isSucc()) {
            if (result.getParsedResult() != null) {
                userCanFinancingInfo = result.getParsedResult();
                if (userCanFinancingInfo != null) {

                    // Both the minimum and the limit are formatted by StringHelper.toRmb, and the
                    // limit label uses Html.fromHtml to colour the number red.
                    mLoanMoney.setHint(StringHelper.toRmb(userCanFinancingInfo.getMinLoanMoney(), false, false) + "元起融");

                    mLoanUpperLimit.setText(Html.fromHtml("本次可融资额度" + "<font color='#FF0000'>" + StringHelper.toRmb(userCanFinancingInfo.getCanFinancingMoney(), false, false) + "</font>" + "元"));
                }
            }
        } else {
            // On failure the limits stay null, so every later check of the amount fails.
            ToastHelper.showToast(BorrowMoneyActivity.this, result);
        }
    }
}
