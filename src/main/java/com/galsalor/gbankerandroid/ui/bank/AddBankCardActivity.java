/*
 * Screen where the user enters a bank card and checks it before binding it to their account.
 * initView reads an optional BankCard extra and wires the listeners. When a card is passed in, its
 * number is shown locked and the verify button is hidden. onStart loads the user's real-name info:
 * known identity details are filled in and locked, and a missing id number opens a dialog that
 * leads to verification. The verify button looks up the bank by card number and, on success, hands
 * the bank and the real-name info to AddBankCardBindingActivity. One query job handle and one
 * progress dialog field are shared across these callbacks, and each is replaced only after the
 * previous one is cancelled or closed.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.deductible.BankerCardEditText;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


public class AddBankCardActivity extends BaseActivity {
    /**
     * Intent extra key for the parcelable BankCard read by parseIntent; without it the screen
     * stays in blank, editable mode.
     */
    public static final String BUNDLE_ARG_KEY_BANKCARD = "bankcard";

    /**
     * Request code used by both startActivityForResult helpers.
     */
    public static final int REQUEST_CODE = 1281;

    @InjectView(R.id.addbank_et_id)
    EditText mEtPersonalId;

    @InjectView(R.id.addbank_et_name)
    EditText mEtName;

    @InjectView(R.id.addbank_et_card_num)
    BankerCardEditText mEtCardNo;

    @InjectView(R.id.addbank_verify_card_no)
    Button mBtnVerifyCardNo;

    @InjectView(R.id.addbank_supported_banks)
    TextView mTvSupportedBanks;

    @InjectView(R.id.boundbankCardPrompt)
    AppCompatTextView mTvBoundbankCardPrompt;

    private BankCard bankCard = null;
    /**
     * Stays null until a successful real-name query returns a result, and is forwarded to the
     * binding screen as is.
     */
    private UserRealInfo userRealInfo;

    /**
     * Only the bank lookup uses this dialog; it is null whenever no dialog is showing.
     */
    protected ProgressDlgView mProgressDlg;

    /**
     * Handle of the latest real-name query, kept so that a restart or onDestroy can cancel it.
     */
    private ConcurrentManager.IJob mQueryUserRealInfoJob;

    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as the helper above, but preloads a card, which switches the screen to read-only card
     * mode.
     */
    public static void startActivityForResult(Activity activity, BankCard bankCard) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_BANKCARD, bankCard);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivity(Context context, BankCard bankCard) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_BANKCARD, bankCard);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public void initView() {
        mTvBoundbankCardPrompt.setText(PromptInfoHelper.getBoundbankCardPrompt(this));
        // parseIntent runs before the text watcher is attached, so the card number it prefills
        // does not go through the watcher; in that mode the verify button is hidden anyway.
        parseIntent();

        mTvSupportedBanks.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(AddBankCardActivity.this, SupportedBanksActivity.class));
            }
        });

        // Keeps the verify button enabled only while the card field has text; for example,
        // deleting the last digit disables it.
        mEtCardNo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (TextUtils.isEmpty(input)) {
                    mBtnVerifyCardNo.setEnabled(false);
                } else {
                    mBtnVerifyCardNo.setEnabled(true);
                }
            }
        });

        mBtnVerifyCardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                UmsAgent.onEvent(AddBankCardActivity.this, getPageName(), "clk_verifybankcard");
                // An empty number focuses the field and shows an error instead of querying;
                // otherwise the error is cleared and the lookup result goes to
                // mListBankQueryByCardNoUICallback.
                String inputCardNo = mEtCardNo.getBankerCardNum();
                if (TextUtils.isEmpty(inputCardNo)) {
                    mEtCardNo.requestFocus();
                    mEtCardNo.setError("请输入银行卡号");
                } else {
                    mEtCardNo.setError(null);
                    BankManager.getInstance().listBankQueryByCardNo(AddBankCardActivity.this, inputCardNo, mListBankQueryByCardNoUICallback);
                }
            }
        });
    }


    @Override
    public void initData() {
    }

    /**
     * Runs each time the screen becomes visible, so coming back from another screen reloads the
     * identity fields; any earlier query is cancelled first so only one callback is pending.
     */
    protected void onStart() {
        super.onStart();
        if (null != mQueryUserRealInfoJob) {
            mQueryUserRealInfoJob.cancelJob();
        }
        mQueryUserRealInfoJob = WalletManager.getInstance().queryUserRealInfo(this, mQueryUserRealInfoCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves bankCard null, which keeps the editable,
            // blank-card mode.
            bankCard = intent.getParcelableExtra(BUNDLE_ARG_KEY_BANKCARD);
            // A passed card fixes the number and removes the verify path from this screen.
            if (null != bankCard) {
                mEtCardNo.setText(bankCard.getBankCardNo());
                mEtCardNo.setEnabled(false);
                mBtnVerifyCardNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null response is treated as no network. On success, a missing or empty id number unlocks
     * both fields and asks for verification; otherwise the id and name are filled, locked and
     * greyed. A success with no parsed result unlocks the fields without the dialog, and a failed
     * response shows its own toast.
     */
    private final ProgressDlgUiCallback<GbResponse<UserRealInfo>> mQueryUserRealInfoCallback = new ProgressDlgUiCallback<GbResponse<UserRealInfo>>(this) {
        @Override
        protected void processResult(GbResponse<UserRealInfo> response) {
            if (null == response) {
                ToastHelper.showToast(AddBankCardActivity.this, R.string.no_network);
                return;
            }
            if (response.isSucc()) {
                userRealInfo = response.getParsedResult();
                if (userRealInfo != null) {
                    if (userRealInfo.getIdNumber() == null || "".equals(userRealInfo.getIdNumber())) {
                        mEtPersonalId.setEnabled(true);
                        mEtName.setEnabled(true);
                        showNeedVerifyRealNameDialog();
                    } else {
                        mEtPersonalId.setText(userRealInfo.getIdNumber());
                        mEtPersonalId.setEnabled(false);
                        mEtPersonalId.setTextColor(getResources().getColor(R.color.gray_font));
                        mEtName.setText(userRealInfo.getRealName());
                        mEtName.setEnabled(false);
                        mEtName.setTextColor(getResources().getColor(R.color.gray_font));
                    }
                } else {
                    mEtPersonalId.setEnabled(true);
                    mEtName.setEnabled(true);
                }
            } else {
                ToastHelper.showToast(AddBankCardActivity.this, response);
            }
        }
    };

    /**
     * Shows a progress dialog before the bank lookup and closes it after every outcome, including
     * cancellation.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Bank>> mListBankQueryByCardNoUICallback = new ConcurrentManager.IUiCallback<GbResponse<Bank>>() {
        @Override
        public void onPreExecute() {
            newProgressDlg("正在验证您的银行卡是否可用...");
        }

        @Override
        public void onPostExecute(GbResponse<Bank> result) {
            if (null != result) {
                if (result.isSucc()) {
                    Bank bank = result.getParsedResult();
                    if (null != bank) {
                        // The bank is stamped with the card number currently in the field before
                        // it is passed on, and this activity is registered with AppManager's
                        // temporary list.
                        bank.setBankCardNo(mEtCardNo.getBankerCardNum());
                        AddBankCardBindingActivity.startActivity(AddBankCardActivity.this, bank, userRealInfo);
                        AppManager.getAppManager().addActivityToTemp(AddBankCardActivity.this);
                    } else {
                        ToastHelper.showToast(AddBankCardActivity.this, result);
                    }
                } else {
                    String errCode = result.getCode();
                    if ("2001".equals(errCode) || "2002".equals(errCode)) {
                        ToastHelper.showToast(AddBankCardActivity.this, result);
                    } else {
                        ToastHelper.showToast(AddBankCardActivity.this, result);
                    }
                }
            } else {
                // A null result is treated as no network.
                ToastHelper.showToast(AddBankCardActivity.this, R.string.no_network);
            }
            ensureProgressDlgClosed();
        }

        @Override
        public void onCancelled() {
            ensureProgressDlgClosed();
        }

        @Override
        public void onProgressUpdate(int progress) {
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels any outstanding real-name query before the activity is torn down.
        if (null != mQueryUserRealInfoJob) {
            mQueryUserRealInfoJob.cancelJob();
        }
        super.onDestroy();
    }

    /**
     * 显示主动先实名认证的提示框
     */
    private void showNeedVerifyRealNameDialog() {
        // The dialog cannot be dismissed, so the user must choose: verifying opens
        // VerifyRealNameActivity for a result handled in onActivityResult, and declining closes
        // this screen.
        new IOSAlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMessage("您还没有实名认证，绑卡前需要先进行实名认证")
                .setCancelable(false)
                .setPositiveButton("去实名", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        VerifyRealNameActivity.startActivityForResult(AddBankCardActivity.this, true);
                    }
                })
                .setNegativeButton("暂不绑卡", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the real-name verification screen
            case 100:
                // A successful verification reruns the real-name query so the fields fill with the
                // verified data. Any other result closes this screen, so binding cannot continue
                // unverified.
                if (resultCode == RESULT_OK) {
                    if (null != mQueryUserRealInfoJob) {
                        mQueryUserRealInfoJob.cancelJob();
                    }
                    mQueryUserRealInfoJob = WalletManager.getInstance().queryUserRealInfo(this, mQueryUserRealInfoCallback);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Can be called repeatedly: nulling the field makes later calls do nothing.
     */
    private void ensureProgressDlgClosed() {
        if (null != mProgressDlg) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    private void newProgressDlg(String progressMsg) {
        // Closes any current dialog first, so at most one progress dialog is ever showing.
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(this);
        mProgressDlg.setProgressMsg(progressMsg);
        mProgressDlg.show();
    }

    /**
     * Page name passed with the verify-click analytics event.
     */
    public String getPageName() {
        return "page_bindbankcard";
    }
}
