/*
 * Shows the password step of login for a phone number passed in the start intent. A text watcher
 * enables the login button only while the trimmed password is non-empty, and the eye control
 * toggles plain-text display. Login checks the password length and sends phone number and password
 * to LoginManager; its result arrives in a progress-dialog callback that closes this screen on
 * success or shows an error. The recovery and code-login links add this activity to AppManager's
 * temporary list, which the success branch closes with finishAllTempActivity.
 */
package com.galsalor.gbankerandroid.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.LoginResult;
import com.galsalor.gbankerandroid.ui.passwd.find.login.FindLoginPwdActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 密码登录
 *
 */
public class PwdLoginActivity extends BaseActivity {
    private static final String TAG = PwdLoginActivity.class.getSimpleName();
    /**
     * 要显示的手机号
     */
    private static final String KEY_PHONE_NUM = "phoneNum";
    @InjectView(R.id.pwd_login_phone_tv)
    TextView mTvPhone;
    @InjectView(R.id.pwd_login_pwd_edit)
    EditText mEdPwd;
    @InjectView(R.id.pwd_login_btn)
    Button mBtnLogin;
    @InjectView(R.id.pwd_login_code_login_tv)
    TextView mTvLogin;
    @InjectView(R.id.pwd_login_eye)
    ImageView mEye;
    @InjectView(R.id.pwd_login_eye_container)
    ViewGroup mEyeContainer;

    /**
     * Starts false, so the first tap on the eye shows the password.
     */
    private boolean isEyeOpen; //标识密码是否显示

    private String phoneNum;
    /**
     * Shared by the watcher, switchEye and isPwdValid; each overwrites it with the current trimmed
     * text before use.
     */
    private String pwd;

    public PwdLoginActivity() {
    }

    /**
     * @param context  - 上下文
     * @param phoneNum - 假如不为空，显示该号码
     */
    public static void startActivity(Context context, String phoneNum) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            phoneNum = bundle.getString(KEY_PHONE_NUM);

            if (!TextUtils.isEmpty(phoneNum)) {
                // Needs mTvPhone already injected; a null or empty number leaves the label with
                // its layout text.
                mTvPhone.setText(phoneNum);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void initView() {
        // Injection has to come first, because mEdPwd stays null until ButterKnife fills it.
        ButterKnife.inject(this);
        mEdPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_pwd_login";
    }

    @OnClick({R.id.pwd_login_eye_container, R.id.pwd_login_btn,
            R.id.pwd_login_forget_pwd_tv, R.id.pwd_login_code_login_tv})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.pwd_login_eye_container://点眼睛显示/隐藏密码
                switchEye();
                break;

            case R.id.pwd_login_btn://点击登录（密码登录）
                pwdLogin();
                break;

            case R.id.pwd_login_forget_pwd_tv://点忘记密码
                gotoForgetPwd();
                break;

            case R.id.pwd_login_code_login_tv: //点验证码登录
                gotoCodeLogin();
                break;

            default:
                break;
        }
    }

    private void switchEye() {
        isEyeOpen = !isEyeOpen;
        // The cursor goes to the trimmed length, e.g. text "abc  " places it at 3, not 5.
        pwd = mEdPwd.getText().toString().trim();
        if (isEyeOpen) {
            mEye.setImageResource(R.drawable.ic_open_eye);
            mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The typeface is set again after each input type change, so both states look the
            // same.
            mEdPwd.setTypeface(Typeface.MONOSPACE);
            mEdPwd.setSelection(pwd.length());
        } else {
            mEye.setImageResource(R.drawable.ic_close_eye);
            mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEdPwd.setTypeface(Typeface.MONOSPACE);
            mEdPwd.setSelection(pwd.length());
        }
    }

    /**
     * 点击忘记密码跳到找回密码页面
     */
    private void gotoForgetPwd() {
        FindLoginPwdActivity.startActivity(PwdLoginActivity.this, phoneNum);
        // This screen is not finished here, only registered, so back from recovery returns to it.
        AppManager.getAppManager().addActivityToTemp(this);
    }

    /**
     * 点击验证码登录
     */
    private void gotoCodeLogin() {
        VerifyCodeLoginActivity.startActivity(PwdLoginActivity.this, phoneNum, true);
        AppManager.getAppManager().addActivityToTemp(this);
        // Finishing here means back from the code login screen does not return to this one.
        finish();
    }

    /**
     * 密码登录
     */
    private void pwdLogin() {
        if (isPwdValid()) {
            // pwd was just refreshed by isPwdValid; phoneNum is whatever the start intent carried,
            // possibly null.
            LoginManager.getInstance().login(this, mLoginUiCallback, phoneNum, pwd);
        }
    }

    private final ProgressDlgUiCallback<LoginResult> mLoginUiCallback = new ProgressDlgUiCallback<LoginResult>(this) {

        @Override
        protected void processResult(LoginResult result) {
            if (result.isSuccess()) {
                AppManager.getAppManager().finishAllTempActivity();
                finish();
            } else {
                // 错误码为0027且有提示信息时弹出对话框
                if (result != null && result.getResponse() != null && !TextUtils.isEmpty(result.getResponse().getCode()) && ("0027".equals(result.getResponse().getCode())) && (!TextUtils.isEmpty(result.getResponse().getMsg()))) {
                    showPwdErrorDialog(result.getResponse().getMsg());
                } else {
                    ToastHelper.checkResponseCode(PwdLoginActivity.this, result.getResponse());
                }
            }
        }
    };


    /**
     * 判断密码是否合法
     *
     * @return 密码长度在6至32位时为true
     */
    private boolean isPwdValid() {
        // Empty input returns false without a toast; lengths 1 to 5 or over 32 show the toast,
        // e.g. 5 fails and 6 or 32 pass.
        boolean b = false;
        pwd = mEdPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length() < 6 || pwd.length() > 32) {
                ToastHelper.showToast(PwdLoginActivity.this, "密码长度应限制在6至32位");
            } else {
                b = true;
            }
        }

        return b;
    }

    private void showPwdErrorDialog(String title) {
        // Not cancelable, so the user must choose: retry clears the field, which makes the watcher
        // disable login, or forgot password opens recovery.
        new IOSAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("重新输入", new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mEdPwd.setText("");
                    }
                })
                .setNegativeButton("忘记密码", new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        gotoForgetPwd();
                    }
                }).show();
    }

    private TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            pwd = mEdPwd.getText().toString().trim();
            // Whitespace-only text trims to empty, so e.g. "   " keeps the login button disabled.
            if (TextUtils.isEmpty(pwd) || pwd.length() <= 0) {
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        }
    };
}
