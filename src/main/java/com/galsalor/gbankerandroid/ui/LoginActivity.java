/*
 * Pre-login screen that takes a phone number and routes the user according to the server's answer
 * about it. The text watcher tracks the trimmed number, shows the clear control once there is
 * text, and enables mBtnNext only at the exact phone number length. Tapping next checks the length
 * again and calls LoginManager.checkPhoneNumber. parseResult then opens registration, password
 * login or verification-code login. phoneNum is the state shared by the watcher, the check and the
 * result handling.
 */
package com.galsalor.gbankerandroid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.login.PwdLoginActivity;
import com.galsalor.gbankerandroid.ui.login.VerifyCodeLoginActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.register.RegisterActivity;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Extras key for a flag; when it is true, pressing back opens MainActivity before this screen
     * closes.
     */
    public static final String BUNDLE_ARG_KEY_IS_FROM_AUTHLOCK = "isFromAuthLock";
    private boolean isFromAuthLock = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @InjectView(R.id.login_cancel_rl)
    RelativeLayout mRlCancel;
    @InjectView(R.id.login_phone_edit)
    EditText mEdPhone;
    @InjectView(R.id.login_phone_cancel_rl)
    RelativeLayout mRlClean;
    @InjectView(R.id.login_next_btn)
    Button mBtnNext;

    /**
     * Holds the last trimmed input, which the watcher and isPhoneValid set. parseResult passes it
     * to whichever screen it opens.
     */
    private String phoneNum;

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        if (extras != null) {
            isFromAuthLock = extras.getBoolean(BUNDLE_ARG_KEY_IS_FROM_AUTHLOCK, false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_login;
    }

    @Override
    public void initView() {
        mEdPhone.addTextChangedListener(textWatcher);

    }

    @Override
    public void initData() {

    }

    // 手机号输入监听
    private TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // The input is trimmed, so surrounding spaces do not count toward the length check
            // below.
            phoneNum = mEdPhone.getText().toString().trim();

            if (!TextUtils.isEmpty(phoneNum)) {
                mRlClean.setVisibility(View.VISIBLE);
                // Only an exact length match enables next; being one digit short or one digit over
                // disables it.
                if (phoneNum.length() == AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            } else {
                mRlClean.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected String getPageName() {
        return "page_pre_login";
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch that reaches the activity hides the keyboard and
        // returns that call's result, so super.onTouchEvent is skipped in that case.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the auth lock, MainActivity is started before the normal
        // back handling finishes this screen.
        if (isFromAuthLock) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Receives the checkPhoneNumber result. A null response means no network, and any other
     * response goes to parseResult.
     */
    private final ProgressDlgUiCallback<GbResponse> mCheckPhoneNumberUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                // 返回用户号码判断结果
                parseResult(gbResponse);
            } else {
                ToastHelper.showToast(LoginActivity.this, R.string.no_network);
            }
        }
    };

    private void parseResult(GbResponse gbResponse) {
        // Each branch that opens another screen also adds this activity to AppManager's temp list.
        // Any other code is shown as a toast, and an exception such as invalid JSON data is
        // swallowed without a message.
        try {
            // 当前无账户
            if ("0023".equals(gbResponse.getCode())) {
                RegisterActivity.startActivity(this, phoneNum);
                AppManager.getAppManager().addActivityToTemp(this);
            } else if ("0000".equals(gbResponse.getCode())) {
                JSONObject dataJson = new JSONObject(gbResponse.getData());
                // 是否已设置登录密码
                boolean isHasLoginPw = dataJson.optBoolean("password", false);
                // A missing "password" field counts as false, which leads to verification-code
                // login.
                if (isHasLoginPw) {
                    PwdLoginActivity.startActivity(this, phoneNum);
                    AppManager.getAppManager().addActivityToTemp(this);
                } else {
                    VerifyCodeLoginActivity.startActivity(LoginActivity.this, phoneNum, false);
                    AppManager.getAppManager().addActivityToTemp(this);
                }
            } else {
                ToastHelper.showToast(this, gbResponse);
            }
        } catch (Exception e) {
            return;
        }
    }

    @OnClick({R.id.login_cancel_rl, R.id.login_phone_cancel_rl, R.id.login_next_btn})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.login_cancel_rl:
                finish();
                break;
            case R.id.login_phone_cancel_rl:
                // Clearing the text fires the watcher, which hides the clear control again.
                mEdPhone.setText("");
                break;
            case R.id.login_next_btn:
                loginOrRegister();
                break;
        }
    }

    private void loginOrRegister() {
        // The length is checked again from the field here instead of relying on the enabled state
        // of the button.
        if (isPhoneValid()) {
            LoginManager.getInstance().checkPhoneNumber(this, mCheckPhoneNumberUICallback, phoneNum);
        }
    }

    /**
     * Refreshes phoneNum from the field. Empty input returns false with no message, a short number
     * shows a toast and returns false, and any length at or above the constant passes.
     */
    private boolean isPhoneValid() {
        phoneNum = mEdPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() < AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                ToastHelper.showToast(this, "请输入正确的手机号码");
                return false;
            }

            return true;
        }

        return false;
    }

}
