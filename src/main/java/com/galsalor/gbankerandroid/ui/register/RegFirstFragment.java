/*
 * Runs the first registration step: it reads and checks a phone number, asks the server about it,
 * and requests the SMS when the answer allows. makeQuery validates the field, stores the number in
 * mPhone and returns the phone-check job. mCheckPhoneNumberUICallback surrounds that job with
 * series events 3 and 4. On response code "0023" it submits the same mPhone through the base
 * class's uiCallback. onQueryResult then posts an event for step sNextStep carrying the phone, or
 * shows a toast for a failed or null result.
 */
package com.galsalor.gbankerandroid.ui.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.base.seriesproc.BaseProcFragment;
import com.galsalor.gbankerandroid.ui.base.seriesproc.SeriesProcEvent;
import com.galsalor.gbankerandroid.ui.base.seriesproc.SeriesProcEventBus;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class RegFirstFragment extends BaseProcFragment<GbResponse> {
    /**
     * Step index to advance to once the phone is accepted; it is used both as the event's step and
     * inside RegisterEventData.
     */
    private static final int sNextStep = 1;
    private EditText mEtPhone;
    /**
     * Overwritten on every makeQuery call, even when validation fails, and read later by both the
     * check callback and onQueryResult.
     */
    private String mPhone; // 在第0步时确定

    @Override
    protected void onCreateViewLogic(View inflatedView) {
        mEtPhone = (EditText) inflatedView.findViewById(R.id.reg_0_phone_et);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reg_0;
    }

    @Override
    protected int getButtonId() {
        return R.id.reg_0_btn;
    }

    @Override
    protected void onQueryResult(GbResponse result) {
        // A null result is treated as no network; a non-success result is shown as a toast built
        // from the response.
        if (result != null) {
            if (result.isSucc()) {
                // The phone that was checked is passed on, so an edit made during the request is
                // not used.
                SeriesProcEventBus.getInstance().post(new SeriesProcEvent<RegisterEventData>(sNextStep,
                        new RegisterEventData(sNextStep, mPhone)));
            } else {
                ToastHelper.showToast(getActivity(), result);
            }
        } else {
            ToastHelper.showToast(getActivity(), R.string.no_network);
        }
    }


    @Override
    protected ConcurrentManager.IJob makeQuery() {
        ConcurrentManager.IJob job = null;
        mPhone = mEtPhone.getText().toString();
        // An empty number also moves focus to the field, while a wrong length only sets the error;
        // in both cases job stays null and no request starts.
        if (TextUtils.isEmpty(mPhone)) {
            mEtPhone.requestFocus();
            mEtPhone.setError(getString(R.string.err_phone_empty));
        } else {
            if (mPhone.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                mEtPhone.setError(getString(R.string.err_phone_too_short));
            } else {
                job = LoginManager.getInstance().checkPhoneNumber(getActivity(), mCheckPhoneNumberUICallback, mPhone);
            }
        }
        // Null means validation failed and nothing was started.
        return job;
    }

    protected ConcurrentManager.IUiCallback<GbResponse> mCheckPhoneNumberUICallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public final void onPreExecute() {
            // Events 3 and 4 bracket the check request; onCancelled also posts 4, so the pair is
            // closed when the job is cancelled too.
            SeriesProcEventBus.getInstance().post(
                    new SeriesProcEvent<RegisterEventData>(3)
            );
        }

        @Override
        public final void onPostExecute(GbResponse response) {
            SeriesProcEventBus.getInstance().post(
                    new SeriesProcEvent<RegisterEventData>(4)
            );

            // Drops the base class's reference to the finished check job; the follow-up submit job
            // below is not stored there.
            mJob = null;
            if (response != null) {
                // Only code "0023" lets registration go on to submit the phone; any other response
                // is shown as a toast.
                if ("0023".equals(response.getCode())) {
                    LoginManager.getInstance().registerSubmitPhone(getActivity(),
                            uiCallback,
                            mPhone);
                } else {
                    ToastHelper.showToast(getActivity(), response);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public final void onCancelled() {
            SeriesProcEventBus.getInstance().post(
                    new SeriesProcEvent<RegisterEventData>(4)
            );
        }

        @Override
        public final void onPregressUpdate(int progress) {
        }
    };
}
