/*
 * Lets the current user change the login password by entering the old one, a new one and a repeat.
 * After each edit the text watcher enables submit exactly when all three fields are non-empty. The
 * submit listener checks emptiness, a six-character minimum and that the new and repeated
 * passwords match, then sends the change through LoginManager; success shows a dialog that
 * finishes the screen. The reset link instead requests an SMS for the user's phone and opens the
 * find-password screen. Touches outside a focused field hide the keyboard.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.login;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.passwd.find.login.FindLoginPwdActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ModifyLoginPasswordActivity extends BaseActivity {

    @InjectView(R.id.mod_passwd_et_prev_passwd)
    EditText mEtPrevPasswd;

    @InjectView(R.id.mod_passwd_et_new_passwd)
    EditText mEtNewPasswd;

    @InjectView(R.id.mod_passwd_et_re_passwd)
    EditText mEtRePasswd;

    @InjectView(R.id.mod_passwd_tv_reset)
    TextView mTvReset;

    @InjectView(R.id.mod_passwd_btn_submit)
    Button mBtnSubmit;
    /**
     * Holds the job of the most recent request, whether SMS or password change, so onDestroy can
     * cancel it.
     */
    private ConcurrentManager.IJob mJob;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_passwd;
    }

    @Override
    public void initView() {
        // The new-password hint comes from PromptInfoHelper rather than from the layout.
        mEtNewPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(this));
        mBtnSubmit.setOnClickListener(mBtnSubmitClicked);
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each click is reported to VdsAgent first and is then logged to UmsAgent under
                // this page's name.
                VdsAgent.onClick(this, v);
                UmsAgent.onEvent(ModifyLoginPasswordActivity.this, getPageName(), "clk_changepwd");
                // The phone is read from the current user info at click time, and it is read again
                // in the callback.
                String mPhone = LoginManager.getInstance().getUserInfo(ModifyLoginPasswordActivity.this).getPhone();
                mJob = LoginManager.getInstance().findLoginPasswordSendSms(ModifyLoginPasswordActivity.this, mUiFindPasswdCallback, mPhone);
            }
        });

        // One watcher on all three fields re-evaluates the submit button after any edit.
        mEtPrevPasswd.addTextChangedListener(textWatcher);
        mEtNewPasswd.addTextChangedListener(textWatcher);
        mEtRePasswd.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_changepwd";
    }

    @Override
    protected void onDestroy() {
        if (mJob != null) {
            mJob.cancelJob();
        }
        super.onDestroy();
    }

    private void onPasswordModified() {
        // The dialog cannot be cancelled, so the OK button, which finishes this activity, is the
        // only way to close it.
        new IOSAlertDialog(this).builder().setTitle("密码修改成功")
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        finish();
                    }
                }).show();
    }

    //用于找回密码
    private final ProgressDlgUiCallback<GbResponse> mUiFindPasswdCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            // A null response is treated as no network, and a failed one shows a toast built from
            // the response. Success opens FindLoginPwdActivity with the phone.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    String mPhone = LoginManager.getInstance().getUserInfo(ModifyLoginPasswordActivity.this).getPhone();
                    FindLoginPwdActivity.startActivity(ModifyLoginPasswordActivity.this, mPhone);
                } else {
                    ToastHelper.showToast(ModifyLoginPasswordActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, R.string.no_network);
            }

        }
    };
    private final View.OnClickListener mBtnSubmitClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The checks run in a fixed order and stop at the first failure, focusing that field
            // and showing its message. The order is previous, new, then repeated password, and
            // each field is checked first for emptiness and then for a length under 6. For
            // example, a previous password of "12345" fails the length check even if the other
            // fields are empty.
            if (!checkTextNotEmpty(mEtPrevPasswd)) {
                mEtPrevPasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.mod_passwd_err_invalid_pre_passwd));
            } else if (mEtPrevPasswd.length() < 6) {
                mEtPrevPasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.err_password_empty_too_short));
            } else if (!checkTextNotEmpty(mEtNewPasswd)) {
                mEtNewPasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.mod_passwd_err_invalid_new_passwd));
            } else if (mEtNewPasswd.length() < 6) {
                mEtNewPasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.err_password_empty_too_short));
            } else if (!checkTextNotEmpty(mEtRePasswd)) {
                mEtRePasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.mod_passwd_err_invalid_re_passwd));
            } else if (mEtRePasswd.length() < 6) {
                mEtRePasswd.requestFocus();
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.err_password_empty_too_short));
            } else {
                String newPasswd = mEtNewPasswd.getText().toString();
                String rePasswd = mEtRePasswd.getText().toString();
                // This is reached only when all three fields have at least six characters. For
                // example, new "abc123" and repeat "abc124" fail here and focus the repeat field;
                // the previous password is never compared with the new one.
                if (!newPasswd.equals(rePasswd)) {
                    mEtRePasswd.requestFocus();
                    ToastHelper.showToast(ModifyLoginPasswordActivity.this, getString(R.string.mod_passwd_err_re_passwd_unequal));
                } else {
                    UmsAgent.onEvent(ModifyLoginPasswordActivity.this, getPageName(), "clk_change");
                    // The previous and new texts are sent, while the repeat is used only for the
                    // match check above.
                    mJob = LoginManager.getInstance().modifyLoginPassword(ModifyLoginPasswordActivity.this, mModifyPasswdCallback,
                            mEtPrevPasswd.getText().toString(), newPasswd);
                }

            }
        }
    };
    private final ProgressDlgUiCallback<GbResponse> mModifyPasswdCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse response) {
            // The SMS callback uses the same rule: null means no network and a failure shows a
            // toast from the response. Here, success opens the confirmation dialog.
            if (response != null) {
                if (response.isSucc()) {
                    onPasswordModified();
                } else {
                    ToastHelper.showToast(ModifyLoginPasswordActivity.this, response);
                }
            } else {
                ToastHelper.showToast(ModifyLoginPasswordActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * TextUtils.isEmpty is true only for null or zero-length text, so input made only of spaces
     * counts as non-empty.
     */
    private static boolean checkTextNotEmpty(EditText editText) {
        return !TextUtils.isEmpty(editText.getText());
    }

    /**
     * This tests only non-emptiness, not the six-character minimum, so submit can be enabled while
     * the click still rejects short input.
     */
    private boolean verifyInput() {
        return checkTextNotEmpty(mEtPrevPasswd) && checkTextNotEmpty(mEtNewPasswd) && checkTextNotEmpty(mEtRePasswd);
    }

    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            mBtnSubmit.setEnabled(verifyInput());
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined. Each focused field whose on-screen rectangle does not
        // contain the touch point hides the soft keyboard using that field's window token.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mEtPrevPasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtPrevPasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    ((InputMethodManager) mEtPrevPasswd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtPrevPasswd.getWindowToken(), 0);
            }
            if (mEtNewPasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtNewPasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    ((InputMethodManager) mEtNewPasswd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtNewPasswd.getWindowToken(), 0);
            }
            if (mEtRePasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtRePasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    ((InputMethodManager) mEtRePasswd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtRePasswd.getWindowToken(), 0);
            }
        }
        // The event is always passed on to super, so the touch still reaches its target after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
