/*
 * Shows the deposit (recharge) screen, where the user types an amount in yuan and pays by bank
 * card. onStart queries the user's bank cards to show the first card and its single-payment limit.
 * Each text change re-checks the amount against that limit and enables the confirm button.
 * Confirm, or tapping the add-card area, first checks real-name, payment-password and bound-card
 * status and opens the matching setup screen if one is missing. Only when all three are present
 * does makeOrder convert the amount to cents and create a recharge order. The returned order
 * number opens a password dialog, and a successful payment fetches the order detail and moves to a
 * result screen. A web view listener decides whether back navigation is allowed during web
 * payment.
 */
package com.galsalor.gbankerandroid.ui.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.deposit.DepositManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.deposit.RechargeOrderInfo;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.RechargeOrderStatusDetail;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.deposit.DepositWebView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PointLimitUtil;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 充值页面
 */
public class DepositActivity extends BaseActivity {

    /**
     * Intent extra key for where the screen was opened from. It is written by the two-argument
     * startActivity, read back in getBundleData, and forwarded to DepositSuccActivity.
     */
    public static final String BUNDLE_ARG_KEY_FROM = "from";
    public static final String INTENT_FROM_SETTINGS = "settings";
    public static final String INTENT_FROM_MYCASH = "myCash";
    /**
     * Extra key under which the amount in cents (a long) is passed to DepositSuccActivity.
     */
    public static final String ACTIVITY_ARG_KEY_CASH_AMOUNT = "cash_amount";

    @InjectView(R.id.da_et_cash_amount)
    EditText mEtCashAmount;

    @InjectView(R.id.da_btn_confirm)
    Button mBtnConfirm;

    @InjectView(R.id.da_webview)
    DepositWebView depositWebView;
    
    @InjectView(R.id.da_container_root)
    LinearLayout mLinerLayoutRoot;
    
    @InjectView(R.id.da_container_child)
    LinearLayout mLinerLayoutChild;

    @InjectView(R.id.action_close)
    TextView mTvCloseAction;
    
    @InjectView(R.id.bank_icon_iv)
    ImageView mBankIconIv;

    @InjectView(R.id.bank_info_container)
    ViewGroup mBankInfoContainer;

    @InjectView(R.id.add_bank_container)
    ViewGroup mAddBankContainer;

    @InjectView(R.id.bank_info_tv)
    TextView mBankInfoTv ;

    @InjectView(R.id.bank_limit_tv)
    TextView mBankLimitTv ;

    @InjectView(R.id.error_tv)
    TextView mErrorTv;

    /**
     * Amount of the last order attempt in cents. makeOrder sets it before the order request, and
     * showPasswordDialog and the fast-pay success intent read it afterwards.
     */
    private long cashAmountYuanCents = 0;

    /**
     * When false, onBackPressed does nothing at all. The web view's page-finished listener updates
     * it.
     */
    private boolean isEnableReturn = true;
    /**
     * When true, a visible payment web view always answers back with the cancel dialog instead of
     * stepping back through its history.
     */
    private boolean isBindPay = false;

    /**
     * Holds only the order-creation job, so cancelJobs can stop it on destroy or before a new
     * order is made.
     */
    private ConcurrentManager.IJob mCurrentJob;
    /**
     * Keeps the default of settings unless getBundleData finds arguments.
     */
    private String from = INTENT_FROM_SETTINGS;

    /**
     * Opens the screen with no from extra, so the field keeps its settings default.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DepositActivity.class);
        context.startActivity(intent);
    }
    
    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, DepositActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_FROM, from);
        context.startActivity(intent);
    }
    
    /**
     * Non-null arguments override the default from value with whatever the bundle holds for the
     * key.
     */
    @Override
    protected void getBundleData(Bundle arguments) {
        super.getBundleData(arguments);
        if(arguments != null){
            from = arguments.getString(BUNDLE_ARG_KEY_FROM);
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    /**
     * Wires the confirm button, the amount watcher, the web view page listener and the add-card
     * area. The two click paths both go through requestRealInfo.
     */
    public void initView() {
        mBtnConfirm.setOnClickListener(mConfirmBtnClickedListener);
        mEtCashAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the two checks, so any edit it makes to s is what calculateLimit and
                // setBtnEnable then read.
                PointLimitUtil.deleteText(s);
                calculateLimit();
                setBtnEnable();
            }
        });
        //webView设置监听WEB页面的变化，来改变返回按钮isEnableReturn
        depositWebView.setOnPageFinishedListener(new DepositWebView.OnPageFinishedListener() {
            // Back is allowed only while the web view is on the pay-confirm page. On any other
            // page the toolbar navigation icon and the close action are hidden as well.
            @Override
            public void onPageFinished(boolean isPayConfirmFace) {
                isEnableReturn = isPayConfirmFace; //支付密码页面返回开启true
                if(!isPayConfirmFace){
                    //不是支付密码页面是禁用后退按钮
                    //同时设置默认的关闭按钮不显示
                    getToolbar().setNavigationIcon(null);
                    mTvCloseAction.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Goes through the same real-info check as confirm, so a user without a card is sent to
        // the card or password setup screen.
        mAddBankContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                requestRealInfo();
            }
        });
    }

    /**
     * Enables confirm only when the trimmed text parses and gives at least one cent. For example,
     * 0.001 multiplied by 100 is 0.1, which the long cast truncates to 0, so the button stays
     * disabled. Unparseable text throws into the empty catch and leaves the button as it was.
     */
    private void setBtnEnable() {
        try {
            if (!TextUtils.isEmpty(mEtCashAmount.getText().toString().trim())) {
                long moneyCent = (long) BigNumber.mul(Double.parseDouble(mEtCashAmount.getText().toString().trim()),100.0);
                if (moneyCent > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            } else {
                mBtnConfirm.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows one error at a time. First the bank limit is checked, then the one-cent minimum. Empty
     * or unparseable text clears the error.
     */
    private void calculateLimit() {
        try {
            if (!TextUtils.isEmpty(mEtCashAmount.getText().toString().trim())) {
                long moneyCent = (long) BigNumber.mul(Double.parseDouble(mEtCashAmount.getText().toString().trim()),100.0);
                // The cent amount is compared directly with the card's single-payment limit, and a
                // limit of zero or less means no cap. For example, 500 yuan is 50000 cents, which
                // exceeds a limit of 20000.
                if (bankInfo != null && bankInfo.getBankSingleMaxLimit() > 0 && moneyCent > bankInfo.getBankSingleMaxLimit()) {
                    setErrorText("超过银行卡单笔限额");
                } else if (moneyCent < 1) {
                    setErrorText("充值金额至少0.01元");
                } else {
                    setErrorText("");
                }
            } else {
                setErrorText("");
            }
        } catch (Exception e) {
            setErrorText("");
        }
    }


    /**
     * Empty text hides the error view and clears it. makeOrder checks both the text and the
     * visibility of this view before it allows an order.
     */
    public void setErrorText(String str) {
        if (TextUtils.isEmpty(str)) {
            mErrorTv.setVisibility(View.INVISIBLE);
            mErrorTv.setText("");
        } else {
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(str);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Querying in onStart refreshes the card on every return to the screen, for example after the
     * add-card screen is closed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestMyBankInfo();
    }


    private void requestMyBankInfo() {
        BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
    }


    @Override
    protected String getPageName() {
        return "page_recharge";
    }

    /**
     * Cancels any pending order request before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        cancelJobs();
        super.onDestroy();
    }

    /**
     * When the web view is hidden, back falls through to normal activity handling. While the web
     * view shows, it steps back through the web history or opens the cancel-payment dialog.
     */
    @Override
    public void onBackPressed() {
        //判定是否可以返回，支付前可以返回
        if (isEnableReturn) {
            //判定WEB支付是否在展示
            if(depositWebView.getVisibility() == View.VISIBLE) {
                //如果是绑卡页面，无论如何都弹框，立即支付页面，无法后退
                if(!isBindPay && depositWebView.canGoBack()) {
                    //WEB页面后退
                    depositWebView.goBack();
                } else {
                    //弹框确认，是否取消支付
                    IOSDialogHelper.showCancelDialog(this, R.string.deposit_cancel_dialog_message);
                }
            } else {
                //默认返回（主要为立即支付前充值界面）
                super.onBackPressed();
            }
        }
    }

    /**
     * Clearing the reference after cancelling makes a second call a no-op.
     */
    private void cancelJobs() {
        if (mCurrentJob != null) {
            mCurrentJob.cancelJob();
            mCurrentJob = null;
        }
    }

    /**
     * Reached only from the real-info callback once the user has real info, a payment password and
     * a bound card.
     */
    private void makeOrder() {
        // A visible, non-empty error from calculateLimit, such as the limit being exceeded, blocks
        // the order and is repeated as a toast.
        if (!TextUtils.isEmpty(mErrorTv.getText().toString())
                && mErrorTv.getVisibility() == View.VISIBLE) {
            ToastHelper.showToast(this, mErrorTv.getText().toString());
        } else {
            UmsAgent.onEvent(this, getPageName(), "clk_recharge");
            // Stops a previous order request so that only one order-creation job is tracked at a
            // time.
            cancelJobs();
            try {
                String cashAmountStr = mEtCashAmount.getText().toString();
                double cashAmount = Double.parseDouble(cashAmountStr);
                // For example, 12.5 becomes 1250 cents. Any fraction below one cent is dropped by
                // the long cast.
                cashAmountYuanCents = (long) BigNumber.mul(cashAmount, 100.0);

                if (cashAmountYuanCents > 0) {
                    // The order request sends the amount in cents as a string, for example "1250",
                    // and not the text the user typed.
                    cashAmountStr = String.valueOf(cashAmountYuanCents);
                    mCurrentJob = DepositManager.getInstance().createRechargeOrderQuery(this, cashAmountStr, new DepositUiCallback(this));
                } else {
                    mEtCashAmount.requestFocus();
                    mEtCashAmount.setError(getString(R.string.deposit_err_invalid_cash_amount));
                }
            } catch (Exception e) {
                mEtCashAmount.requestFocus();
                mEtCashAmount.setError(getString(R.string.deposit_err_invalid_cash_amount));
            }
        }
    }

    /**
     * Looks up the logged-in user's phone and queries their verification status. The answer
     * arrives in queryUserHasRealInfoUiCallback.
     */
    private void requestRealInfo() {
        VerifyManager.getInstance().queryUserHasRealInfo(this,
                LoginManager.getInstance().getUserInfo(this).getPhone(),
                queryUserHasRealInfoUiCallback);
    }

    /**
     * Routes on the first missing item, checked in order: real info, then payment password, then
     * bound card. A null result, a failed response or null parsed data does nothing.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
        @Override
        public final void processResult(GbResponse<RealInfo> response) {
            if (response != null) {
                if (response.isSucc()) {
                    RealInfo realInfo = response.getParsedResult();
                    if (realInfo != null) {
                        // A user without real info goes to the add-card screen, the same
                        // destination as a user with no bound card.
                        if (!realInfo.isHasRealInfo()) {
                            startActivity(new Intent(DepositActivity.this, AddBankCardActivity.class));
                        } else if (!realInfo.isHasPayPw()) {
                            startActivity(new Intent(DepositActivity.this, SetPaymentPwdActivity.class));
                        } else if (!realInfo.isHasBindCard()) {
                            startActivity(new Intent(DepositActivity.this, AddBankCardActivity.class));
                        } else {
                            //处理正常逻辑
                            makeOrder();
                        }
                    }
                }
            }
        }
    };

    /**
     * Both outcomes fetch the order detail by order number. A plain success leads to the success
     * screen, while viewing the order leads to the order detail screen.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            OrderStatusManager.getInstance().getRechargeOrderDetail(DepositActivity.this, orderNo, mRechargeOrderDetailUiCallback);
        }
        @Override
        public void onViewOrder(String orderNo) {
            OrderStatusManager.getInstance().getRechargeOrderDetail(DepositActivity.this, orderNo, mRechargeOrderDetailUiCallback1);
        }
    };

    /**
     * First card from the latest card query. calculateLimit reads its limit, and it stays null
     * until a query returns at least one card.
     */
    private BankCard bankInfo ;

    /**
     * Only the first returned card is shown. An empty list and a failed response both switch to
     * the add-card area. A null response means no network.
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {
        @Override
        protected void processResult(GbResponse<BankCard[]> response) {
            if (response != null) {
                if (response.isSucc()) {
                    BankCard[] bankCards = response.getParsedResult();
                    if (bankCards != null && bankCards.length > 0) {
                        BankCard bankCard = bankCards[0];
                        bankInfo = bankCard ;
                        // Re-checks the amount already typed now that the card's limit is known.
                        calculateLimit();
                        mBankInfoContainer.setVisibility(View.VISIBLE);
                        mAddBankContainer.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(bankCard.getIconUrl(), mBankIconIv);
                        mBankLimitTv.setVisibility(View.VISIBLE);
                        mBankLimitTv.setText(bankCard.getLimitInfo());
                        String bankInfoStr = bankCard.getBankName();
                        if (!TextUtils.isEmpty(bankCard.getBankCardNo())) {
                            // Appends the last four characters of the card number, so a number
                            // ending in 7890 shows the bank name followed by the tail label and
                            // 7890.
                            bankInfoStr += " 尾号" + bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4, bankCard.getBankCardNo().length());
                        }
                        mBankInfoTv.setText(bankInfoStr);
                    } else {
                        mBankInfoContainer.setVisibility(View.GONE);
                        mAddBankContainer.setVisibility(View.VISIBLE);
                        mBankLimitTv.setVisibility(View.GONE);
                        mBankInfoTv.setText("银行卡支付");
                    }
                } else {
                    mBankInfoContainer.setVisibility(View.GONE);
                    mAddBankContainer.setVisibility(View.VISIBLE);
                    mBankLimitTv.setVisibility(View.GONE);
                    mBankInfoTv.setText("银行卡支付");
                }
            } else {
                // A null response is treated as a network failure.
                ToastHelper.showToast(DepositActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Shows the cents amount from the last makeOrder as the title hint, and registers
     * mOnPaySucceeded to handle the dialog's result.
     */
    private void showPasswordDialog(String orderNo) {
        PasswordDialogNew passworDialog = new PasswordDialogNew(this);
        passworDialog.setTitle("充值金额");
        passworDialog.setTitleHint(StringHelper.toRmbSigns(cashAmountYuanCents));
        passworDialog.setBottomHintWithBank();
        passworDialog.setOrderNo(orderNo);
        passworDialog.setOnPaySucceeded(mOnPaySucceeded);
        passworDialog.show();
    }


    /**
     * Handles the order-creation response. An order number opens the password dialog, and no
     * parsed order shows the response as a toast.
     */
    class DepositUiCallback extends ProgressDlgUiCallback<GbResponse<RechargeOrderInfo>> {

        public DepositUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<RechargeOrderInfo> gbResponse) {
            if (gbResponse != null) {
                RechargeOrderInfo rechargeOrderInfo = gbResponse.getParsedResult();
                if (rechargeOrderInfo != null) {
                    //订单生成成功，弹出支付确认界面
                    showPasswordDialog(rechargeOrderInfo.getOrderNo());
                } else {
                    ToastHelper.showToast(DepositActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(DepositActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * A successful detail lookup opens DepositSuccActivity with the detail and closes this screen.
     * A failed or empty response leaves the screen open without a message.
     */
    private ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>> mRechargeOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {}
        @Override
        public void onCancelled() {}
        @Override
        public void onProgressUpdate(int percent) {}

        @Override
        public void onPostExecute(GbResponse<RechargeOrderStatusDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    RechargeOrderStatusDetail recharge_detail = response.getParsedResult();
                    if (recharge_detail != null) {
                        DepositSuccActivity.startActivity(DepositActivity.this, recharge_detail);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Builds an OrderInfo holding only the order number and type, opens the order detail screen,
     * and closes this one.
     */
    private ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>> mRechargeOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {}
        @Override
        public void onCancelled() {}
        @Override
        public void onProgressUpdate(int percent) {}

        @Override
        public void onPostExecute(GbResponse<RechargeOrderStatusDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    RechargeOrderStatusDetail recharge_detail = response.getParsedResult();
                    if (recharge_detail != null) {
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setOrderNo(recharge_detail.getOrderNo());
                        orderInfo.setOrderType(recharge_detail.getOrderType());
                        OrderDetailActivity.startActivityForResult(DepositActivity.this, orderInfo);
                        finish();
                    }
                }
            }
        }
    };

    //实现WEB充值支付后发出的页面跳转事件
    private final DepositWebView.OnFastPaySucceeded mOnFastPaySucceeded = new DepositWebView.OnFastPaySucceeded() {

        // Passes the cents amount and the from value to the success screen, then closes this one.
        @Override
        public void onFastPaySucceeded() {
            Intent intent = new Intent(DepositActivity.this, DepositSuccActivity.class);
            intent.putExtra(ACTIVITY_ARG_KEY_CASH_AMOUNT, cashAmountYuanCents);
            intent.putExtra(BUNDLE_ARG_KEY_FROM, from);
            startActivity(intent);
            finish();
        }

        @Override
        public void onGalsalorHome() {
            finish();
        }

        @Override
        public void onGalsalorBack() {
            //支付页面取消按钮点击
            IOSDialogHelper.showCancelDialog(DepositActivity.this, R.string.deposit_cancel_dialog_message);
        }

        // The close action is shown only when the web view has history to go back to, and tapping
        // it asks whether to cancel the payment.
        @Override
        public void onPageFinished() {
            //实现WEB页面跳转时关闭CLOSE按钮的displau
            if(depositWebView.canGoBack()) {
                mTvCloseAction.setVisibility(View.VISIBLE);
                mTvCloseAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        //支付页面返回按钮点击
                        IOSDialogHelper.showCancelDialog(DepositActivity.this, R.string.deposit_cancel_dialog_message);
                    }
                });
            } else {
                mTvCloseAction.setVisibility(View.INVISIBLE);
            }
        }

        // Stores the flag that onBackPressed reads to choose between stepping back in the web
        // history and showing the cancel dialog.
        @Override
        public void onBindPay(boolean isBindPay) {
            DepositActivity.this.isBindPay = isBindPay;
        }
    };


    /**
     * Does not create the order directly. It starts the real-info check, which calls makeOrder
     * only when nothing is missing.
     */
    private final View.OnClickListener mConfirmBtnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            requestRealInfo();
        }
    };

}
