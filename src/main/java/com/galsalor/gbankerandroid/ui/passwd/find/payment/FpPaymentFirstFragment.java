/*
 * Collects the phone number for the first recovery step, validates it locally, then runs two
 * chained background jobs: a phone-number check and, if it passes, an SMS request. Each job's
 * callbacks post progress-dialog show and hide events to FragmentControlEventBus, and a successful
 * SMS request posts a next-fragment event with step 1 and the phone, which the hosting activity
 * turns into the second screen. The single mJob field tracks whichever job is running.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.passwd.find.FragmentControlEventBus;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FpPaymentFirstFragment extends BaseFragment {

    /**
     * Must match the step the activity maps to FpPaymentSecondFragment.
     */
    private final int sNextStep = 1;
    private String mPhone;
    private Button mBtnNext;
    private EditText mEtPhone;

    /**
     * Non-null while either request runs; it blocks repeat clicks and is cancelled when the view
     * is destroyed. Each completion or cancellation clears it, except that a passed phone check
     * stores the SMS job in its place.
     */
    private ConcurrentManager.IJob mJob;

    private final View.OnClickListener mNextBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // Ignores taps while a request is pending so only one check or SMS send runs at a
            // time.
            if (mJob != null) {
                return;
            }

            mPhone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(mPhone)) {
                mEtPhone.setError(getString(R.string.err_phone_empty));
            } else if (mPhone.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                mEtPhone.setError(getString(R.string.err_phone_too_short));
            } else {
                mJob = LoginManager.getInstance().checkPhoneNumber
                        (getActivity(), mCheckPhoneNumberUICallback, mPhone);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_fndpasswd_0,
                container, false);

        mBtnNext = (Button) rootView.findViewById(R.id.fnd_passwd_0_btn);
        mEtPhone = (EditText) rootView.findViewById(R.id.fpa_0_phone_et);
        mBtnNext.setOnClickListener(mNextBtnClicked);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the job currently in mJob is cancelled; once the chain reaches the SMS request,
        // that is the one cancelled, since the phone check has already finished.
        if (mJob != null) {
            mJob.cancelJob();
        }
    }

    protected ConcurrentManager.IUiCallback<GbResponse> mCheckPhoneNumberUICallback
            = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public final void onProgressUpdate(int progress) {

        }

        @Override
        public final void onPostExecute(GbResponse result) {
            FragmentControlEventBus.getInstance().post
                    (FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            // The finished phone check is cleared from mJob before the SMS request that may
            // follow is stored.
            mJob = null;
            // A null result is treated as a network failure; the dialog is already hidden and mJob
            // cleared, so the user can tap again.
            if (result == null) {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            } else if (result.isSucc()) {
                // Only a passed check triggers the SMS request, reusing the phone read at click
                // time; its own callbacks show the dialog again.
                mJob = LoginManager.getInstance().findPaymentPasswordSendSms
                        (getActivity(), mUiFindPasswdCallback, mPhone);
            } else {
                ToastHelper.showToast(getActivity(), result);
            }
        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post
                    (FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            mJob = null;
        }
    };

    private final ConcurrentManager.IUiCallback<GbResponse> mUiFindPasswdCallback
            = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
            FragmentControlEventBus.getInstance().post
                    (FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public void onProgressUpdate(int i) {

        }

        @Override
        public void onPostExecute(GbResponse getSmsCodeResponse) {
            FragmentControlEventBus.getInstance().post
                    (FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));

            if (getSmsCodeResponse != null) {
                if (getSmsCodeResponse.isSucc()) {
                    // Step 1 with the phone makes the activity replace this fragment with
                    // FpPaymentSecondFragment, which gets the number in its arguments.
                    FragmentControlEventBus.getInstance().post
                            (FragmentControlEventBus.FragmentControlEvent.nextFragmentEvent(sNextStep, mPhone));
                } else {
                    ToastHelper.showToast(getActivity(), getSmsCodeResponse);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }

            // Cleared after every outcome, so after a failed SMS send the next button can start a
            // new attempt.
            mJob = null;
        }

        @Override
        public void onCancelled() {
            FragmentControlEventBus.getInstance().post
                    (FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));

            mJob = null;
        }
    };
}
