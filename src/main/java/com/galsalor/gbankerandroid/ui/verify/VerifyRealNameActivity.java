/*
 * Collects a person's name and ID number, checks them locally and submits them for real-name
 * verification, then decides where the user goes next. On load, initData asks the wallet layer for
 * any stored real-name info. If an ID number is already stored, the fields are filled, locked and
 * greyed, and the submit controls are hidden. A submit runs through the click listener, which
 * validates and starts a verify job; the progress callback then shows a success dialog or a toast.
 * After success, the flags read from the launch arguments decide whether the screen reopens itself
 * or checks for a payment password and may open the set-password screen.
 */
package com.galsalor.gbankerandroid.ui.verify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VerifyRealNameActivity extends BaseActivity {

    /**
     * Extra key for the isOtherFrom flag; getBundleData reads it back into mIsOtherFrom.
     */
    public static final String VERIFY_ARG_KEY_FORM = "verify_arg_key_form";
    public static final int VERIFY_REQUEST_CODE = 100;
    public static final String ARG_KEY_ADD_BANK_CARD = "arg_key_add_bank_card";
    @InjectView(R.id.verify_realname_personal_id)
    ClearableEditText mEtPersonalId;
    @InjectView(R.id.verify_realname_name)
    ClearableEditText mEtName;
    @InjectView(R.id.verify_realname_submit)
    Button mBtnSubmit;
    @InjectView(R.id.realNameCertificationPrompt)
    TextView mTvVerifyRealNameCertification;
    @InjectView(R.id.agreementContainer)
    ViewGroup mVgAgreementContainer;
    @InjectView(R.id.reg_1_agreement)
    AppCompatCheckBox mCbAgreement;
    @InjectView(R.id.reg_1_service_agreement)
    AppCompatTextView mTvServiceAgreement;
    /**
     * Both defaults match the defaults used in getBundleData, so they also hold when no arguments
     * arrive.
     */
    private boolean mIsOtherFrom = false;
    private boolean mIsAddBankCard = true;
    /**
     * Handles to the running network jobs, kept so a new submit or onDestroy can cancel them.
     */
    private ConcurrentManager.IJob mSubmitVerifyJob;
    private ConcurrentManager.IJob mQueryUserRealInfoJob;

    private UserRealInfo userRealInfo;

    /**
     * Uses VERIFY_REQUEST_CODE, so the caller can spot this screen's RESULT_OK in its
     * onActivityResult.
     */
    public static void startActivityForResult(Activity activity, boolean isOtherFrom) {
        Intent intent = new Intent(activity,
                VerifyRealNameActivity.class);
        intent.putExtra(VERIFY_ARG_KEY_FORM, isOtherFrom);
        activity.startActivityForResult(intent, VERIFY_REQUEST_CODE);
    }

    public static void startActivity(Activity activity, boolean isOtherFrom, boolean isAddBankCard) {
        Intent intent = new Intent(activity,
                VerifyRealNameActivity.class);
        intent.putExtra(VERIFY_ARG_KEY_FORM, isOtherFrom);
        intent.putExtra(ARG_KEY_ADD_BANK_CARD, isAddBankCard);
        activity.startActivity(intent);
    }

    /**
     * Omits the add-bank-card extra, so mIsAddBankCard keeps its default of true.
     */
    public static void startActivity(Activity activity, boolean isOtherFrom) {
        Intent intent = new Intent(activity,
                VerifyRealNameActivity.class);
        intent.putExtra(VERIFY_ARG_KEY_FORM, isOtherFrom);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_realname;
    }

    @Override
    public void initView() {

        mBtnSubmit.setOnClickListener(mBtnSubmitClicked);

        mTvVerifyRealNameCertification.setText(PromptInfoHelper.getRealNameCertificationPrompt(this));
        // The box starts checked, so submit starts enabled. The listener is attached only on the
        // next line, so this initial setChecked does not call it.
        mCbAgreement.setChecked(true);

        mCbAgreement.setOnCheckedChangeListener(mCbAgreementCheckedChanged);
        mTvServiceAgreement.setOnClickListener(mAgreementOnClickListener);
    }

    private View.OnClickListener mAgreementOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.reg_1_service_agreement: {
                    // Reads the protocol link stored in preferences under id "1". If it is null or
                    // empty, the fixed fallback link is opened instead.
                    String link = PreferenceHelper.getUserProtocolForId(VerifyRealNameActivity.this, "1");
                    if (TextUtils.isEmpty(link)) {
                        link = "https://static.app-host.example/static/html/app/protocol/userProtocol.html";
                    }
                    GalsalorWapActivity.startActivity(VerifyRealNameActivity.this,
                            link);
                    break;
                }
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener mCbAgreementCheckedChanged
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean selected) {
            VdsAgent.onCheckedChanged(this, buttonView, selected);
            // Ties the submit button's enabled state to the checkbox, so submitting needs the
            // agreement to be accepted.
            mBtnSubmit.setEnabled(selected);
        }
    };

    private final View.OnClickListener mBtnSubmitClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Checks run in order (name, then presence of ID, then ID length), and each failure
            // focuses the field at fault and returns before any network call.
            String realName = mEtName.getText().toString();
            if (TextUtils.isEmpty(realName)) {
                mEtName.requestFocus();
                ToastHelper.showToast(VerifyRealNameActivity.this,
                        getString(R.string.addbank_err_invalid_name));
                return;
            }
            String personalId = mEtPersonalId.getText().toString();
            if (TextUtils.isEmpty(personalId)) {
                mEtPersonalId.requestFocus();
                ToastHelper.showToast(VerifyRealNameActivity.this,
                        getString(R.string.addbank_err_invalid_personal_id));
                return;
            }
            // Only lengths 15 and 18 pass. For example, a 17-character ID is rejected with the
            // same message as an empty one, and its content is not checked here.
            if (!(personalId.length() == 15 || personalId.length() == 18)) {
                mEtPersonalId.requestFocus();
                ToastHelper.showToast(VerifyRealNameActivity.this,
                        getString(R.string.addbank_err_invalid_personal_id));
                return;
            }

            // Cancels any earlier submission before starting a new one, so a repeated tap leaves
            // only the latest job tracked in mSubmitVerifyJob.
            if (mSubmitVerifyJob != null) {
                mSubmitVerifyJob.cancelJob();
            }
            UmsAgent.onEvent(VerifyRealNameActivity.this,
                    getPageName(),
                    "clk_submit");
            mSubmitVerifyJob = VerifyManager.getInstance().verifyRealName(VerifyRealNameActivity.this,
                    personalId, realName, mVerifyUiCallback);
        }
    };

    /**
     * Built during field initialization with this activity as its context. A null result gets the
     * no-network toast, and a failed result is handed whole to ToastHelper to display.
     */
    private ProgressDlgUiCallback<GbResponse> mVerifyUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    onVerifySuccessed();
                } else {

                        ToastHelper.showToast(VerifyRealNameActivity.this, result);

                }
            } else {

                    ToastHelper.showToast(VerifyRealNameActivity.this, R.string.no_network);

            }

        }
    };


    @Override
    public void initData() {
        // Starts the stored-info query whose callback chooses between the locked view and the
        // editable form.
        mQueryUserRealInfoJob = WalletManager.getInstance().queryUserRealInfo(this, mQueryUserRealInfoCallback);
    }

    private final ProgressDlgUiCallback<GbResponse<UserRealInfo>> mQueryUserRealInfoCallback = new ProgressDlgUiCallback<GbResponse<UserRealInfo>>(this) {
        @Override
        protected void processResult(GbResponse<UserRealInfo> result) {
            if (result != null) {
                if (result.isSucc()) {
                    userRealInfo = result.getParsedResult();
                    if (userRealInfo != null) {
                        // A non-null, non-empty ID number counts as already verified. Both fields
                        // are filled and locked with their clear icons hidden, and the submit
                        // button and agreement row are hidden, so nothing can be resubmitted.
                        if (userRealInfo.getIdNumber() != null && !"".equals(userRealInfo.getIdNumber())) {
                            mEtPersonalId.setText(userRealInfo.getIdNumber());
                            mEtPersonalId.setEnabled(false);
                            mEtPersonalId.setClearIconVisible(false);
                            mEtPersonalId.setTextColor(getResources().getColor(R.color.gray_font));
                            mEtName.setText(userRealInfo.getRealName());
                            mEtName.setClearIconVisible(false);
                            mEtName.setEnabled(false);
                            mEtName.setTextColor(getResources().getColor(R.color.gray_font));
                            mBtnSubmit.setVisibility(View.GONE);
                            mVgAgreementContainer.setVisibility(View.GONE);
                        } else {
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            mVgAgreementContainer.setVisibility(View.VISIBLE);
                            mEtPersonalId.setEnabled(true);
                            mEtName.setEnabled(true);
                        }
                    } else {
                        // A successful response with no parsed info is treated like a user with no
                        // ID number: both fields become editable and the submit controls are
                        // shown.
                        mEtPersonalId.setEnabled(true);
                        mEtName.setEnabled(true);
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        mVgAgreementContainer.setVisibility(View.VISIBLE);
                    }
                } else {

                        ToastHelper.showToast(VerifyRealNameActivity.this, result);

                }
            } else {

                    ToastHelper.showToast(VerifyRealNameActivity.this, R.string.no_network);

            }
        }
    };

    @Override
    protected void getBundleData(Bundle arguments) {
        if (arguments != null) {
            // Reads both flags when arguments exist; when the bundle is null, the field
            // initializers' defaults (false, true) stay in place.
            mIsOtherFrom = arguments.getBoolean(VERIFY_ARG_KEY_FORM, false);
            mIsAddBankCard = arguments.getBoolean(ARG_KEY_ADD_BANK_CARD, true);
        }
    }

    @Override
    protected String getPageName() {
        return "page_authentication";
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending submit and query jobs before the base class tears the activity down.
        if (mSubmitVerifyJob != null) {
            mSubmitVerifyJob.cancelJob();
        }
        if (mQueryUserRealInfoJob != null) {
            mQueryUserRealInfoJob.cancelJob();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击聚焦输入框以外的区域时隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The same test runs for each of the two fields: on a touch down outside the focused
            // field's on-screen rectangle, the keyboard is hidden. Raw coordinates are used
            // because getGlobalVisibleRect gives screen coordinates.
            if (mEtPersonalId.isFocused()) {
                Rect r = new Rect();
                mEtPersonalId.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) mEtPersonalId.getContext()
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtPersonalId.getWindowToken(), 0);
                }
            }
            if (mEtName.isFocused()) {
                Rect r = new Rect();
                mEtName.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) mEtName.getContext()
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtName.getWindowToken(), 0);
                }
            }
        }
        // Always passes the event on, so the touch still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    private void onVerifySuccessed() {
        // The dialog cannot be cancelled, so leaving it takes the positive button, which runs one
        // of the two branches below.
        new IOSAlertDialog(this).builder().
                setTitle("实名认证成功").setCancelable(false).setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the screen was not opened by another flow, it reports RESULT_OK, closes,
                // and starts a fresh copy of itself. That copy's initData then finds the stored ID
                // number and shows the locked view.
                if (!mIsOtherFrom) {
                    setResult(RESULT_OK);
                    finish();
                    startActivity(new Intent(VerifyRealNameActivity.this, VerifyRealNameActivity.class));

                } else {
                    // The callback was built with a null context, so it must be given this
                    // activity before the query runs. The query uses the phone number of the
                    // logged-in user.
                    queryUserHasRealInfoUiCallback.setContext(VerifyRealNameActivity.this);
                    VerifyManager.getInstance().queryUserHasRealInfo(VerifyRealNameActivity.this,
                            LoginManager.getInstance().getUserInfo(VerifyRealNameActivity.this).getPhone(),
                            queryUserHasRealInfoUiCallback);
                }
            }
        }).show();

    }


    /**
     * Only a successful response with parsed data acts: the screen closes, and if no payment
     * password is set, the set-password screen opens. That screen uses the one-argument form when
     * mIsAddBankCard is true and passes false otherwise. Null or failed responses change nothing.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(null) {
        @Override
        public final void processResult(GbResponse<RealInfo> response) {
            if (response != null && response.isSucc()) {
                RealInfo data = response.getParsedResult();
                if (data != null) {
                    // finish comes before the launch, so the set-password screen replaces this one
                    // rather than stacking on top of it; the stored context is still used to start
                    // it.
                    finish();
                    if (!data.isHasPayPw()) {
                        if (mIsAddBankCard) {
                            SetPaymentPwdActivity.startActivity(mContext.get());
                        } else {
                            SetPaymentPwdActivity.startActivity(mContext.get(), false);
                        }

                    }

                }
            }
        }
    };

}
