/*
 * Drives the verification-code step of registration for a phone number passed in the starting
 * intent. A VerifyCodeTimerService is started with that number and talks back through a local
 * broadcast that carries either a remaining-seconds value, which updates the countdown label and
 * reveals the voice-code row, or a sendCode flag, which makes the activity request an SMS code.
 * Requests for SMS code, voice code and final registration go through LoginManager, and each
 * ProgressDlgUiCallback's processResult handles success, a server error response, or null (treated
 * as no network). The register button stays enabled only while the trimmed code is non-empty and
 * the agreement box is checked.
 */
package com.galsalor.gbankerandroid.ui.register;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.service.VerifyCodeTimerService;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity;
import com.galsalor.gbankerandroid.util.CountDownTimerWithPause;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class RegisterActivity extends BaseActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Intent extra key shared by startActivity, which writes it, and getBundleData, which reads
     * it.
     */
    private static final String KEY_PHONE_NUM = "phoneNum";

    /**
     * These fields are package-visible so the generated ViewInjector can assign them directly.
     */
    @InjectView(R.id.register_phone_tv)
    TextView mTvPhone;
    @InjectView(R.id.register_verify_code_edit)
    EditText mEdVerifyCode;
    @InjectView(R.id.register_verify_time_tv)
    TextView mTvVerifyTime;
    @InjectView(R.id.register_voice_tv)
    TextView mTvVoice;
    @InjectView(R.id.register_verify_resend_rl)
    RelativeLayout mRlVerifyResend;
    @InjectView(R.id.register_agree_box)
    CheckBox mCheckAgree;
    @InjectView(R.id.register_btn)
    Button mBtnRegister;
    @InjectView(R.id.register_voice_ll)
    LinearLayout mLlVoice;
    @InjectView(R.id.register_resend_text_tv)
    TextView mTvResend;
    @InjectView(R.id.register_protocol_tv)
    TextView mTvProtocol;

    /**
     * Sent with every code request, the timer service start and registration; stays null if the
     * extra is absent.
     */
    private String phoneNum;
    /**
     * Refreshed from the edit box by the text watcher, onChecked and isCodeValid, so register
     * always submits the latest trimmed input.
     */
    private String verifyCode;
    /**
     * Held only so onDestroy can cancel the requests still in flight.
     */
    private ConcurrentManager.IJob mSendCodeJob;
    private ConcurrentManager.IJob mSendVoiceJob;


    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            verifyCode = mEdVerifyCode.getText().toString().trim();
            // Trimmed input decides the state: typing only spaces yields an empty code and keeps
            // the button disabled.
            if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() > 0 && mCheckAgree.isChecked()) {
                mBtnRegister.setEnabled(true);
            } else {
                mBtnRegister.setEnabled(false);
            }
        }
    };

    /**
     * Counts down 60 seconds in one-second ticks on the voice-code label; it is started only after
     * a voice request succeeds.
     */
    private CountDownTimerWithPause voiceVerfiyCounterTimer = new CountDownTimerWithPause(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 42,300 ms left shows 42.
            mTvVoice.setText("语音验证码" + millisUntilFinished / 1000 + "秒");
        }

        public void onFinish() {
            // Undoes the disabled state and gray color that sendVoiceCode applied before the
            // request.
            mTvVoice.setEnabled(true);
            mTvVoice.setText("语音验证码");
            mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
        }
    };


    /**
     * On success it moves to SetLoginPwdActivity with the phone and this class's simple name, and
     * adds this activity to AppManager's temp list instead of finishing it here.
     */
    private final ProgressDlgUiCallback<GbResponse> registerCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(RegisterActivity.this, "注册成功");
                    SetLoginPwdActivity.startActivity(RegisterActivity.this, phoneNum, RegisterActivity.class.getSimpleName());
                    AppManager.getAppManager().addActivityToTemp(RegisterActivity.this);
                } else {
                    ToastHelper.showToast(RegisterActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(RegisterActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Any outcome other than success puts the voice label back in its clickable state, since
     * sendVoiceCode disabled it before sending; the countdown runs only on success.
     */
    private final ProgressDlgUiCallback<GbResponse> mSendVoiceUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    voiceVerfiyCounterTimer.start();
                    ToastHelper.showToast(RegisterActivity.this, R.string.reg_send_voice_succ);
                } else {
                    mTvVoice.setEnabled(true);
                    mTvVoice.setText("语音验证码");
                    mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
                    ToastHelper.showToast(RegisterActivity.this, gbResponse);
                }
            } else {
                mTvVoice.setEnabled(true);
                mTvVoice.setText("语音验证码");
                mTvVoice.setTextColor(getResources().getColor(R.color.gold_font));
                ToastHelper.showToast(RegisterActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Success restarts the timer service so a fresh countdown begins; any failure stops the
     * service and shows the timeout state so the user can tap resend again.
     */
    private final ProgressDlgUiCallback<GbResponse> repeatSendMmsUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    mTvResend.setText("6位数字验证码已发送到");
                    ToastHelper.showToast(RegisterActivity.this, R.string.reg_send_sms_succ);
                    startTimerService();
                } else {
                    stopTimerService();
                    ToastHelper.showToast(RegisterActivity.this, gbResponse);
                    setTimeOutTextAndColor();
                }
            } else {
                stopTimerService();
                ToastHelper.showToast(RegisterActivity.this, R.string.no_network);
                setTimeOutTextAndColor();
            }
        }
    };


    /**
     * Receives updates from the timer service on the VERIFY_CLOCK action registered in
     * initVerifyCode.
     */
    private BroadcastReceiver verifyClockReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean shouldSendCode = intent.getBooleanExtra("sendCode", false);
            // A true sendCode flag takes priority and triggers the SMS request; the timer extra is
            // then ignored.
            if (shouldSendCode) {
                sendVerifyCode();
            } else {
                // A missing timer extra gives -1, which matches neither branch and changes
                // nothing.
                lastTime = intent.getIntExtra("timer", -1);
                if (lastTime == 0) {
                    setTimeOutTextAndColor();
                } else if (lastTime > 0) {
                    mTvResend.setText("6位数字验证码已发送到");
                    mTvVerifyTime.setText(lastTime + "s");
                    // The voice row appears once 50 or fewer seconds remain: 51 keeps it hidden,
                    // 50 shows it, and later ticks skip the change because it is already visible.
                    if (lastTime <= 50 && mLlVoice.getVisibility() == View.GONE) {
                        mLlVoice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Last remaining-seconds value received from the timer service.
     */
    private int lastTime;

    public static void startActivity(Context context, String phoneNum) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        context.startActivity(intent);
    }

    /**
     * If the bundle is null or the phone number empty, the phone label keeps its layout text.
     */
    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            phoneNum = bundle.getString(KEY_PHONE_NUM);
            if (!TextUtils.isEmpty(phoneNum)) {
                mTvPhone.setText(phoneNum);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        mEdVerifyCode.addTextChangedListener(textWatcher);
        // Checked by default; a state change here fires onChecked, which leaves the button
        // disabled because the code box is still empty.
        mCheckAgree.setChecked(true);
        // Resend stays disabled until the countdown reaches zero or a send fails.
        mRlVerifyResend.setEnabled(false);
        initVerifyCode();
    }

    /**
     * 初始化验证码
     */
    private void initVerifyCode() {
        // The receiver is registered before the service starts so updates sent right after start
        // are delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(verifyClockReceiver, new IntentFilter("com.galsalor.gbankerandroid.VERIFY_CLOCK"));
        startTimerService();
    }

    /**
     * 调用服务
     */
    private void startTimerService() {
        Intent intent = new Intent(this, VerifyCodeTimerService.class);
        intent.putExtra("phone", phoneNum);
        // Calling startService again while the service runs delivers this intent to the running
        // instance instead of creating a second one.
        startService(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageName() {
        return "page_register";
    }

    @Override
    @OnClick({R.id.register_btn, R.id.register_protocol_tv, R.id.register_verify_resend_rl,
            R.id.register_voice_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.register_voice_tv:
                sendVoiceCode();
                break;
            case R.id.register_verify_resend_rl:
                // Resend only restarts the timer service; the SMS request itself is sent when the
                // service broadcasts sendCode.
                startTimerService();
                break;
            case R.id.register_protocol_tv:
                seeProtocol();
                break;
            case R.id.register_btn:
                register();
                break;
        }
    }

    /**
     * 设置验证按钮的值和颜色
     */
    private void setResendTextAndColor() {
        // Clearing the code box also fires the text watcher, which disables the register button.
        mEdVerifyCode.setText("");
        mTvVerifyTime.setTextColor(getResources().getColor(R.color.gray_font));
        mRlVerifyResend.setEnabled(false);
        mTvResend.setText("6位数字验证码已发送到");
    }

    /**
     * 设置验证按钮的值和颜色 超时情况
     */
    private void setTimeOutTextAndColor() {
        mTvVerifyTime.setText("重新发送");
        mTvVerifyTime.setTextColor(getResources().getColor(R.color.gold_font));
        // Enabling the resend area is what makes register_verify_resend_rl clicks effective again.
        mRlVerifyResend.setEnabled(true);
        mTvResend.setText("重新发送验证码到");
    }

    private void sendVerifyCode() {
        setResendTextAndColor();
        // The returned job is kept so onDestroy can cancel it.
        mSendCodeJob = LoginManager.getInstance().registerSubmitPhone(this, repeatSendMmsUiCallback, phoneNum);
    }

    private void seeProtocol() {
        String cachedProtocol = PreferenceHelper.getUserProtocolForId(this, "1");
        // A protocol URL cached in preferences under id "1" wins; an empty or missing cache falls
        // back to the built-in page.
        String protocolUrl = TextUtils.isEmpty(cachedProtocol) ? "https://static02.app.example/static/html/app/protocol/userProtocol.html" : cachedProtocol;
        FAQActivity.startActivity(this,
                protocolUrl);
    }

    private void sendVoiceCode() {
        // Disabled before sending to block repeat taps; re-enabled by the voice callback on
        // failure or by the timer's onFinish.
        mTvVoice.setEnabled(false);
        mTvVoice.setTextColor(getResources().getColor(R.color.gray_font));
        mSendVoiceJob = LoginManager.getInstance().registerSubmitPhoneSendVoice(this, mSendVoiceUiCallback, phoneNum);
    }

    private void register() {
        // An empty code silently does nothing, and a short code only shows a toast; the request is
        // sent only for six or more characters.
        if (isCodeValid()) {
            LoginManager.getInstance().registerByValid(this, registerCallback, phoneNum, verifyCode);
        }
    }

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

    private boolean isCodeValid() {
        boolean valid = false;
        // Examples: "12345" shows the six-digit toast and returns false, "123456" returns true,
        // and "1234567" also returns true because only a lower bound is checked.
        verifyCode = mEdVerifyCode.getText().toString().trim();
        if (!TextUtils.isEmpty(verifyCode)) {
            if (verifyCode.length() < 6) {
                ToastHelper.showToast(this, "验证码应该为6位");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @OnCheckedChanged(R.id.register_agree_box)
    void onChecked(boolean isChecked) {
        // Applies the same rule as the text watcher, so checking or unchecking the box and typing
        // both keep the button state consistent.
        verifyCode = mEdVerifyCode.getText().toString().trim();
        if (isChecked && !TextUtils.isEmpty(verifyCode) && verifyCode.length() > 0) {
            mBtnRegister.setEnabled(true);
        } else {
            mBtnRegister.setEnabled(false);
        }
    }

    /**
     * 停止验证码的倒计时
     */
    private void stopTimerService() {
        // An explicit intent naming the service class is enough to stop it; no extras are needed.
        Intent intent = new Intent(this, VerifyCodeTimerService.class);
        stopService(intent);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from cleanup, such as unregistering a receiver that was never registered, are
        // swallowed so super.onDestroy always runs.
        try {
            cancelJobs();
            if (voiceVerfiyCounterTimer != null) {
                voiceVerfiyCounterTimer.cancel();
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(verifyClockReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
