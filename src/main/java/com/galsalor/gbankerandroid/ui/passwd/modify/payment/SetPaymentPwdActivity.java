/*
 * Lets the user set a payment password of 6 to 32 characters through
 * UserManager.setPaymentPwdQuery, with an eye button that toggles whether the text is shown. On
 * success, if the add-bank-card flag is set, it asks VerifyManager whether the user has real-name
 * info and opens AddBankCardActivity when the answer is yes. Otherwise it closes the screen. The
 * flag comes from the launch extras through getBundleData, and the shared text watcher keeps the
 * confirm button enabled and styled only while the field has text.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.user.UserManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SetPaymentPwdActivity extends BaseActivity {

    /**
     * Extra key read by getBundleData; only the two-argument startActivity sets it.
     */
    public static final String ARG_KEY_ADD_BANK_CARD = "arg_key_add_bank_card";

    @InjectView(R.id.my_password_et)
    EditText mPasswordEt;
    @InjectView(R.id.my_password_confirm_btn)
    Button mPasswordfirmBtn;
    @InjectView(R.id.set_pay_pwd_eye_iv)
    ImageView mIvEye;
    @InjectView(R.id.set_pay_pwd_eye_rl)
    View mRlEye;
    //是否是添加银行卡
    private boolean mIsAddBankCard = true;

    /**
     * Launches with no extra of its own, so the add-bank-card flag depends on what getBundleData
     * receives.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetPaymentPwdActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean isAddBankCard) {
        Intent intent = new Intent(context, SetPaymentPwdActivity.class);
        intent.putExtra(ARG_KEY_ADD_BANK_CARD, isAddBankCard);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_payment_pwd;
    }

    @Override
    public void initView() {
        mPasswordfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String pwd = mPasswordEt.getText().toString();
                // Length is checked on the raw text: 5 characters fails the lower bound, 33 fails
                // the upper, and 6 through 32 are sent. The untrimmed text is what goes to
                // UserManager.
                if (pwd.length() < 6) {
                    mPasswordEt.requestFocus();
                    ToastHelper.showToast(SetPaymentPwdActivity.this, "密码长度至少6位");
                } else if (pwd.length() > 32) {
                    mPasswordEt.requestFocus();
                    ToastHelper.showToast(SetPaymentPwdActivity.this, "密码长度最多32位");
                } else {
                    UserManager.getInstance().setPaymentPwdQuery(SetPaymentPwdActivity.this, mPasswordEt.getText().toString(), mInsertInviteQueryUICallback);
                }
            }
        });
        mPasswordEt.addTextChangedListener(textWatcher);
        mRlEye.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                switchEye();
            }
        });
    }

    @Override
    protected void getBundleData(Bundle extras) {
        if (extras != null) {
            // Reads false when extras exist without the key. The field's default of true holds
            // only when extras are null.
            mIsAddBankCard = extras.getBoolean(ARG_KEY_ADD_BANK_CARD, false);
        }
    }


    @Override
    public void initData() {

    }


    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Reads the field's text rather than s, so an empty field disables the button and
            // switches it to the gray background.
            String password = mPasswordEt.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                mPasswordfirmBtn.setEnabled(true);
                mPasswordfirmBtn.setBackgroundResource(R.drawable.selector_btn_general);
            } else {
                mPasswordfirmBtn.setEnabled(false);
                mPasswordfirmBtn.setBackgroundResource(R.drawable.selector_btn_gray);
            }

        }
    };

    /**
     * A null reply counts as no network and a failed reply shows the server message. Success
     * either closes the screen or, in the add-bank-card flow, starts the real-info query.
     */
    private final ProgressDlgUiCallback<GbResponse> mInsertInviteQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    if (mIsAddBankCard) {
                        //如果处于添加银行卡状态,检索是否已绑定身份证
                        queryUserHasRealInfoUiCallback.setContext(mContext.get());
                        VerifyManager.getInstance().
                                queryUserHasRealInfo(mContext.get(), LoginManager.getInstance().getUserInfo(mContext.get()).getPhone(), queryUserHasRealInfoUiCallback);
                    } else {
                        finish();
                    }
                } else {
                    ToastHelper.showToast(SetPaymentPwdActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(SetPaymentPwdActivity.this, R.string.no_network);
            }
        }
    };


    /**
     * Starts hidden, and switchEye flips it on each tap of the eye container.
     */
    private boolean isEyeOpen = false;
    private String pwd;

    /**
     * 点击小眼睛
     */
    private void switchEye() {
        isEyeOpen = !isEyeOpen;
        // The trimmed text's length sets the cursor position after the input type changes.
        pwd = mPasswordEt.getText().toString().trim();
        if (isEyeOpen) {
            mIvEye.setImageResource(R.drawable.ic_open_eye);
            // The visible and hidden modes differ only in input type variation and icon; both set
            // the monospace typeface.
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPasswordEt.setTypeface(Typeface.MONOSPACE);
            mPasswordEt.setSelection(pwd.length());
        } else {
            mIvEye.setImageResource(R.drawable.ic_close_eye);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPasswordEt.setTypeface(Typeface.MONOSPACE);
            mPasswordEt.setSelection(pwd.length());
        }
    }

    /**
     * When the reply succeeds, it opens AddBankCardActivity only if the real-info result reports
     * that real-name info exists. Both branches then close this screen.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(null) {

        @Override
        public final void processResult(GbResponse<RealInfo> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                RealInfo realInfo = gbResponse.getParsedResult();
                if (realInfo != null) {
                    if (realInfo.isHasRealInfo()) {
                        //已绑定身份证信息则跳转到绑定银行卡界面
                        startActivity(new Intent(mContext.get(), AddBankCardActivity.class));
                    }
                }
                // An empty result closes the screen, as the payment password is already set.
                finish();
            } else {
                // A failed or null response shows a message, then the screen closes.
                if (gbResponse != null) {
                    // A failed response shows its own message before the screen closes.
                    ToastHelper.showToast(SetPaymentPwdActivity.this, gbResponse);
                } else {
                    ToastHelper.showToast(SetPaymentPwdActivity.this, R.string.no_network);
                }
                finish();
            }
        }
    };
}
