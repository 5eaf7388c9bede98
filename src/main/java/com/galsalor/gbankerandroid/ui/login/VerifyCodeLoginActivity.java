/*
 * Logs a user in with an SMS verification code sent to a phone number taken from the launch
 * extras. initView registers a local broadcast receiver for VERIFY_CLOCK and starts
 * VerifyCodeTimerService with the phone number. The receiver either sends the SMS code when a
 * broadcast carries sendCode, or shows the remaining seconds and switches to a resend state at
 * zero. The voice-code request, the SMS resend and the login each run as a LoginManager job whose
 * ProgressDlgUiCallback updates the views. onDestroy cancels the voice countdown and any pending
 * jobs, then unregisters the receiver.
 */
package com.galsalor.gbankerandroid.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.service.VerifyCodeTimerService;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.LoginResult;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.CountDownTimerWithPause;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VerifyCodeLoginActivity extends BaseActivity {

    private static final String TAG = VerifyCodeLoginActivity.class.getSimpleName();
    private static final String KEY_PHONE_NUM = "phoneNum";
    private static final String KEY_HAS_LOGIN_PWD = "hasLoginPwd";
    /**
     * Seconds left as last broadcast by the timer service; it becomes -1 when a broadcast has no
     * timer extra.
     */
    private int lastTime;

    @InjectView(R.id.code_login_phone_tv)
    TextView mTvPhone;
    @InjectView(R.id.code_login_code_edit)
    EditText mEdCode;
    @InjectView(R.id.code_login_verify_resend_rl)
    RelativeLayout mRlVerifyResend;
    @InjectView(R.id.code_login_verify_time_tv)
    TextView mTvVerifyTime;
    @InjectView(R.id.code_login_btn)
    Button mBtnLogin;
    @InjectView(R.id.code_login_pwd_login_tv)
    TextView mTvPwdLogin;
    @InjectView(R.id.register_voice_ll)
    LinearLayout mLlVoice;
    @InjectView(R.id.register_voice_tv)
    TextView mTvVoice;
    @InjectView(R.id.register_resend_text_tv)
    TextView mTvResend;
    @InjectView(R.id.code_login_no_pwd_tv)
    TextView mTvNoPwd;

    private String phoneNum;
    /**
     * Trimmed text of the code field, refreshed by the text watcher and again at validation, then
     * passed to loginByValid.
     */
    private String verifyCode;

    /**
     * Handles to in-flight requests, kept so cancelJobs can cancel them when the activity is
     * destroyed.
     */
    private ConcurrentManager.IJob mSendCodeJob;
    private ConcurrentManager.IJob mSendVoiceJob;
    private boolean hasLoginPwd;


    /**
     * Enables the login button as soon as the trimmed code is non-empty; the six-digit length
     * check is left to isLoginTextValid on click.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            verifyCode = mEdCode.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length() <= 0) {
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        }
    };

    /**
     * On success, finishes every activity held in AppManager's temp list, then this one. On
     * failure, shows a toast built from the response, with login_code_err as the fallback string
     * resource.
     */
    private final ProgressDlgUiCallback<LoginResult> mLoginUiCallback = new ProgressDlgUiCallback<LoginResult>(this) {
        @Override
        protected void processResult(LoginResult loginResult) {
            if (loginResult.isSuccess()) {
                AppManager.getAppManager().finishAllTempActivity();
                VerifyCodeLoginActivity.this.finish();
            } else {
                ToastHelper.showToast(VerifyCodeLoginActivity.this, loginResult.getResponse(), R.string.login_code_err);
            }

        }
    };

    /**
     * Success starts the 60-second voice countdown, which keeps the voice text disabled until
     * onFinish. A failed or null response undoes sendVoiceCode instead, re-enabling the text and
     * restoring its label and gold colour.
     */
    private final ProgressDlgUiCallback<GbResponse> mSendVoiceUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    voiceVerfiyCounterTimer.start();
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, R.string.reg_send_voice_succ);

                } else {
                    mTvVoice.setEnabled(true);
                    mTvVoice.setText("语音验证码");
                    mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, gbResponse);
                }
            } else {
                mTvVoice.setEnabled(true);
                mTvVoice.setText("语音验证码");
                mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
                ToastHelper.showToast(VerifyCodeLoginActivity.this,R.string.no_network);
            }
        }
    };
    /**
     * Success restarts the timer service so a new countdown begins. Failure, or a null response,
     * stops the service and jumps straight to the timeout state so the user can try again.
     */
    private final ProgressDlgUiCallback<GbResponse> repeatSendMmsUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    mTvResend.setText("6位数字验证码已发送到");
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, R.string.reg_send_sms_succ);
                    startTimerService();
                } else {
                    stopTimerService();
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, gbResponse);
                    setTimeOutTextAndColor();
                }
            } else {
                stopTimerService();
                ToastHelper.showToast(VerifyCodeLoginActivity.this,R.string.no_network);
                setTimeOutTextAndColor();
            }
        }
    };


    /**
     * Counts down 60000 ms in 1000 ms ticks, and the label shows whole seconds by integer
     * division. For example, 42300 ms left shows 42.
     */
    private CountDownTimerWithPause voiceVerfiyCounterTimer = new CountDownTimerWithPause(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mTvVoice.setText("语音验证码" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mTvVoice.setEnabled(true);
            mTvVoice.setText("语音验证码");
            mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
        }
    };

    // Receives countdown ticks from VerifyCodeTimerService, or a request to send the SMS code
    private BroadcastReceiver verifyClockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A sendCode broadcast takes precedence, and any timer extra it carries is ignored.
            boolean sendCode = intent.getBooleanExtra("sendCode", false);
            if (sendCode) {
                sendVerifyCode();
            } else {
                lastTime = intent.getIntExtra("timer", -1);
                // Zero switches to the resend state; the -1 default matches neither branch, so
                // nothing changes.
                if (lastTime == 0) {
                    setTimeOutTextAndColor();
                } else if (lastTime > 0) {
                    mTvResend.setText("6位数字验证码已发送到");
                    mTvVerifyTime.setText(lastTime + "s");
                    // Reveals the voice-code option once 50 or fewer seconds remain. Nothing here
                    // hides it again.
                    if (lastTime <= 50) {
                        if (mLlVoice.getVisibility() == View.GONE) {
                            mLlVoice.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    public static void startActivity(Context context, String phoneNum, boolean hasLoginPwd) {
        Intent intent = new Intent(context, VerifyCodeLoginActivity.class);
        // The extras are stored under the KEY_ constants, while getBundleData reads them with
        // matching literal strings, so both must stay equal.
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        intent.putExtra(KEY_HAS_LOGIN_PWD, hasLoginPwd);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // With a null bundle, phoneNum stays null and hasLoginPwd stays false.
        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
            hasLoginPwd = bundle.getBoolean("hasLoginPwd", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }


    @Override
    public void initView() {
        // Reads hasLoginPwd, so getBundleData must already have run. Exactly one of the
        // password-login link and the no-password text is shown.
        if (hasLoginPwd) {
            mTvPwdLogin.setVisibility(View.VISIBLE);
            mTvNoPwd.setVisibility(View.GONE);
        } else {
            mTvPwdLogin.setVisibility(View.GONE);
            mTvNoPwd.setVisibility(View.VISIBLE);
        }
        // The resend row stays disabled until setTimeOutTextAndColor enables it at the end of a
        // countdown.
        mRlVerifyResend.setEnabled(false);
        mEdCode.addTextChangedListener(textWatcher);
        initVerifyCode();
    }

    private void initVerifyCode() {
        // The receiver is registered before the service starts, so broadcasts the service sends
        // straight away are not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(verifyClockReceiver, new IntentFilter("com.galsalor.gbankerandroid.VERIFY_CLOCK"));
        startTimerService();
    }

    private void startTimerService() {
        Intent verifyIntent = new Intent(this, VerifyCodeTimerService.class);
        verifyIntent.putExtra("phone", phoneNum);
        startService(verifyIntent);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(phoneNum)) {
            mTvPhone.setText(phoneNum);
        }
    }

    @Override
    protected String getPageName() {
        return "page_code_login";
    }

    private void setResendTextAndColor() {
        // Clearing the code field fires the text watcher, which disables the login button.
        mEdCode.setText("");
        mTvVerifyTime.setTextColor(getResources().getColor(R.color.gray_font));
        mRlVerifyResend.setEnabled(false);
        mTvResend.setText("6位数字验证码已发送到");
    }

    private void setTimeOutTextAndColor() {
        mTvVerifyTime.setText("重新发送");
        mTvVerifyTime.setTextColor(getResources().getColor(R.color.gold_font));
        mRlVerifyResend.setEnabled(true);
        mTvResend.setText("重新发送验证码到");
    }

    /**
     * Called only from the receiver's sendCode branch. It resets the views first, then the result
     * arrives in repeatSendMmsUiCallback.
     */
    private void sendVerifyCode() {
        setResendTextAndColor();
        mSendCodeJob = LoginManager.getInstance().sendLoginSms(this, repeatSendMmsUiCallback, phoneNum);
    }

    @Override
    @OnClick({R.id.code_login_btn, R.id.code_login_pwd_login_tv, R.id.register_voice_tv, R.id.code_login_verify_resend_rl})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.code_login_verify_resend_rl:
                // Resend only starts the timer service. The SMS itself goes out from the receiver
                // when a sendCode broadcast arrives.
                startTimerService();
                break;
            case R.id.register_voice_tv:
                sendVoiceCode();
                break;
            case R.id.code_login_btn:
                codeLogin();
                break;
            case R.id.code_login_pwd_login_tv:
                PwdLoginActivity.startActivity(this, phoneNum);
                // Adds this activity to the temp list and then finishes it.
                AppManager.getAppManager().addActivityToTemp(this);
                VerifyCodeLoginActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void sendVoiceCode() {
        mTvVoice.setEnabled(false);
        mTvVoice.setTextColor(getResources().getColor(R.color.gray_font));
        mSendVoiceJob = LoginManager.getInstance().loginSubmitPhoneSendVoice(VerifyCodeLoginActivity.this, mSendVoiceUiCallback, phoneNum);
    }

    private void codeLogin() {
        if (isLoginTextValid()) {
            LoginManager.getInstance().loginByValid(this, mLoginUiCallback, phoneNum, verifyCode);
        }
    }


    /**
     * An empty code returns false with no message. For example, "12345" shows a length toast and
     * returns false, while "123456" is valid. Only the length is checked, not whether the
     * characters are digits.
     */
    private boolean isLoginTextValid() {
        boolean isValid = false;
        verifyCode = mEdCode.getText().toString().trim();
        if (!TextUtils.isEmpty(verifyCode)) {
            if (verifyCode.length() != 6) {
                ToastHelper.showToast(VerifyCodeLoginActivity.this, "验证码长度应为6位");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void stopTimerService() {
        Intent verifyIntent = new Intent(this, VerifyCodeTimerService.class);
        stopService(verifyIntent);
    }

    /**
     * Each job is nulled after it is cancelled, so a second call does nothing.
     */
    private void cancelJobs() {
        if (mSendVoiceJob != null) {
            mSendVoiceJob.cancelJob();
            mSendVoiceJob = null;
        }
        if (mSendCodeJob != null) {
            mSendCodeJob.cancelJob();
            mSendCodeJob = null;
        }
    }

    @Override
    protected void onDestroy() {

        // Any exception from these steps is swallowed, so super.onDestroy always runs.
        try {
            voiceVerfiyCounterTimer.cancel();
            cancelJobs();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(verifyClockReceiver);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }
}
