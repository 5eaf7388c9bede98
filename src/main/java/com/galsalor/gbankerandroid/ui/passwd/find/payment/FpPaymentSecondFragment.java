/*
 * Runs the second step of recovering a payment password. When the view is created it immediately
 * requests an SMS code for the phone from the arguments and asks the server whether that user has
 * real-name info. The user then fills in the code, a new password and, if real-name info exists, a
 * name and ID number, and the confirm button checks them before submitting. Two 60-second timers
 * gate repeat requests: one for SMS resends and one for voice codes. All request callbacks show
 * and hide the progress dialog through FragmentControlEventBus, and a successful submission posts
 * a next-fragment event.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.payment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.passwd.find.FragmentControlEventBus;
import com.galsalor.gbankerandroid.ui.passwd.find.FragmentControlEventBus.FragmentControlEvent;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.CountDownTimerWithPause;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.Locale;

/**
 * 交易密码找回
 */
public class FpPaymentSecondFragment extends BaseFragment {

    /**
     * Step index sent in the next-fragment event once the new password is accepted.
     */
    private static final int sNextStep = 2;
    private EditText mEtAuthCode;
    private EditText mEtPasswd;
    private EditText mEtPasswdConfirm;
    private EditText mEtName;
    private EditText mEtPersonalId;

    /**
     * Shown only when the real-info query succeeds and reports real-name info; it then holds the
     * name and ID fields.
     */
    private ViewGroup mVgRealInfoContainer;

    /**
     * Read from the fragment arguments and left null if there are none. Used for the SMS, voice
     * and real-info requests and for the masked title, but not passed to the final submission.
     */
    private String mPhone;
    private Button mButton;
    /**
     * Stays false until the real-info query succeeds. It decides whether name and ID are validated
     * and sent, or replaced by empty strings.
     */
    private boolean hasRealInfo = false;

    /**
     * Non-null only while a password submission is in flight, which makes extra confirm taps
     * no-ops. Both the post-execute and cancelled paths of mSetNewPasswdUiCallback reset it to
     * null.
     */
    private ConcurrentManager.IJob mJob;
    private TextView mTvCounter;
    private TextView mTvVoiceVerify;
    private TextView mTvVoiceVerifyTips;
    private ViewGroup mVoiceVerifyLayout;

    /**
     * Detached while the voice cooldown runs and reattached when it finishes, so taps during the
     * cooldown do nothing.
     */
    private View.OnClickListener mVoiceVerifyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showVoiceVerifyDialog();
        }
    };

    /**
     * Pausable 60-second timer that blocks a second voice request; it is paused in onPause and
     * resumed in onResume so the countdown does not keep running while the fragment is hidden.
     */
    private CountDownTimerWithPause voiceVerfiyCounterTimer = new CountDownTimerWithPause(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds, e.g. 42 700 ms left gives 42.
            mTvVoiceVerify.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string.fpa_voice_verify_disabled), millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
            // Restores the listener that a successful voice request removed, re-enabling the next
            // voice request.
            mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);
            mTvVoiceVerifyTips.setVisibility(View.GONE);
        }
    };

    /**
     * Handles the voice-code request sent from the confirm dialog. A null result is treated as no
     * network, a failed result toasts the server message, and only success starts the voice
     * cooldown.
     */
    protected ConcurrentManager.IUiCallback<GbResponse> mSendVoiceUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse>() {
                @Override
                public final void onPreExecute() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(true));
                }

                @Override
                public final void onPostExecute(GbResponse result) {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                    if (result != null) {
                        if (result.isSucc()) {
                            // Removed before the timer starts so the user cannot request another
                            // call until onFinish puts the listener back.
                            mTvVoiceVerify.setOnClickListener(null);
                            mTvVoiceVerifyTips.setVisibility(View.VISIBLE);
                            voiceVerfiyCounterTimer.start();
                        } else {
                            ToastHelper.showToast(getActivity(), result);
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    }
                }

                @Override
                public final void onProgressUpdate(int remain) {

                }

                @Override
                public final void onCancelled() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared layout and binds every widget used by the listeners, timers and
        // callbacks below.
        View content = inflater.inflate(R.layout.fragment_fndpasswd_1, container, false);

        mEtAuthCode = (EditText) content.findViewById(R.id.fpa_1_sms_et);
        mEtPasswd = (EditText) content.findViewById(R.id.fpa_1_passwd_et1);
        mEtPasswdConfirm = (EditText) content.findViewById(R.id.fpa_1_passwd_et2);
        mEtName = (EditText) content.findViewById(R.id.fpa_1_name);
        mEtPersonalId = (EditText) content.findViewById(R.id.fpa_1_personal_id);
        mTvCounter = (TextView) content.findViewById(R.id.fpa_1_count_down_timer);
        mButton = (Button) content.findViewById(R.id.fpa_1_btn);
        mVgRealInfoContainer = (ViewGroup) content.findViewById(R.id.fpa_1_real_info_container);
        mTvVoiceVerify = (TextView) content.findViewById(R.id.fpa_1_voice_verify);
        mTvVoiceVerifyTips = (TextView) content.findViewById(R.id.fpa_1_voice_verify_tips);
        mVoiceVerifyLayout = (ViewGroup) content.findViewById(R.id.fpa_1_voice_verify_layout);

        mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to null when the key is absent, so later requests and the title
            // formatting receive null.
            mPhone = bundle.getString(FindPaymentPasswordActivity.BUNDLE_KEY_PHONE, null);
        }

        // Both requests are fired each time the view is created, so recreating the view sends
        // another SMS. Each callback posts its own show and hide progress events.
        LoginManager.getInstance().findPaymentPasswordSendSms(getActivity(),repeatSendMmsUiCallback,mPhone);
        VerifyManager.getInstance().queryUserHasRealInfo(getActivity(), mPhone, queryUserHasRealInfoUiCallback);

        TextView titleTv = (TextView) content.findViewById(R.id.fpa_1_title_tv);
        // Inserts the phone, masked by StringHelper, into the sent-SMS message.
        titleTv.setText(String.format(Locale.CHINA, getString(R.string.fpa_sms_sent), StringHelper.formatPhoneWithStars(mPhone)));
        mTvVoiceVerifyTips.setText("请留意接听来电");
        mEtPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(getActivity()));

        mButton.setOnClickListener(mBtnClickedListener);
        mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);
        mTvCounter.setOnClickListener(mRepeatSendMmsOnClickListener);

        // Starts the resend countdown before the SMS result arrives. The counter stays disabled,
        // and so not tappable, until the timer's onFinish enables it.
        counterTimer.start();
        mTvCounter.setEnabled(false);

        return content;
    }

    /**
     * 弹出语音验证框
     */
    private void showVoiceVerifyDialog() {
        // Not cancelable. Only the positive button sends the voice request, and the negative
        // button's listener has an empty body.
        new IOSAlertDialog(getActivity()).builder().setCancelable(false).setTitle("确认要接收语音验证码？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.getInstance().findPaymentPasswordSendVoice(getActivity(), mSendVoiceUiCallback, mPhone);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers so their ticks no longer update this fragment's views. Any exception
        // thrown while cancelling is swallowed.
        try {
            counterTimer.cancel();
            voiceVerfiyCounterTimer.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the pause in onPause. The timer is resumed only when isActive reports false.
        if (!voiceVerfiyCounterTimer.isActive()) {
            voiceVerfiyCounterTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        voiceVerfiyCounterTimer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the password submission, since that is the only job whose handle is kept.
        // The SMS, voice and real-info requests are not cancelled here.
        if (mJob != null) {
            mJob.cancelJob();
        }
    }

    /**
     * Shared by the SMS request sent on view creation and the resend tap on the counter. On
     * success it disables the counter again and restarts the 60-second countdown.
     */
    protected ConcurrentManager.IUiCallback<GbResponse> repeatSendMmsUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse>() {
                @Override
                public final void onPreExecute() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(true));
                }

                @Override
                public final void onPostExecute(GbResponse result) {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                    if (result != null) {
                        if (result.isSucc()) {
                            ToastHelper.showToast(getActivity(), R.string.reg_send_sms_succ);
                            // Disabled again so the counter cannot be tapped while the countdown
                            // is showing seconds.
                            mTvCounter.setEnabled(false);
                            counterTimer.start();
                        } else {
                            ToastHelper.showToast(getActivity(), result);
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    }
                }

                @Override
                public final void onProgressUpdate(int remain) {

                }

                @Override
                public final void onCancelled() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                }
            };

    /**
     * Result of the real-name query. On success it sets hasRealInfo and the container visibility;
     * on failure or no network it only toasts, leaving hasRealInfo false.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
                @Override
                public final void onPreExecute() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(true));
                }

                @Override
                public final void onPostExecute(GbResponse<RealInfo> result) {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                    if (result != null) {
                        if (result.isSucc()) {
                            // On success the parsed result is dereferenced directly, so the
                            // response is expected to carry a RealInfo.
                            hasRealInfo = result.getParsedResult().isHasRealInfo();
                            if (hasRealInfo) {
                                mVgRealInfoContainer.setVisibility(View.VISIBLE);
                            } else {
                                mVgRealInfoContainer.setVisibility(View.GONE);
                            }
                        } else {
                            ToastHelper.showToast(getActivity(), result);
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    }
                }

                @Override
                public final void onProgressUpdate(int remain) {

                }

                @Override
                public final void onCancelled() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                }
            };

    /**
     * 计时器，60秒重新发送短信
     */
    private CountDownTimer counterTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Displays whole seconds left, e.g. 45 600 ms gives 45.
                mTvCounter.setText("" + millisUntilFinished / 1000);
                // The voice option appears once the displayed count reaches 50, about ten seconds
                // after the countdown starts. Nothing in this class hides it again.
                if (millisUntilFinished / 1000 == 50) {
                    mVoiceVerifyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // Switches the counter to its resend label and enables it, so a tap now reaches
                // mRepeatSendMmsOnClickListener.
                mTvCounter.setText(R.string.reg_repeat_send_mms);
                mTvCounter.setEnabled(true);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Requests a new SMS for the same phone. Success restarts the countdown through
     * repeatSendMmsUiCallback.
     */
    private View.OnClickListener mRepeatSendMmsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginManager.getInstance().findPaymentPasswordSendSms(getActivity(), repeatSendMmsUiCallback, mPhone);
        }
    };

    private final View.OnClickListener mBtnClickedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ignores taps while a submission is pending, which prevents duplicate set-password
            // requests.
            if (mJob != null) {
                return;
            }

            String sms = mEtAuthCode.getText().toString();
            // The code must be exactly six characters. Empty input and any other length get
            // separate error messages, e.g. a five-character code is reported as too short.
            if (TextUtils.isEmpty(sms)) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_empty));
                return;
            } else if (sms.length() != 6) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_too_short));
                return;
            }

            String name = mEtName.getText().toString();
            String perId = mEtPersonalId.getText().toString();
            if (hasRealInfo) {
                // 有实名信息的话 需要先校验姓名和身份证号合法
                if (TextUtils.isEmpty(name)) {
                    mEtName.requestFocus();
                    mEtName.setError(getString(R.string.err_name_empty));
                    return;
                }
                // An empty ID and an ID of the wrong length share one error message.
                if (TextUtils.isEmpty(perId)) {
                    mEtPersonalId.requestFocus();
                    mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));
                    return;
                } else if (perId.length() != 15 && perId.length() != 18) {
                    mEtPersonalId.requestFocus();
                    mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));

                    return;
                }
            } else {
                // 如果没实名,不校验
                name = "";
                // Both values are sent as empty strings, so the submission always has five
                // arguments.
                perId = "";
            }

            String passwd = mEtPasswd.getText().toString();
            // The new password needs at least six characters and has no upper limit here. Empty
            // input gets its own message.
            if (TextUtils.isEmpty(passwd)) {
                mEtPasswd.requestFocus();
                mEtPasswd.setError(getString(R.string.fpa_err_new_passwd_1_empty));
                return;
            } else if (passwd.length() < 6) {
                mEtPasswd.requestFocus();
                mEtPasswd.setError(getString(R.string.err_password_empty_too_short));
                return;
            }

            String passwd2 = mEtPasswdConfirm.getText().toString();
            if (TextUtils.isEmpty(passwd2)) {
                mEtPasswdConfirm.requestFocus();
                mEtPasswdConfirm.setError(getString(R.string.fpa_err_new_passwd_2_empty));
                return;
            } else if (passwd2.length() < 6) {
                mEtPasswdConfirm.requestFocus();
                mEtPasswdConfirm.setError(getString(R.string.err_password_empty_too_short));
                return;
            }

            // Compared only after both entries pass on their own, and the mismatch error goes on
            // the confirmation field.
            if (!passwd.equals(passwd2)) {
                mEtPasswdConfirm.requestFocus();
                mEtPasswdConfirm.setError(getString(R.string.fpa_err_passwds_not_identical));
                return;
            }

            // The returned job is kept so that repeat taps are blocked and onDestroyView can
            // cancel it. The phone is not sent; the request carries the code, password, name and
            // ID.
            mJob = LoginManager.getInstance().findPaymentPasswordSetNew(getActivity(), sms, passwd, name, perId, mSetNewPasswdUiCallback);
        }
    };

    /**
     * Completes the submission. Success toasts the server message and moves to step sNextStep,
     * while failure only toasts, leaving the user on this step to correct input.
     */
    private final ConcurrentManager.IUiCallback<GbResponse> mSetNewPasswdUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse>() {

                @Override
                public void onPreExecute() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(true));
                }

                @Override
                public void onPostExecute(GbResponse result) {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                    if (result != null) {
                        if (result.isSucc()) {
                            ToastHelper.showToast(getActivity(), result);
                            FragmentControlEventBus.getInstance().post(FragmentControlEvent.nextFragmentEvent(sNextStep, null));
                        } else {
                            ToastHelper.showToast(getActivity(), result);
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    }

                    // Cleared on every outcome, including failure and no network, so the confirm
                    // button works again for a retry.
                    mJob = null;
                }

                @Override
                public void onProgressUpdate(int remain) {
                }

                @Override
                public void onCancelled() {
                    FragmentControlEventBus.getInstance().post(FragmentControlEvent.progressDlgEvent(false));
                    // Also cleared when the job is cancelled, keeping the mJob guard in the click
                    // listener from blocking later taps.
                    mJob = null;
                }
            };
}
