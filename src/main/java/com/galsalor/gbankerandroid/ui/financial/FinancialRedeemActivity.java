/*
 * Redeems money from a demand plan (type 0) or a pocket-money plan (type 2) in a chain of
 * asynchronous steps. initData fetches the redeemable balance. The text watcher keeps the typed
 * amount at no more than two decimals and no more than that balance, and it turns the confirm
 * button on or off. Confirm creates a redeem order in hundredths of the entered unit and opens a
 * password dialog for that order. The password is then sent to confirm the redemption. After that
 * succeeds, the redeem detail is queried and the success screen opens. Each step's callback starts
 * the next, so mFinanceOrder exists only after the order step succeeds.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.json.JSONObject;

public class FinancialRedeemActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity and getBundleData for the redeem type.
     */
    private static String REDEEM_TYPE = "redeemType";

    @InjectView(R.id.my_toolbar_title)
    TextView mTvToolbarTitle;

    @InjectView(R.id.redeem_limit_tv)
    TextView mRedeemLimit;

    @InjectView(R.id.redeem_money_et)
    EditText mRedeemMoney;

    @InjectView(R.id.check_redeem_tip)
    TextView mCheckRedeem;

    @InjectView(R.id.btn_ok)
    Button mBtnOk;


    //记录可用的赎回金额
    private long balance;
    /**
     * Trimmed text of the amount field, rewritten by checkPoint and isInputValid; OnClick reads it
     * right after isInputValid refreshes it.
     */
    private String mInputRedeemMoney;

    /**
     * Set only by a successful order-creation reply; the password dialog, its confirm handler and
     * the detail query all dereference it.
     */
    private FinanceOrder mFinanceOrder;

    /**
     * 2 selects pocket-money titles and prompts and 0 selects demand ones; any other value leaves
     * the title unchanged and the tip dialog without a message.
     */
    private int mRedeemType;

    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            // An empty password sends no request and only shows an invalid-password toast.
            if (!TextUtils.isEmpty(passwd)) {
                FinanceManager.getInstance().redeemFinanceMakesureQuery(FinancialRedeemActivity.this, mFinanceOrder.getOrderNo(), passwd,
                        mMakesureRedeemUICallback);
            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {

        }
    };


    /**
     * Reply to initData's balance query; a null response is treated as no network.
     */
    private final ProgressDlgUiCallback<GbResponse> mRedeemMoneyUICallback = new ProgressDlgUiCallback<GbResponse>(this) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                parseRedeemMoneyResult(gbResponse);
            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Reply to order creation; a successful reply goes on to the password dialog.
     */
    private final ProgressDlgUiCallback<GbResponse<FinanceOrder>> mRedeemOrderUICallback = new ProgressDlgUiCallback<GbResponse<FinanceOrder>>(this) {
        @Override
        protected void processResult(GbResponse<FinanceOrder> gbResponse) {
            if (gbResponse != null) {
                parseRedeemOrderResult(gbResponse);
            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Reply to the password confirmation, handled in parseMakesureRedeemResult.
     */
    private final ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>> mMakesureRedeemUICallback = new ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>>(this) {

        @Override
        protected void processResult(GbResponse<FinanceCurrentRedeemDetail> gbResponse) {
            if (gbResponse != null) {
                parseMakesureRedeemResult(gbResponse);
            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * show passwd dialog again
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        // Used as the retry button of the payment-password error dialog (code 0027) and reuses the
        // order already created.
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };


    public static void startActivity(Context context, int redeemType) {
        Intent intent = new Intent(context, FinancialRedeemActivity.class);
        intent.putExtra(REDEEM_TYPE, redeemType);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra behaves as the
            // demand plan.
            mRedeemType = bundle.getInt(REDEEM_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_redeem;
    }

    @Override
    public void initView() {
        // 2 = pocket money plan, 0 = demand plan
        if (mRedeemType == 2) {
            mTvToolbarTitle.setText("赎回零钱计划");
        }else if(mRedeemType == 0){
            mTvToolbarTitle.setText("赎回随心计划");
        }

        // Every edit runs checkInputMoney, which keeps the field and the button state in step.
        mRedeemMoney.addTextChangedListener(textWatcher);

    }

    @OnClick({R.id.btn_ok, R.id.check_redeem_tip})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (isInputValid()) {
                    // The amount is converted to hundredths: for example, 12.34 times 100 is
                    // parsed as a double and truncated to the long 1234, which is sent as a
                    // string.
                    long money = (long) Double.parseDouble(BigNumber.mul(mInputRedeemMoney, "100"));
                    FinanceManager.getInstance().createFinanceRedeemOrderQuery(this, mRedeemType, String.valueOf(money), mRedeemOrderUICallback);
                } else {
                    ToastHelper.showToast(FinancialRedeemActivity.this, "请输入正确的金额");
                }
                break;
            case R.id.check_redeem_tip:
                // The tip dialog is shown for every type, but only types 2 and 0 give it a
                // message.
                MyBuyGoldHintView view = new MyBuyGoldHintView(this);
                if (mRedeemType == 2) {
                    view.setMsg(PromptInfoHelper.getRedeemPocketMoneyPrompt(FinancialRedeemActivity.this));
                }else if(mRedeemType == 0){
                    view.setMsg(PromptInfoHelper.getRedeemDemandPrompt(FinancialRedeemActivity.this));
                }
                view.show();
                break;
        }
    }

    /**
     * when redeem money input changes, limit the decimals and the redeemable
     * balance and update the confirm button
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInputMoney(s);
        }
    };


    /**
     * Empty or unparsable text leaves money at 0, so "", "abc", "0" and "-1" all count as invalid.
     */
    private boolean isInputValid() {
        mInputRedeemMoney = mRedeemMoney.getText().toString().trim();
        double money = 0f;

        try {
            money = Double.parseDouble(mInputRedeemMoney);
        } catch (Exception e) {

        }
        return money > 0;
    }

    /**
     * Order matters: decimals are trimmed first, then the amount is clamped to the balance, and
     * only then is the button state set from the final text.
     */
    private void checkInputMoney(Editable s) {
        checkPoint(s);
        checkMoney();
        if(isInputValid()){
            mBtnOk.setBackgroundResource(R.drawable.selector_btn_general);
            mBtnOk.setClickable(true);
        } else {
            mBtnOk.setBackgroundResource(R.drawable.selector_btn_gray);
            mBtnOk.setClickable(false);
        }
    }

    /**
     * Editing s inside afterTextChanged notifies the watcher again, so these corrections rerun
     * until the text stops changing.
     */
    private void checkPoint(Editable s) {
        mInputRedeemMoney = s.toString().trim();

        // max 2 digit after point
        int posDot = mInputRedeemMoney.indexOf(".");
        if (posDot >= 0) {
            // Example: "1.234" has its dot at 1 and a length of 5, so 5-1-1=3 digits follow the
            // dot; the character at index 4 is removed, giving "1.23". Only one digit is removed
            // per pass, and the re-notification handles longer pastes.
            if (mInputRedeemMoney.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    /**
     * balance is in hundredths, so the input is multiplied by 100 before comparing: with a balance
     * of 5000, typing 60 gives 6000 > 5000, and the text becomes the formatted balance with the
     * cursor at the end. Until the balance reply arrives, balance is 0, so any positive amount
     * gets replaced.
     */
    private void checkMoney() {
        double inputMoney = 0;
        try {
            inputMoney = Double.parseDouble(mInputRedeemMoney);
        } catch (Exception e) {

        }

        //do not exceed user max valid redeem money
        if(BigNumber.mul(inputMoney, 100.0) > balance){
            mRedeemMoney.setText(StringHelper.toRmb(balance, false, false));
            mRedeemMoney.setSelection(mRedeemMoney.length());
        }
     }

    @Override
    public void initData() {
        // First network step; its reply sets balance and the limit label.
        FinanceManager.getInstance().getRedeemFinanceMoneyQuery(this, mRedeemType, mRedeemMoneyUICallback);
    }

    /**
     * Needs mFinanceOrder to be set; the title is "赎回" plus the order description when there is
     * one, and the amount and order number come from the order.
     */
    private void showPasswordDialog() {
        PasswordDialogNew dialog = new PasswordDialogNew(FinancialRedeemActivity.this);
        StringBuffer title = new StringBuffer("赎回");
        if(!TextUtils.isEmpty(mFinanceOrder.getOrderDescription())){
            title.append(mFinanceOrder.getOrderDescription());
        }
        dialog.setTitle(title.toString());
        dialog.setTitleHint(StringHelper.toRmbSigns(mFinanceOrder.getOrderMoney()));
        dialog.setSubtitle("请在15钟内输入交易密码");
        dialog.setOrderNo(mFinanceOrder.getOrderNo());
        dialog.setDefault(false);
        dialog.setListener(mPasswdDialogClosed);
        dialog.show();
    }


    private void parseRedeemMoneyResult(GbResponse gbResponse) {
        try {
            if (gbResponse.isSucc()) {
                // optLong gives 0 if the key is missing, while malformed JSON throws into the
                // catch below and shows the no-network toast.
                balance = new JSONObject(gbResponse.getData()).optLong("validNowRedeemBalance");
                mRedeemLimit.setText(Html.fromHtml("可赎回金额" + "<font color='#FF0000'>" + StringHelper.toRmb(balance, false, false) + "</font>"+ "元"));

            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, gbResponse);
            }
        } catch (Exception e) {
            ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
        }
    }


    private void parseRedeemOrderResult(GbResponse<FinanceOrder> gbResponse) {
        if (gbResponse != null) {
            if (gbResponse.isSucc()) {
                // Kept for the password dialog and both later requests; a successful reply with no
                // parsed order shows the no-network toast instead.
                mFinanceOrder = gbResponse.getParsedResult();
                if (mFinanceOrder != null) {
                    showPasswordDialog();

                } else {
                    ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
                }

            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, gbResponse);
            }
        } else {
            ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
        }
    }

    /**
     * On success, the redeem detail for the same order number is queried; code "0027" opens the
     * password-error dialog, whose button reopens the password entry; any other failure shows the
     * server's message.
     */
    private void parseMakesureRedeemResult(GbResponse<FinanceCurrentRedeemDetail> gbResponse){
        if (gbResponse.isSucc()) {
            OrderStatusManager.getInstance().getFinanceCurrentRedeemDetailQuery(this, mFinanceOrder.getOrderNo(), uiConcurrentCallback);
        } else if ("0027".equals(gbResponse.getCode())) {
            IOSDialogHelper.showPaymentPasswdErr(this, gbResponse.getMsg(), mBtnConfirmOnClickListener);
        } else {
            ToastHelper.showToast(this, gbResponse);
        }
    }

    /**
     * Opens the success screen with the redeem detail; a successful reply whose parsed result is
     * null does nothing.
     */
    ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<FinanceCurrentRedeemDetail>>(FinancialRedeemActivity.this) {
        @Override
        public void processResult(GbResponse<FinanceCurrentRedeemDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    if(response.getParsedResult()!=null){
                        FinanceCurrentRedeemDetail redeemMakeSureResultBean = response.getParsedResult();
                        if(redeemMakeSureResultBean!=null){
                            RedeemFinancialSuccActivity.startActivity(FinancialRedeemActivity.this, redeemMakeSureResultBean);
                        }
                    }
                } else {
                    ToastHelper.showToast(FinancialRedeemActivity.this, response);
                }
            } else {
                ToastHelper.showToast(FinancialRedeemActivity.this, R.string.no_network);
            }
        }
    };
}
