/*
 * Binds a preselected bank card to the user's account in two server steps. The screen is opened
 * through startActivity with a Bank and a UserRealInfo wrapped by Parceler, and parseIntent shows
 * the card's bank name and number. Requesting an SMS code sends the reserved phone, ID number,
 * real name and card number through BankManager.addBankCard. Success stores the returned string in
 * bindWaterNo, sets hasGetAuthCode and starts a 60-second countdown. Confirming then sends the
 * card number, the typed code and that bindWaterNo through updateAccountBankCard, and success ends
 * this screen with RESULT_OK. Text watchers and the two flags decide when each button is enabled.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * 添加银行卡
 */
public class AddBankCardBindingActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1281;
    /**
     * Extra keys shared by startActivity, parseIntent and the success result.
     */
    public static final String BUNDLE_ARG_KEY_BANKCARD = "bankcard_binding";
    public static final String BUNDLE_ARG_KEY_USER_REAL_INFO = "userRealInfo";

    /**
     * Both objects are wrapped with Parcels.wrap so that parseIntent can unwrap them; realinfo
     * supplies the ID number and real name that the code request sends.
     */
    public static void startActivity(Context ctx, Bank bank, UserRealInfo realinfo) {
        Intent intent = new Intent(ctx, AddBankCardBindingActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_BANKCARD, Parcels.wrap(bank));
        intent.putExtra(BUNDLE_ARG_KEY_USER_REAL_INFO, Parcels.wrap(realinfo));
        ctx.startActivity(intent);
    }

    @InjectView(R.id.addbank_et_card_num)
    TextView mTvCardNo;
    @InjectView(R.id.ibc_bank_name)
    TextView mTvBankName;
    @InjectView(R.id.addbank_telephone)
    EditText mEtBankTelephone;
    @InjectView(R.id.addbank_auth_code)
    EditText mEtAuthCode;
    @InjectView(R.id.addbank_btn_auth_code)
    Button mBtnGetAuthCode;
    @InjectView(R.id.addbank_rules_tv)
    TextView mTvRules;
    @InjectView(R.id.addbank_rules_agreement_cb)
    CheckBox mCbRulesAgreement;
    @InjectView(R.id.addbank_btn_add)
    Button mBtnAdd;

    private Bank mSelectedBank;
    private UserRealInfo userRealInfo;
    /**
     * Set only by a successful code request, and it gates the add button in the code watcher.
     */
    private boolean hasGetAuthCode = false;
    /**
     * True while the countdown runs, so the phone watcher keeps the code button disabled until
     * onFinish clears it.
     */
    private boolean mAuthCodeCounting = false;
    /**
     * Server string returned by the code request and sent back with the confirm call; it is
     * cleared whenever a code request fails.
     */
    private String bindWaterNo = "";
    /**
     * Handles of the latest code request and confirm request, kept so that onDestroy can cancel
     * them.
     */
    private ConcurrentManager.IJob mAddBankJob;
    private ConcurrentManager.IJob mUpdateBankJob;
    /**
     * Counts down 60 seconds in 1-second ticks, and the label shows whole seconds by integer
     * division, e.g. 45300 ms left shows 45.
     */
    private CountDownTimer getAuthCodeCounterTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetAuthCode.setText(String.format(Locale.CHINA, "%s秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // onFinish re-enables the button without rechecking the phone length; the phone
            // watcher applies that check again on the next edit.
            mAuthCodeCounting = false;
            mBtnGetAuthCode.setText("获取验证码");
            mBtnGetAuthCode.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard_binding;
    }

    @Override
    public void initView() {
        mBtnAdd.setOnClickListener(mBtnAddClicked);
        mBtnGetAuthCode.setOnClickListener(mBtnGetAuthCodeClicked);

        parseIntent();

        mTvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The protocol page comes from the stored user-protocol entry with id "2", and a
                // built-in address is used when none is stored.
                String url = PreferenceHelper.getUserProtocolForId(AddBankCardBindingActivity.this, "2");
                if (TextUtils.isEmpty(url)) {
                    url = "https://static.sample-host.example/static/html/app/protocol/onepayProtocol.html";
                }
                FAQActivity.startActivity(AddBankCardBindingActivity.this, url, true);
            }
        });

        mEtAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String cardNo = s.toString();
                // The add button needs a prior successful code request, a bank from the intent and
                // a non-empty code. This watcher runs only on edits, so a code typed before the
                // request succeeds leaves the button disabled until the code is edited again.
                if (hasGetAuthCode && mSelectedBank != null && !TextUtils.isEmpty(cardNo) && cardNo.length() > 0) {
                    mBtnAdd.setEnabled(true);
                } else {
                    mBtnAdd.setEnabled(false);
                }
            }
        });

        mEtBankTelephone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();
                // The code button is enabled only when no countdown runs, a bank is present and
                // the phone has exactly PHONE_NUMBER_LENGTH characters.
                if (!mAuthCodeCounting && mSelectedBank != null && !TextUtils.isEmpty(phoneNo) && phoneNo.length() == AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH) {
                    mBtnGetAuthCode.setEnabled(true);
                } else {
                    mBtnGetAuthCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * If mSelectedBank ends up null, the two labels stay unset and both watchers keep their
     * buttons disabled on every edit.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedBank = Parcels.unwrap(intent.getParcelableExtra(BUNDLE_ARG_KEY_BANKCARD));
            if (mSelectedBank != null) {
                mTvBankName.setText(mSelectedBank.getName());
                mTvCardNo.setText(mSelectedBank.getBankCardNo());
            }
            userRealInfo = Parcels.unwrap(intent.getParcelableExtra(BUNDLE_ARG_KEY_USER_REAL_INFO));
        }
    }

    private final View.OnClickListener mBtnGetAuthCodeClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            CharSequence bankCardNo = mTvCardNo.getText();
            CharSequence bankTel = mEtBankTelephone.getText();
            // The phone is checked first for emptiness and then for exact length, with an inline
            // error on the field each time; only a passing number sends the request.
            if (TextUtils.isEmpty(bankTel)){
                mEtBankTelephone.requestFocus();
                mEtBankTelephone.setError("请输入银行预留手机号!");
            } else if (bankTel.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH){
                mEtBankTelephone.requestFocus();
                mEtBankTelephone.setError("请输入正确的银行预留手机号!");
            } else {
                mEtBankTelephone.setError(null);
                // The returned job is stored so that onDestroy can cancel it while it is still
                // pending.
                mAddBankJob = BankManager.getInstance()
                        .addBankCard(AddBankCardBindingActivity.this,
                                bankTel.toString(),userRealInfo.getIdNumber(),userRealInfo.getRealName(),bankCardNo.toString(),
                                mAddBankCardUiCallbank);
            }
        }
    };

    private final View.OnClickListener mBtnAddClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The click event is logged before validation, so rejected attempts are counted too.
            UmsAgent.onEvent(AddBankCardBindingActivity.this,getPageName(),"clk_bindbankcard");
            CharSequence bankCardNo = mTvCardNo.getText();
            CharSequence authCode = mEtAuthCode.getText();
            // Requires a non-empty code and a checked agreement box; bindWaterNo ties this
            // confirmation to the last successful code request.
            if (TextUtils.isEmpty(authCode)) {
                mEtAuthCode.requestFocus();
                mEtAuthCode.setError("请输入短信验证码!");
            } else if (!mCbRulesAgreement.isChecked()) {
                ToastHelper.showToast(AddBankCardBindingActivity.this, "请同意《一键支付协议》");
            } else {
                mUpdateBankJob = BankManager.getInstance()
                        .updateAccountBankCard(AddBankCardBindingActivity.this, bankCardNo.toString(), authCode.toString(),
                                bindWaterNo, mUpdateBankCardUiCallbank);
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse> mUpdateBankCardUiCallbank = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse result) {
            // A null result is shown as no network and a failed one shows the server's message.
            // Success sets RESULT_OK, closes the activities AppManager tracks as temporary and
            // finishes this one.
            if (result != null) {
                if (result.isSucc()) {
                    if (mSelectedBank != null) {
                        Intent intent = new Intent();
                        intent.putExtra(BUNDLE_ARG_KEY_BANKCARD, Parcels.wrap(mSelectedBank));
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        ToastHelper.showToast(AddBankCardBindingActivity.this, "成功绑定银行卡");
                    }
                    setResult(Activity.RESULT_OK);
                    AppManager.getAppManager().finishAllTempActivity();
                    finish();
                } else {
                    ToastHelper.showToast(AddBankCardBindingActivity.this, result);
                }
            } else {
                ToastHelper.showToast(AddBankCardBindingActivity.this, R.string.no_network);
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse> mAddBankCardUiCallbank = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse result) {
            // A null result means no network, and both failure paths clear bindWaterNo so that a
            // later confirm cannot reuse the value from an earlier request.
            if (result != null) {
                if (result.isSucc()) {
                    // getParsedResult is cast to String, so any other result type throws
                    // ClassCastException here.
                    String tag = (String)result.getParsedResult();
                    bindWaterNo = tag;
                    hasGetAuthCode = true;
                    // mAuthCodeCounting stops the phone watcher from re-enabling the button until
                    // the timer's onFinish clears it.
                    mAuthCodeCounting = true;
                    getAuthCodeCounterTimer.start();
                    mBtnGetAuthCode.setEnabled(false);
                    ToastHelper.showToast(AddBankCardBindingActivity.this, "验证码已发送");

                    CharSequence bankTel = mEtBankTelephone.getText();
                    if (!TextUtils.isEmpty(bankTel) && bankTel.length() != AppConsts.PhoneNumber.PHONE_NUMBER_LENGTH){
                        mBtnGetAuthCode.setEnabled(true);
                    }
                } else {
                    bindWaterNo = "";
                    ToastHelper.showToast(AddBankCardBindingActivity.this, result);
                }
            } else {
                bindWaterNo = "";
                ToastHelper.showToast(AddBankCardBindingActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * The code-request job, the confirm job and the countdown timer are all cancelled here.
     */
    @Override
    protected void onDestroy() {
        if (mAddBankJob != null) {
            mAddBankJob.cancelJob();
        }
        if (mUpdateBankJob != null) {
            mUpdateBankJob.cancelJob();
        }
        // Without this, the timer could keep updating a destroyed activity's button through onTick
        // and onFinish.
        getAuthCodeCounterTimer.cancel();
        super.onDestroy();
    }
}
