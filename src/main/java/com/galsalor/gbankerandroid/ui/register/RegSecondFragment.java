/*
 * Runs the second registration step: the user enters an SMS code and a password twice, then
 * registration is completed. The phone comes from the "phoneNum" argument and is shown masked in
 * the title. A 60-second countdown starts at once and keeps the resend link disabled until it
 * ends. A voice-code request, confirmed through a dialog, locks its link for 30 seconds. Both of
 * these requests show a progress dialog through FragmentControlEventBus. The agreement checkbox
 * enables or disables the submit button. makeQuery validates the fields before calling
 * registerSetPassword. On success the user creates a lock pattern, and only then is step 2 posted
 * and a logged-in broadcast sent.
 */
package com.galsalor.gbankerandroid.ui.register;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.base.seriesproc.BaseProcFragment;
import com.galsalor.gbankerandroid.ui.base.seriesproc.SeriesProcEvent;
import com.galsalor.gbankerandroid.ui.base.seriesproc.SeriesProcEventBus;
import com.galsalor.gbankerandroid.ui.passwd.find.FragmentControlEventBus;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.lock.NewLockPatternWrapper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.Locale;

public class RegSecondFragment extends BaseProcFragment<GbResponse> {
    private EditText mEtPasswd;
    private EditText mEtPasswdConfirm;
    private EditText mEtVerifyCode;
    /**
     * Kept in a field so voiceVerfiyCounterTimer.onFinish can attach the same listener again after
     * a successful voice request removed it.
     */
    private View.OnClickListener mVoiceVerifyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showVoiceVerifyDialog();
        }
    };
    private TextView titleTv;
    /**
     * Stays null when the fragment has no arguments.
     */
    private String mPhone; // 从第0步传递过来
	private CheckBox mCbAgreement;
    private TextView mEtServiceAgreement;
	private TextView mTvCounter;
    private TextView mTvVoiceVerify;
    private TextView mTvVoiceVerifyTips;

    /**
     * On success the voice link is detached, the tip showing the call-in number appears and the
     * 30-second lockout starts; on failure the link stays clickable so the user can retry.
     */
    protected ConcurrentManager.IUiCallback<GbResponse> mSendVoiceUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true)
            );
        }

        @Override
        public final void onPostExecute(GbResponse response) {
            // The progress dialog is hidden in both the post-execute and the cancel paths.
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false)
            );

            if (response != null) {
                if (response.isSucc()) {
                    mTvVoiceVerify.setOnClickListener(null);
                    mTvVoiceVerifyTips.setVisibility(View.VISIBLE);
                    voiceVerfiyCounterTimer.start();
                } else {
                    ToastHelper.showToast(getActivity(), response);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false)
            );
        }

        @Override
        public final void onPregressUpdate(int progress) {
        }
    };
    @SuppressWarnings("FieldCanBeLocal")
    private CountDownTimer voiceVerfiyCounterTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvVoiceVerify.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string.fpa_voice_verify_disabled), millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            try {
                mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
                mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);
                mTvVoiceVerifyTips.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
    };
	// 服务协议监听
    private View.OnClickListener mAgreementOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            // Only the agreement link is handled; it opens the user agreement page in FAQActivity.
            switch (v.getId()) {
                case R.id.reg_1_service_agreement:
                    FAQActivity.startActivity(getActivity(),
                            "http://m.gold-app.example/app/protocol/userProtocol");
                    break;
            }
        }
	};

	// 重新发送短信
    private View.OnClickListener mRepeatSendMmsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            // Resends the SMS for the same phone; because a disabled view fires no clicks, this
            // only runs after counterTimer has finished and re-enabled mTvCounter.
            LoginManager.getInstance().registerSubmitPhone(
                getActivity(),
                repeatSendMmsUiCallback,
                mPhone);
        }
	};
    protected ConcurrentManager.IUiCallback<GbResponse> repeatSendMmsUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true)
            );
        }

        @Override
        public final void onPostExecute(GbResponse response) {
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false)
            );

            if (response != null) {
                // A successful resend disables the counter again and restarts the 60-second wait
                // before the next resend.
                if (response.isSucc()) {
                    ToastHelper.showToast(getActivity(), R.string.reg_send_sms_succ);
                    mTvCounter.setEnabled(false);
                    counterTimer.start();
                } else {
                    ToastHelper.showToast(getActivity(), response);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(
                    FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false)
            );
        }

        @Override
        public final void onPregressUpdate(int progress) {
        }
    };

	// 协议复选框
    private final CompoundButton.OnCheckedChangeListener mCbAgreementCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The submit button is looked up in the activity's views by getButtonId(), so it must
			// be reachable there; unchecking the agreement blocks submission.
			if(isChecked)
				((Button)getActivity().findViewById(getButtonId())).setEnabled(true);
			else
				((Button)getActivity().findViewById(getButtonId())).setEnabled(false);
		}
	};

	// 动态计时器
    private CountDownTimer counterTimer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
            try {
                mTvCounter.setText(millisUntilFinished / 1000 + "");
            } catch (Exception e) {
            }

        }

		@Override
		public void onFinish() {
            try {
                // After the wait the label switches back to the resend text and becomes clickable
                // again.
                mTvCounter.setText(R.string.reg_repeat_send_mms);
                mTvCounter.setEnabled(true);
            } catch (Exception e) {
            }
        }

	};

	@Override
	protected void onCreateViewLogic(View inflatedView) {
		mEtPasswd = (EditText) inflatedView.findViewById(R.id.reg_1_passwd_et1);
		mEtPasswdConfirm = (EditText) inflatedView.findViewById(R.id.reg_1_passwd_et2);
		mEtVerifyCode = (EditText) inflatedView.findViewById(R.id.reg_1_verify_code_et);
		titleTv = (TextView) inflatedView.findViewById(R.id.reg_1_title_tv);
		mCbAgreement = (CheckBox) inflatedView.findViewById(R.id.reg_1_agreement);
        mEtServiceAgreement = (TextView) inflatedView.findViewById(R.id.reg_1_service_agreement);
		mTvCounter = (TextView) inflatedView.findViewById(R.id.reg_1_count_down_timer);
        mTvVoiceVerify = (TextView) inflatedView.findViewById(R.id.reg_1_voice_verify);
        mTvVoiceVerifyTips = (TextView) inflatedView.findViewById(R.id.reg_1_voice_verify_tips);

		// 协议可以查看
        mEtServiceAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The box is checked before its listener is attached, so this initial check fires no
		// callback and leaves the button's state unchanged.
		mCbAgreement.setChecked(true);
        mEtServiceAgreement.setOnClickListener(mAgreementOnClickListener);
		mCbAgreement.setOnCheckedChangeListener(mCbAgreementCheckedChanged);

		// bundle
		Bundle arg = getArguments();
		if(arg != null) {
            mPhone = arg.getString("phoneNum", null);
        }
		// The title embeds the masked phone number into the localized SMS notice.
		titleTv.setText(String.format(Locale.CHINA, getString(R.string.reg_u_will_get_sms), StringHelper.formatPhoneWithStars(mPhone)));
        mTvVoiceVerifyTips.setText(String.format(Locale.CHINA, "请留意来电：%s", getResources().getString(R.string.custom_service_phone_number_formated)));
        mTvVoiceVerify.setText(Html.fromHtml(getString(R.string.fpa_voice_verify)));
        mEtPasswd.setHint(PromptInfoHelper.getSetPasswordPrompt(getActivity()));

        mTvCounter.setOnClickListener(mRepeatSendMmsOnClickListener);

        mTvVoiceVerify.setOnClickListener(mVoiceVerifyOnClickListener);

		// The previous step already called registerSubmitPhone, so the resend countdown starts at
		// once and the counter stays disabled until it ends.
		counterTimer.start();
		mTvCounter.setEnabled(false);
    }

    private void showVoiceVerifyDialog() {
        // The dialog cannot be dismissed by cancelling, so the user must choose: OK requests the
        // voice code for mPhone, and Cancel does nothing.
        new IOSAlertDialog(getActivity()).builder().setCancelable(false)
                .setTitle("确认要接收语音验证码？")
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginManager.getInstance()
                                        .registerSubmitPhoneSendVoice(getActivity(), mSendVoiceUiCallback, mPhone);
                            }
                        }
                )
                .setNegativeButton(R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                ).show();

    }

    @Override
	public void onDestroy() {
		super.onDestroy();

        try {
            // Stopping both timers keeps their ticks from updating views after the fragment is
            // destroyed.
            counterTimer.cancel();
            voiceVerfiyCounterTimer.cancel();
        } catch (Exception e) {
        }
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_reg_1;
	}

	@Override
	protected int getButtonId() {
		return R.id.reg_1_btn;
	}

	@Override
	protected void onQueryResult(GbResponse result) {
		if (result != null) {
			if (result.isSucc()) {
				ToastHelper.showToast(getActivity(), R.string.reg_succ);
				// Registration success is not final for the UI until the user creates a lock
				// pattern; only its callback posts step 2 and broadcasts the logged-in action.
				NewLockPatternWrapper lockPattern = new NewLockPatternWrapper(getActivity());
                lockPattern.setOnNewPatternCreated(new NewLockPatternWrapper.OnNewPatternCreated() {
                    @Override
                    public void onNewPatternCreated() {
                        SeriesProcEventBus.getInstance().post(new SeriesProcEvent<RegisterEventData>(2));
                        LocalBroadcastManager.getInstance(getActivity())
                            .sendBroadcast(new Intent("com.galsalor.gbankerandroid.USER_LOGGEDIN"));
                    }
                });
				lockPattern.show();
			} else {
				// The failure toast is built from the result together with the reg_failed text.
				ToastHelper.showToast(getActivity(), result, R.string.reg_failed);
			}
		} else {
            ToastHelper.showToast(getActivity(), R.string.no_network);
        }
	}

	@Override
	protected ConcurrentManager.IJob makeQuery() {
		ConcurrentManager.IJob job = null;
		// Checks run in order: the code must be exactly 6 characters, then each password at least
		// 8, then the two must match. The first failing check sets its error and leaves job null.
		String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            mEtVerifyCode.requestFocus();
            mEtVerifyCode.setError(getString(R.string.fpa_err_verif_code_empty));
		} else {
			if (verifyCode.length() != 6) {
                mEtVerifyCode.setError(getString(R.string.fpa_err_verif_code_too_short));
            } else {
				String passwd1 = mEtPasswd.getText().toString();
                if (TextUtils.isEmpty(passwd1)) {
                    mEtPasswd.requestFocus();
                    mEtPasswd.setError(getString(R.string.fpa_err_new_passwd_1_empty));
				} else {
                    if (passwd1.length() < 8) {
                        mEtPasswd.requestFocus();
                        mEtPasswd.setError(getString(R.string.err_password_empty_too_short));
                    } else {
                        String passwd2 = mEtPasswdConfirm.getText().toString();
                        if (TextUtils.isEmpty(passwd2)) {
                            mEtPasswdConfirm.requestFocus();
                            mEtPasswdConfirm.setError(getString(R.string.fpa_err_new_passwd_2_empty));
                        } else {
                            if (passwd2.length() < 8) {
                                mEtPasswdConfirm.requestFocus();
                                mEtPasswdConfirm.setError(getString(R.string.err_password_empty_too_short));
                            } else {
                                // For example, "abcdefgh" against "abcdefgi" passes both length
                                // checks but fails here; the mismatch error goes on the confirm
                                // field without moving focus.
                                if (!passwd1.equals(passwd2)) {
                                    mEtPasswdConfirm.setError(getString(R.string.fpa_err_passwds_not_identical));
                                } else {
                                    // Only the first password is sent, together with the code and
                                    // the phone from the first step, and the base class's
                                    // uiCallback receives the response.
                                    job = LoginManager.getInstance().registerSetPassword(getActivity(),
                                            uiCallback,
                                            mPhone,
                                            passwd1,
                                            verifyCode);
                                }
                            }
                        }
                    }
				}
			}
		}

		return job;
	}
}
