/*
 * Lets a logged-in user change the payment password by entering the old one and then the new one
 * twice, and sends both to LoginManager.modifyPayPassword. initView wires the submit button and
 * one shared text watcher onto all three fields, and initData reads the user's phone for the reset
 * link. The submit listener runs its checks before starting the request and keeps the returned job
 * in mJob so that onDestroy can cancel it. mModifyPasswdCallback closes the screen on success and
 * shows a message otherwise, and a press outside a focused field hides the soft keyboard.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.payment;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.passwd.find.payment.FindPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ModifyPaymentPasswordActivity extends BaseActivity {

    @InjectView(R.id.mod_passwd_et_prev_passwd)
    EditText mEtPrevPasswd;
    @InjectView(R.id.mod_passwd_et_new_passwd)
    EditText mEtNewPasswd;
    @InjectView(R.id.mod_passwd_et_re_passwd)
    EditText mEtRePasswd;
    @InjectView(R.id.mod_passwd_btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.resetPayPasswd)
    AppCompatTextView mTvResetPayPasswd;

    /**
     * Set only when a request is started, and cancelled in onDestroy if one is still held.
     */
    private ConcurrentManager.IJob mJob;

    /**
     * Stays null when LoginManager returns no user info, and is passed to the reset screen as it
     * is.
     */
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_passwd;
    }

    @Override
    public void initView() {
        // A failure while building the prompt is only logged, so the field keeps its layout hint
        // and the rest of initView still runs.
        try {
            mEtNewPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBtnSubmit.setOnClickListener(mBtnSubmitClicked);

        // The same watcher on all three fields re-checks the button after any edit, so the button
        // is enabled only while none of the fields is empty.
        mEtPrevPasswd.addTextChangedListener(textWatcher);
        mEtNewPasswd.addTextChangedListener(textWatcher);
        mEtRePasswd.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            mPhone = userInfo.getPhone();
        }

        mTvResetPayPasswd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The reset screen opens only when StringUtil.isEmail does not class the stored
                // phone as an email; otherwise the tap does nothing.
                if (!StringUtil.isEmail(mPhone)) {
                    FindPaymentPasswordActivity.startActivity(ModifyPaymentPasswordActivity.this, 1, mPhone, true);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "page_paypwd";
    }

    @Override
    protected void onDestroy() {
        if (mJob != null) mJob.cancelJob();
        super.onDestroy();
    }

    private void onPasswordModified() {
        finish();
    }

    /**
     * Any non-empty text counts as filled, including text made only of spaces.
     */
    private static boolean checkTextNotEmpty(EditText mEtText) {
        return !TextUtils.isEmpty(mEtText.getText());
    }

    private boolean verifyInput() {
        return checkTextNotEmpty(mEtPrevPasswd) && checkTextNotEmpty(mEtNewPasswd) && checkTextNotEmpty(mEtRePasswd);
    }

    /**
     * Created as a field initializer, so it already exists when initView attaches it.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            mBtnSubmit.setEnabled(verifyInput());
        }
    };

    private final View.OnClickListener mBtnSubmitClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Checks run in field order, emptiness before length, and stop at the first failure,
            // which focuses that field and shows its message. For example, a 5-character old
            // password gets the too-short message on the old field even if the other fields are
            // empty.
            if (!checkTextNotEmpty(mEtPrevPasswd)) {
                mEtPrevPasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.mod_passwd_err_invalid_pre_passwd);
                return;
            }
            if (mEtPrevPasswd.length() < 6) {
                mEtPrevPasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.err_password_empty_too_short);
                return;
            }
            if (!checkTextNotEmpty(mEtNewPasswd)) {
                mEtNewPasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.mod_passwd_err_invalid_new_passwd);
                return;
            }
            if (mEtNewPasswd.length() < 6) {
                mEtNewPasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.err_password_empty_too_short);
                return;
            }
            if (!checkTextNotEmpty(mEtRePasswd)) {
                mEtRePasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.mod_passwd_err_invalid_re_passwd);
                return;
            }
            if (mEtRePasswd.length() < 6) {
                mEtRePasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.err_password_empty_too_short);
                return;
            }

            // Lengths are already checked, so this only compares the text. A new password abcdef
            // with confirmation abcdeg fails here and focuses the confirmation field.
            String newPasswd = mEtNewPasswd.getText().toString();
            String rePasswd = mEtRePasswd.getText().toString();
            if (!newPasswd.equals(rePasswd)) {
                mEtRePasswd.requestFocus();
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.mod_passwd_err_re_passwd_unequal);
                return;
            }

            // The analytics event is logged only after every check passes, just before the request
            // starts.
            UmsAgent.onEvent(ModifyPaymentPasswordActivity.this, getPageName(), "clk_finish");
            mJob = LoginManager.getInstance().modifyPayPassword(ModifyPaymentPasswordActivity.this,
                    mModifyPasswdCallback,
                    mEtPrevPasswd.getText().toString(),
                    newPasswd);
        }
    };

    /**
     * Built with the activity during field initialization. A null response is treated as no
     * network, a successful one shows the success toast and closes the screen, and any other
     * response is passed to ToastHelper to show.
     */
    private final ProgressDlgUiCallback<GbResponse> mModifyPasswdCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.mod_passwd_pay_succ);
                    onPasswordModified();
                } else {
                    ToastHelper.showToast(ModifyPaymentPasswordActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(ModifyPaymentPasswordActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starts this check. For each focused field, a press outside its visible
        // rectangle hides the keyboard tied to that field's window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mEtPrevPasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtPrevPasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    View v = mEtPrevPasswd;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            if (mEtNewPasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtNewPasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    View v = mEtNewPasswd;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            if (mEtRePasswd.isFocused()) {
                Rect outRect = new Rect();
                mEtRePasswd.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    View v = mEtRePasswd;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is passed on in every case, so the touch still reaches the views whether or
        // not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }
}
