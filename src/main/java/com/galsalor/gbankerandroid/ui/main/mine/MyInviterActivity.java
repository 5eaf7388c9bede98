/*
 * Lets the user enter an inviter's phone number, or shows the inviter already on record. Each
 * onResume asks UserManager for the current inviter. On success the output row shows the returned
 * number and the input form is hidden; otherwise the input form is shown. Submitting a number of
 * the required length calls insertInviteQuery, and a successful insert runs the inviter query
 * again so the screen switches to the stored value. mJob holds the latest inviter query so
 * onDestroy can cancel it.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.user.UserManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyInviterActivity extends BaseActivity {
    @InjectView(R.id.my_inviter_et)
    ClearableEditText mInviterEt;
    @InjectView(R.id.my_inviter_confirm_btn)
    Button mInviterConfirmBtn;
    @InjectView(R.id.my_inviter_input_container)
    LinearLayout mInviterInputContainer;
    @InjectView(R.id.my_inviter_rv)
    RowView mInviterRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inviter;
    }

    /**
     * Replaced by each inviter query, whether started from onResume or after a successful insert.
     */
    private ConcurrentManager.IJob mJob;

    /**
     * Enables the confirm button with the normal background as soon as the field holds any text,
     * and disables and greys it when the field is empty. The number's length is checked only on
     * click.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String mPhone = mInviterEt.getText().toString();
            if (!TextUtils.isEmpty(mPhone)) {
                mInviterConfirmBtn.setEnabled(true);
                mInviterConfirmBtn.setBackgroundResource(R.drawable.selector_btn_general);
            } else {
                mInviterConfirmBtn.setEnabled(false);
                mInviterConfirmBtn.setBackgroundResource(R.drawable.selector_btn_gray);
            }
        }
    };

    @Override
    public void initView() {
        mInviterConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String phone = mInviterEt.getText().toString();
                // An empty field and a wrong length give different errors, and only the length
                // branch also moves focus back to the field. A number is sent only when its length
                // equals PHONE_NUMBER_LENGTH.
                if (TextUtils.isEmpty(phone)) {
                    mInviterEt.setError(getString(R.string.err_phone_empty));
                } else if (phone.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                    mInviterEt.requestFocus();
                    mInviterEt.setError(getString(R.string.err_phone_too_short));
                } else {
                    UserManager.getInstance().insertInviteQuery(MyInviterActivity.this, mInviterEt.getText().toString(), mInsertInviteQueryUICallback);
                }
            }
        });
        mInviterEt.addTextChangedListener(textWatcher);
    }


    @Override
    public void initData() {

    }

    @InjectView(R.id.my_inviter_output_container)
    LinearLayout mInviterOutputContainer;

    /**
     * Only processResult is overridden here. A null result is reported as no network, and a failed
     * one shows the server's message.
     */
    private final ProgressDlgUiCallback<GbResponse> mInsertInviteQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {

        @Override
        protected void processResult(GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    // Reads the inviter back, so the screen switches from the input form to the
                    // output row showing the stored number.
                    mJob = UserManager.getInstance().getInviteQuery(MyInviterActivity.this, queryUserHasRealInfoUiCallback);
                } else {
                    ToastHelper.showToast(MyInviterActivity.this, result);
                }
            } else {
                ToastHelper.showToast(MyInviterActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-decides which container is shown.
        mJob = UserManager.getInstance().getInviteQuery(MyInviterActivity.this, queryUserHasRealInfoUiCallback);
    }

    @Override
    protected void onDestroy() {
        if (mJob != null) {
            mJob.cancelJob();
        }
        super.onDestroy();
    }

    protected ConcurrentManager.IUiCallback<GbResponse<String>> queryUserHasRealInfoUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<String>>() {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final void onPostExecute(GbResponse<String> result) {
            // A null result leaves both containers as they were. A failed result shows the input
            // form and hides the output row.
            if (result != null) {
                if (result.isSucc()) {
                    mInviterOutputContainer.setVisibility(View.VISIBLE);
                    mInviterInputContainer.setVisibility(View.GONE);
                    String inviteTelephone = result.getParsedResult();
                    mInviterRv.setSummary(inviteTelephone);
                } else {
                    mInviterOutputContainer.setVisibility(View.GONE);
                    mInviterInputContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final void onProgressUpdate(int progress) {
        }

        @Override
        public final void onCancelled() {
        }
    };
}
