/*
 * First screen of the forgotten-login-password flow: it reads a phone number, checks it locally,
 * asks the server to verify it, then requests an SMS for it. A tap starts checkPhoneNumber. Its
 * callback starts findLoginPasswordSendSms only on success, and that callback posts the next-step
 * event with the phone number. The progress dialog and step changes go through
 * FragmentControlEventBus rather than straight to the host. mJob holds whichever request is
 * pending; it blocks further taps, is cleared by each callback and is cancelled when the view is
 * destroyed.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.login;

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

/**
 * 点击“忘记密码”
 */
public class FpLoginFirstFragment extends BaseFragment{

    /**
     * Step index sent with nextFragmentEvent once the SMS request succeeds.
     */
    private final int sNextStep = 1;

    private Button mBtnNext;
    private EditText mEtPhone;
    private String mPhone;

    /**
     * Null means no request is pending. It is set by the click handler or by the check callback,
     * and cleared in every onPostExecute and onCancelled.
     */
    private ConcurrentManager.IJob mJob;

/**
     * 下一步
     */
    private final View.OnClickListener mNextBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Ignore taps while a check or SMS request is still pending.
            if (mJob != null) {
                // 防止重复点击
                return;
            }
            // Kept in a field so both callbacks use the number that passed validation, not
            // whatever the field holds later.
            mPhone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(mPhone)) {
                mEtPhone.setError(getString(R.string.err_phone_empty));
            } else if (mPhone.length() !=AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH ) {
                mEtPhone.setError(getString(R.string.err_phone_too_short));
            } else {
                // Storing the returned job makes the guard above reject repeat taps until a
                // callback clears it.
                mJob = LoginManager.getInstance().checkPhoneNumber(getActivity(), mCheckPhoneNumberUICallback,mPhone);
            }
        }
    };
    protected ConcurrentManager.IUiCallback<GbResponse> mCheckPhoneNumberUICallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public final void onProgressUpdate(int number) {
        }

        @Override
        public final void onPostExecute(GbResponse result) {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            // Cleared first so that a failed or missing result leaves the button usable again; on
            // success it is reassigned at once below.
            mJob = null;
            // A null response is shown as a network failure.
            if (result == null) {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            } else if (result.isSucc()) {
                // The SMS is requested only after the server accepts the number. Taps stay blocked
                // because mJob now holds this second request.
                mJob = LoginManager.getInstance().findLoginPasswordSendSms(getActivity(), mUiFindPasswdCallback, mPhone);
            } else {
                ToastHelper.showToast(getActivity(), result);
            }

        }

        @Override
        public final void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            // Cancelling hides the dialog and frees the button, but nothing else is reported to
            // the user.
            mJob = null;
        }
    };


    private final ConcurrentManager.IUiCallback<GbResponse> mUiFindPasswdCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(true));
        }

        @Override
        public void onProgressUpdate(int number) {

        }

        @Override
        public void onPostExecute(GbResponse result) {
            // The dialog is hidden on every outcome, including a null result.
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            if (result != null) {
                if (result.isSucc()) {
                    // Uses mPhone, so the number the SMS was sent to is what reaches the next
                    // step.
                    FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.nextFragmentEvent(sNextStep, mPhone));
                } else {
                    // A failed response is passed whole to the toast helper to show its message.
                    ToastHelper.showToast(getActivity(), result);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
            // Cleared after all outcomes, so the user can retry after an error or a network
            // failure.
            mJob = null;
        }

        @Override
        public void onCancelled() {
            FragmentControlEventBus.getInstance().post(FragmentControlEventBus.FragmentControlEvent.progressDlgEvent(false));
            mJob = null;
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fndpasswd_0, container, false);

        mBtnNext = (Button) view.findViewById(R.id.fnd_passwd_0_btn);
        mEtPhone = (EditText) view.findViewById(R.id.fpa_0_phone_et);

        // The button is the only entry point into the request chain.
        mBtnNext.setOnClickListener(mNextBtnClicked);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel the pending check or SMS job so its callback does not touch views that are
        // already destroyed.
        if (mJob != null) {
            mJob.cancelJob();
        }
    }
}
