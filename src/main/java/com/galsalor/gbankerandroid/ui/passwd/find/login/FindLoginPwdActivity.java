/*
 * Runs the screen for recovering a login password: the user enters an SMS code, a new password
 * twice and, when required, a real name and ID number, then submits them through LoginManager. At
 * startup it asks VerifyManager whether the phone number has real-name info; the answer decides
 * whether the name and ID fields are shown and checked. It then registers a local receiver for the
 * VERIFY_CLOCK action and starts VerifyCodeTimerService. Those broadcasts either ask the screen to
 * request an SMS code or report the seconds left on the resend counter. A separate 60-second
 * CountDownTimerWithPause locks the voice-code link after a voice code is sent, and onDestroy
 * releases the timer and the receiver.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.service.VerifyCodeTimerService;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.CountDownTimerWithPause;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 找回设置登录密码第一步提交验证码页面
 *
 */
public class FindLoginPwdActivity extends BaseActivity {

    /**
     * Each of these fields is set by FindLoginPwdActivity$$ViewInjector.inject and nulled by its
     * reset.
     */
    @InjectView(R.id.fpa_1_title_tv)
    TextView titleTv;
    @InjectView(R.id.fpa_1_sms_et)
    EditText mEtAuthCode;
    @InjectView(R.id.fpa_1_count_down_timer)
    TextView mTvCounter;
    @InjectView(R.id.fpa_1_voice_verify)
    TextView mTvVoiceVerify;
    @InjectView(R.id.fpa_1_voice_verify_layout)
    LinearLayout mVoiceVerifyLayout;
    @InjectView(R.id.fpa_1_name)
    EditText mEtName;
    @InjectView(R.id.fpa_1_personal_id)
    EditText mEtPersonalId;
    @InjectView(R.id.fpa_1_real_info_container)
    LinearLayout mVgRealInfoContainer;
    @InjectView(R.id.fpa_1_real_info_container_space)
    LinearLayout mVgRealInfoContainerSpace;
    @InjectView(R.id.fpa_1_passwd_et1)
    EditText mEtPasswd;
    @InjectView(R.id.fpa_1_passwd_et2)
    EditText mEtPasswdConfirm;
    @InjectView(R.id.fpa_1_btn)
    Button mButton;
    /**
     * startActivity and getBundleData must use this same extra key.
     */
    private static final String KEY_PHONE_NUM = "phoneNum";
    /**
     * A missing or empty extra becomes an empty string, but a null bundle leaves this null. It is
     * sent with every request and shown masked in the title.
     */
    private String phoneNum;
    /**
     * These five fields are filled only by isInputValid, so they hold what was read at the last
     * submit attempt; setLoginPwd sends them.
     */
    private String mAuthCode;
    private String name; // 用户输入的姓名
    private String personId; // 用户输入的证件号码
    private String passwd1; // 用户输入的新密码
    private String passwd2; // 用户输入的确认密码


    // 找回密码的用户是否已经实名认证过了
    private boolean hasRealInfo;

    /**
     * This is the way to open the screen: the phone number is placed in the extras under
     * KEY_PHONE_NUM for getBundleData to read back.
     */
    public static void startActivity(Context context, String phoneNum) {
        Intent intent = new Intent(context, FindLoginPwdActivity.class);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_login_pwd;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            phoneNum = bundle.getString(KEY_PHONE_NUM);
            if (TextUtils.isEmpty(phoneNum)) {
                phoneNum = "";
            }
        }
    }

    /**
     * Handles the timer broadcasts registered in initVerifyCode. A true sendCode extra triggers an
     * SMS request. Otherwise the timer extra is the seconds left; when that extra is absent it
     * defaults to -1, which matches neither branch and is ignored.
     */
    private BroadcastReceiver verifyClockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean sendCode = intent.getBooleanExtra("sendCode", false);
            if (sendCode) {
                // 需要发送验证码
                sendVerifyCode();
            } else {
                lastTime = intent.getIntExtra("timer", -1);
                // A value of 0 means the countdown has ended, so the counter becomes the enabled
                // resend text. For example, timer=45 shows "45s" and, being at most 50, reveals
                // the voice-verify row if it is still INVISIBLE.
                if (lastTime == 0) {
                    setTimeOutTextAndColor();
                } else if (lastTime > 0) {
                    mTvCounter.setText(lastTime + "s");
                    // The reveal only happens from INVISIBLE, so it occurs once; a layout set to
                    // GONE is never shown by this branch.
                    if (lastTime <= 50 && mVoiceVerifyLayout
                            .getVisibility() == View.INVISIBLE) {
                        // 验证码倒计时少于某一个时间之后显示语音验证码
                        mVoiceVerifyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Locks the voice-verify link for 60000 ms and ticks every 1000 ms. Each tick puts the whole
     * seconds left into the disabled text: for example, 42500 ms left shows 42. onFinish restores
     * the clickable link, and only mSendVoiceUiCallback starts this timer.
     */
    private CountDownTimerWithPause voiceVerfiyCounterTimer = new CountDownTimerWithPause(60000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvVoiceVerify.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string
                    .fpa_voice_verify_disabled), millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            initSendVoiceText();
        }
    };
    /**
     * Holds the last seconds value from a timer broadcast and is read only inside the receiver.
     */
    private int lastTime;

    @Override
    public void initView() {
        // 默认语音验证按钮可以点击
        mTvVoiceVerify.setClickable(true);
        // 默认显示发送语音验证码
        mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));

        // The title shows the masked phoneNum, so it depends on getBundleData having already set
        // that field.
        String title = String.format(Locale.CHINA, getString(R.string.fpa_sms_sent), StringHelper
                .formatPhoneWithStars(phoneNum));
        titleTv.setText(title);

        // 设置hint
        mEtPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(this));
    }

    /**
     * The real-info query and the timer start run side by side. Until the query answers,
     * hasRealInfo stays false, so a submit made earlier skips the name and ID checks and sends
     * them empty.
     */
    @Override
    public void initData() {
        // 查询用户是否已实名认证
        VerifyManager.getInstance().queryUserHasRealInfo(FindLoginPwdActivity.this, phoneNum,
                queryUserHasRealInfoUiCallback);

        initVerifyCode();
    }

    /**
     * 查询当前手机号是否已实名认证
     */
    private final ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new
            ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
                // A null response counts as a network failure. On success, the flag and the
                // visibility of both real-info views are set together, so validation matches what
                // the user sees.
                @Override
                protected void processResult(GbResponse<RealInfo> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            hasRealInfo = gbResponse.getParsedResult().isHasRealInfo();
                            if (hasRealInfo) {
                                // 已实名认证，用户必须填写真实姓名、身份证号码
                                mVgRealInfoContainer.setVisibility(View.VISIBLE);
                                mVgRealInfoContainerSpace.setVisibility(View.VISIBLE);
                            } else {
                                mVgRealInfoContainer.setVisibility(View.GONE);
                                mVgRealInfoContainerSpace.setVisibility(View.GONE);
                            }
                        } else {
                            ToastHelper.showToast(FindLoginPwdActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(FindLoginPwdActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * The receiver is registered before the service starts, so broadcasts sent as soon as the
     * service runs already have a listener. onDestroy unregisters it.
     */
    private void initVerifyCode() {
        // 注册倒计时事件
        LocalBroadcastManager.getInstance(FindLoginPwdActivity.this).registerReceiver(verifyClockReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.VERIFY_CLOCK"));
        startTimerService();
    }

    /**
     * 设置重发按钮颜色为灰色状态
     */
    private void setResendTextAndColor() {
        // This only disables the counter; the tick broadcasts later overwrite its text.
        mTvCounter.setEnabled(false);
    }

    /**
     * 设置重发按钮字样为重新发送状态
     */
    private void setTimeOutTextAndColor() {
        mTvCounter.setText(R.string.reg_repeat_send_mms);
        mTvCounter.setEnabled(true);
    }

    /**
     * 启动短信计时器定时任务
     */
    private void startTimerService() {
        // The phone number travels in the "phone" extra. Tapping resend calls this again with the
        // same kind of intent.
        Intent intent = new Intent(FindLoginPwdActivity.this, VerifyCodeTimerService.class);
        intent.putExtra("phone", phoneNum);
        startService(intent);
    }

    /**
     * 停止短信计时器定时任务
     */
    private void stopTimerService() {
        Intent intent = new Intent(FindLoginPwdActivity.this, VerifyCodeTimerService.class);
        stopService(intent);
    }


    @Override
    @OnClick({R.id.fpa_1_voice_verify, R.id.fpa_1_count_down_timer, R.id.fpa_1_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches for the three views bound in the injector; any other id does nothing.
        switch (v.getId()) {
            case R.id.fpa_1_count_down_timer:
                // 重新发送验证码
                startTimerService();
                break;
            case R.id.fpa_1_voice_verify:
                // 显示提示
                showVoiceVerifyDialog();
                break;
            case R.id.fpa_1_btn:
                // 设置新的登录密码
                setLoginPwd();
                break;
        }
    }

    /**
     * 重新发送验证码
     */
    private void sendVerifyCode() {
        // The counter is disabled before the request so it cannot be tapped again while the SMS
        // request is pending. repeatSendMmsUiCallback then either restarts the timer service or
        // stops it and enables resend.
        setResendTextAndColor();
        LoginManager.getInstance().findLoginPasswordSendSms(this, repeatSendMmsUiCallback, phoneNum);
    }

    /**
     * A null or failed response goes through sendMmsError, so the counter always returns to an
     * enabled resend state instead of staying disabled.
     */
    private final ProgressDlgUiCallback<GbResponse> repeatSendMmsUiCallback = new ProgressDlgUiCallback<GbResponse>
            (this) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(FindLoginPwdActivity.this, R.string.reg_send_sms_succ);
                    startTimerService();
                } else {
                    sendMmsError();
                    ToastHelper.showToast(FindLoginPwdActivity.this, gbResponse);
                }
            } else {
                sendMmsError();
                ToastHelper.showToast(FindLoginPwdActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * 请求重新发送验证码错误，停止已经启动的定时器
     */
    private void sendMmsError() {
        // The service is stopped first so that no later tick broadcast overwrites the resend text
        // set next.
        stopTimerService();
        setTimeOutTextAndColor();
    }

    /**
     * 发送语音验证码提示
     */
    private void showVoiceVerifyDialog() {
        // The dialog cannot be dismissed by cancelling, so the user must pick a button. Only the
        // positive button sends the voice request, and it disables the link first so repeated taps
        // cannot send more requests; the negative button only reports the click.
        new IOSAlertDialog(FindLoginPwdActivity.this).builder().setCancelable(false).setTitle
                ("确认要接收语音验证码？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 发送语音验证码
                        mTvVoiceVerify.setClickable(false);
                        LoginManager.getInstance().findLoginPasswordSendVoice(FindLoginPwdActivity.this,
                                mSendVoiceUiCallback, phoneNum);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    /**
     * 发送语音验证码回调
     */
    private final ProgressDlgUiCallback<GbResponse> mSendVoiceUiCallback = new ProgressDlgUiCallback<GbResponse>
            (this) {
        // Success starts the 60 s lock, while any failure makes the link usable again at once.
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // 开始启动定时器
                    voiceVerfiyCounterTimer.start();
                    ToastHelper.showToast(FindLoginPwdActivity.this, R.string.reg_send_voice_succ);
                } else {
                    // 恢复语音验证按钮可点击
                    initSendVoiceText();
                    ToastHelper.showToast(FindLoginPwdActivity.this, gbResponse);
                }
            } else {
                // 恢复语音验证按钮可点击
                initSendVoiceText();
                ToastHelper.showToast(FindLoginPwdActivity.this, R.string.no_network);
            }
        }
    };


    /**
     * isInputValid also copies the inputs into mAuthCode, passwd1, name and personId, so it must
     * run before they are sent. passwd2 is used only for the match check.
     */
    private void setLoginPwd() {
        if (isInputValid()) {
            // 发送找回设置登录密码请求
            LoginManager.getInstance().findLoginPasswordSetNew(FindLoginPwdActivity.this, mAuthCode, passwd1,
                    name, personId,
                    mSetNewPasswdUiCallback, phoneNum);
        }
    }

    /**
     * 初始化发送语音验证码字样
     */
    private void initSendVoiceText() {
        mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
        mTvVoiceVerify.setClickable(true);
    }

    /**
     * 检查输入是否合法
     *
     * @return true：输入合法，false：输入非法
     */
    private boolean isInputValid() {
        // Checks run in screen order and stop at the first failure, which focuses that field and
        // shows its error. For example, a 5-character code fails the length-6 check and nothing
        // after it is examined.
        boolean result = false;
        // 获取用户输入
        mAuthCode = mEtAuthCode.getText().toString();
        name = mEtName.getText().toString();
        personId = mEtPersonalId.getText().toString();
        passwd1 = mEtPasswd.getText().toString();
        passwd2 = mEtPasswdConfirm.getText().toString();

        if (TextUtils.isEmpty(mAuthCode)) {
            mEtAuthCode.requestFocus();
            mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_empty));
        } else {
            if (mAuthCode.length() != 6) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_too_short));
            } else {
                // When real info exists, the name must be non-empty and the ID number must be 15
                // or 18 characters long. Otherwise name and personId are blanked, so text left in
                // the hidden fields is never sent.
                if (hasRealInfo) {
                    // 已实名认证，用户必须填写真实姓名、身份证号码
                    if (TextUtils.isEmpty(name)) {
                        mEtName.requestFocus();
                        mEtName.setError(getString(R.string.err_name_empty));
                        return result;
                    }
                    if (TextUtils.isEmpty(personId)) {
                        mEtPersonalId.requestFocus();
                        mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));
                        return result;
                    }
                    if (personId.length() != 15 && personId.length() != 18) {
                        mEtPersonalId.requestFocus();
                        mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));
                        return result;
                    }
                } else {
                    name = "";
                    personId = "";
                }

                // Both passwords must be 6 to 32 characters inclusive, so lengths 6 and 32 pass
                // and 5 and 33 fail. After that they must be equal.
                if (TextUtils.isEmpty(passwd1)) {
                    mEtPasswd.requestFocus();
                    mEtPasswd.setError(getString(R.string.fpa_err_new_passwd_1_empty));
                } else {
                    if (passwd1.length() < 6) {
                        mEtPasswd.requestFocus();
                        mEtPasswd.setError(getString(R.string.err_password_empty_too_short));
                    } else {
                        if (passwd1.length() > 32) {
                            mEtPasswd.requestFocus();
                            mEtPasswd.setError(getString(R.string.err_password_empty_too_long));
                        } else {
                            if (TextUtils.isEmpty(passwd2)) {
                                mEtPasswdConfirm.requestFocus();
                                mEtPasswdConfirm.setError(getString(R.string.fpa_err_new_passwd_2_empty));
                            } else {
                                if (passwd2.length() < 6) {
                                    mEtPasswdConfirm.requestFocus();
                                    mEtPasswdConfirm.setError(getString(R.string.err_password_empty_too_short));
                                } else {
                                    if (passwd2.length() > 32) {
                                        mEtPasswdConfirm.requestFocus();
                                        mEtPasswdConfirm.setError(getString(R.string.err_password_empty_too_long));
                                    } else {
                                        if (!passwd1.equals(passwd2)) {
                                            mEtPasswdConfirm.requestFocus();
                                            mEtPasswdConfirm.setError(getString(R.string
                                                    .fpa_err_passwds_not_identical));
                                        } else {
                                            result = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * On success the server message is shown and the screen closes. On failure the screen stays
     * open so the user can try again.
     */
    private final ProgressDlgUiCallback<GbResponse> mSetNewPasswdUiCallback = new ProgressDlgUiCallback<GbResponse>
            (this) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(FindLoginPwdActivity.this, gbResponse);
                    finish();
                } else {
                    ToastHelper.showToast(FindLoginPwdActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(FindLoginPwdActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Any exception from cancelling the timer or unregistering the receiver is swallowed, so
        // super.onDestroy still runs.
        try{
        if (voiceVerfiyCounterTimer != null) {
            voiceVerfiyCounterTimer.cancel();
        }
        // 移除通知观察者
        LocalBroadcastManager.getInstance(FindLoginPwdActivity.this).unregisterReceiver(verifyClockReceiver);
        }catch (Exception e){};
        super.onDestroy();
    }

}
