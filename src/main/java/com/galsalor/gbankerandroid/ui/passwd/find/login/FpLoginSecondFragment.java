/*
 * Runs the second step of recovering a login password. It reads the phone number from the fragment
 * arguments and asks the server whether the account has real-name info. It then collects an SMS
 * code, the new password twice and, when real-name info exists, a name and ID number. The submit
 * handler checks the fields in a fixed order and stops at the first failure; only then does it
 * call LoginManager.findLoginPasswordSetNew, and mJob blocks duplicate submissions. Every network
 * callback shows and hides the progress dialog through FragmentControlEventBus, and a successful
 * reset posts nextFragmentEvent so the host moves on. Two sixty-second timers lock the SMS resend
 * and the voice-code request.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.login;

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
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.CountDownTimerWithPause;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * @desc 忘记登陆密码第二步，短信验证
 */
public class FpLoginSecondFragment extends BaseFragment {

    /**
     * Step index passed to nextFragmentEvent after the new password is accepted; the host decides
     * which screen that index means.
     */
    private static final int sNextStep = 2;
    private EditText mEtAuthCode;
    private EditText mEtPasswd;
    private EditText mEtPasswdConfirm;
    private EditText mEtName;
    private EditText mEtPersonalId;
    /**
     * Stays null when no arguments were supplied; it is used for every request and for the masked
     * title.
     */
    private String mPhone;
    private TextView mTvCounter;
    private TextView mTvVoiceVerify;
    private TextView mTvVoiceVerifyTips;
    private ViewGroup mVgRealInfoContainer;
    private ViewGroup mVgRealInfoContainerSpace;
    private Button mButton;
    /**
     * Non-null only while a set-new-password request is in flight. It is set on submit and cleared
     * in both onPostExecute and onCancelled of mSetNewPasswdUiCallback.
     */
    private ConcurrentManager.IJob mJob;
    /**
     * Starts false, so until the real-info query succeeds, name and ID are neither required nor
     * sent.
     */
    private boolean hasRealInfo = false;
    private ViewGroup mVoiceVerifyLayout;
    /**
     * Sixty-second lockout after a voice code is sent successfully, ticking once per second. It is
     * paused in onPause, resumed in onResume and cancelled in onStop.
     */
    private CountDownTimerWithPause voiceVerfiyCounterTimer = new CountDownTimerWithPause(60000L, 1000L) {
        public void onTick(long millisUntilFinished) {

            // Integer division turns the remaining milliseconds into whole seconds, e.g. 42,700 ms
            // shows 42, formatted with a fixed Locale.CHINA and parsed as HTML.
            mTvVoiceVerify.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string.fpa_voice_verify_disabled), millisUntilFinished / 1000L)));

        }
        public void onFinish() {
            // Restores the label and re-attaches the click listener that a successful voice
            // request removed, so a new voice code can be requested.
            mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
            mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);
            mTvVoiceVerifyTips.setVisibility(View.GONE);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every input and label that the listeners and callbacks
        // below use.
        View view = inflater.inflate(R.layout.fragment_fndpasswd_1, container, false);
        mEtAuthCode = (EditText)view.findViewById(R.id.fpa_1_sms_et);
        mEtPasswd = (EditText)view.findViewById(R.id.fpa_1_passwd_et1);
        mEtPasswdConfirm = (EditText)view.findViewById(R.id.fpa_1_passwd_et2);
        mEtName = (EditText)view.findViewById(R.id.fpa_1_name);
        mEtPersonalId = (EditText)view.findViewById(R.id.fpa_1_personal_id);
        mTvCounter = (TextView)view.findViewById(R.id.fpa_1_count_down_timer);
        mButton = (Button)view.findViewById(R.id.fpa_1_btn);
        mVgRealInfoContainer = (ViewGroup)view.findViewById(R.id.fpa_1_real_info_container);
        mVgRealInfoContainerSpace = (ViewGroup)view.findViewById(R.id.fpa_1_real_info_container_space);
        mTvVoiceVerify = (TextView)view.findViewById(R.id.fpa_1_voice_verify);
        mTvVoiceVerifyTips = (TextView)view.findViewById(R.id.fpa_1_voice_verify_tips);
        mVoiceVerifyLayout = (ViewGroup) view.findViewById(R.id.fpa_1_voice_verify_layout);
        mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));

        Bundle arguments = getArguments();
        if (arguments != null) {
            mPhone = arguments.getString(FindLoginPasswordActivity.BUNDLE_KEY_PHONE, null);
        }

        // Started at once; its callback shows or hides the name/ID container and sets hasRealInfo,
        // which changes what the submit handler validates.
        VerifyManager.getInstance().queryUserHasRealInfo(getActivity(), mPhone, queryUserHasRealInfoUiCallback);

        TextView titleTv = (TextView) view.findViewById(R.id.fpa_1_title_tv);
        // The title shows the phone with StringHelper.formatPhoneWithStars applied instead of the
        // full number.
        titleTv.setText(String.format(Locale.CHINA, getString(R.string.fpa_sms_sent), StringHelper.formatPhoneWithStars(mPhone)));
        mTvVoiceVerifyTips.setText("请留意接听来电");
        mEtPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(getActivity()));
        mButton.setOnClickListener(mBtnClickedListener);
        mTvCounter.setOnClickListener(mRepeatSendMmsOnClickListener);
        mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);
        // The SMS countdown starts on creation with the resend label disabled;
        // counterTimer.onFinish enables it again after sixty seconds.
        counterTimer.start();
        mTvCounter.setEnabled(false);

        return view;
    }

    /**
     * Builds a non-cancelable confirmation. Only the positive button sends the voice-code request,
     * and the negative button just records the click.
     */
    private void showVoiceVerifyDialog() {
        new IOSAlertDialog(getActivity()).builder()
                .setCancelable(false)
                .setTitle("确认要接收语音验证码？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LoginManager.getInstance().findLoginPasswordSendVoice(getActivity(), mSendVoiceUiCallback, mPhone);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                })
                .show();
    }


    /**
     * Handles the voice-code request. On success it disables the voice entry and starts the voice
     * countdown.
     */
    protected ConcurrentManager.IUiCallback<GbResponse> mSendVoiceUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public final void onPostExecute(GbResponse gbResponse) {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            // A null response is reported as no network. A response that is not a success shows
            // the server's message in a toast.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // Removing the listener stops repeated voice requests while the countdown
                    // runs; voiceVerfiyCounterTimer.onFinish puts it back.
                    mTvVoiceVerify.setOnClickListener(null);
                    mTvVoiceVerifyTips.setVisibility(View.VISIBLE);
                    voiceVerfiyCounterTimer.start();
                } else {
                    ToastHelper.showToast(getActivity(), gbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onProgressUpdate(int progress) {

        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
        }
    };

    /**
     * Logs a UMS event for the voice-code click, then asks for confirmation before any request is
     * sent.
     */
    private View.OnClickListener mVoiceVerifyOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            UmsAgent.onEvent(getActivity(), "page_findpwd", "clk_voicemessage");
            showVoiceVerifyDialog();

        }
    };

    /**
     * Handles a repeated SMS send. Only on success does it disable the resend label and restart
     * the sixty-second counter; on failure the label stays clickable.
     */
    protected ConcurrentManager.IUiCallback<GbResponse> repeatSendMmsUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public final void onPostExecute(GbResponse gbResponse) {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(getActivity(), R.string.reg_send_sms_succ);
                    mTvCounter.setEnabled(false);
                    counterTimer.start();
                } else {
                    ToastHelper.showToast(getActivity(), gbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onProgressUpdate(int progress) {

        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
        }
    };

    /**
     * Handles the real-info query started in onCreateView. On failure hasRealInfo stays false and
     * the container keeps its layout visibility.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public final void onPostExecute(GbResponse<RealInfo> gbResponse) {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // The flag comes from the parsed result of a successful response and is read
                    // later by the submit handler.
                    hasRealInfo = gbResponse.getParsedResult().isHasRealInfo();

                    if (hasRealInfo) {
                        mVgRealInfoContainer.setVisibility(View.VISIBLE);
                        mVgRealInfoContainerSpace.setVisibility(View.VISIBLE);
                    } else {
                        mVgRealInfoContainer.setVisibility(View.GONE);
                        mVgRealInfoContainerSpace.setVisibility(View.GONE);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), gbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onProgressUpdate(int progress) {

        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
        }
    };

    /**
     * Sixty-second lockout on resending the SMS, ticking once per second and showing the remaining
     * seconds on the counter label.
     */
    private CountDownTimer counterTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Any exception from updating the views is swallowed, so a tick never throws out of
            // the timer.
            try {
                mTvCounter.setText(millisUntilFinished / 1000 + "");
                // 倒计时剩余50秒时显示语音验证入口
                if (millisUntilFinished / 1000 == 50) {
                    mVoiceVerifyLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // Replaces the number with the resend text and enables the label, so its click
                // listener can request a new SMS.
                mTvCounter.setText(R.string.reg_repeat_send_mms);
                mTvCounter.setEnabled(true);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Requests a new SMS for mPhone. Repeat clicks are held off only by the label being disabled
     * while the counter runs.
     */
    private View.OnClickListener mRepeatSendMmsOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            LoginManager.getInstance().findLoginPasswordSendSms(getActivity(), repeatSendMmsUiCallback, mPhone);
        }
    };

    /**
     * Validates in this order: code, then name and ID when required, then the new password, then
     * its confirmation. It focuses and flags the first bad field and submits only when all pass.
     */
    private final View.OnClickListener mBtnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Ignores taps while a previous submission has not finished.
            if (mJob != null) {
                return;
            }

            String authCode = mEtAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_empty));
                return;
            } else if (authCode.length() != 6) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError(getString(R.string.fpa_err_verif_code_too_short));
                return;
            }

            String name = mEtName.getText().toString();
            String personalId = mEtPersonalId.getText().toString();

            if (hasRealInfo) {
                if (TextUtils.isEmpty(name)) {
                    mEtName.requestFocus();
                    mEtName.setError(getString(R.string.err_name_empty));
                    return;
                }

                if (TextUtils.isEmpty(personalId)) {
                    mEtPersonalId.requestFocus();
                    mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));
                    return;
                } else if (personalId.length() != 15 && personalId.length() != 18) {
                    mEtPersonalId.requestFocus();
                    mEtPersonalId.setError(getString(R.string.addbank_err_invalid_personal_id));
                    return;
                }
            } else {
                // Without real-name info, empty strings are sent whatever the hidden fields
                // contain.
                name = "";
                personalId = "";
            }

            String passwd1 = mEtPasswd.getText().toString();
            if (TextUtils.isEmpty(passwd1)) {
                mEtPasswd.requestFocus();
                mEtPasswd.setError(getString(R.string.fpa_err_new_passwd_1_empty));
                return;
            } else if (passwd1.length() < 6) {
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
            } else if (!passwd1.equals(passwd2)) {
                mEtPasswdConfirm.requestFocus();
                mEtPasswdConfirm.setError(getString(R.string.fpa_err_passwds_not_identical));
                return;
            }

            // Keeping the returned job arms the duplicate-submit guard and lets onDestroyView
            // cancel it.
            mJob = LoginManager.getInstance().findLoginPasswordSetNew(getActivity(), authCode, passwd1, name, personalId, mSetNewPasswdUiCallback, mPhone);
        }
    };

    /**
     * Handles the set-new-password request and releases the mJob guard when it ends.
     */
    private final ConcurrentManager.IUiCallback<GbResponse> mSetNewPasswdUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public void onPostExecute(GbResponse gbResponse) {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));

            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // On success the server's message is shown before the host is told to switch
                    // to step sNextStep.
                    ToastHelper.showToast(getActivity(), gbResponse);
                    FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.nextFragmentEvent(sNextStep, null));
                } else {
                    ToastHelper.showToast(getActivity(), gbResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
            // Cleared for every outcome, including a null response, so the user can submit again
            // after a failure.
            mJob = null;
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            // Cancellation also releases the guard and hides the progress dialog.
            mJob = null;
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops the voice countdown. In onResume, resume is called only when
        // isActive reports false.
        if (voiceVerfiyCounterTimer != null) {
            voiceVerfiyCounterTimer.cancel();
        }
    }

    /**
     * Cancels an in-flight password request when the view goes away, so its callback does not act
     * on this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mJob != null) {
            mJob.cancelJob();
        }
    }

    /**
     * Stops both timers when the fragment is destroyed; any exception from cancel is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            counterTimer.cancel();
            voiceVerfiyCounterTimer.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( !voiceVerfiyCounterTimer.isActive() ) {
            voiceVerfiyCounterTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the remaining time of the voice countdown, so it can be resumed in
        // onResume.
        voiceVerfiyCounterTimer.pause();
    }
}
