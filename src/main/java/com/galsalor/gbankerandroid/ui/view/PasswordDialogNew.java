/*
 * Collects a payment password in a bottom-anchored dialog and either submits it itself or hands it
 * to a caller's listener. Callers set order details and display text before showing it. In default
 * mode OK sends a confirm-order request whose callback reports success, starts a follow-up card
 * payment, or shows the error; the card payment's callback may open an SMS-code dialog or pass the
 * order to TimerJobHandler. The current bank card comes from a cache at construction and is
 * requeried on show when absent; it drives both the payment hint and the card payment.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.order.ComfirmBuyOrderBean;
import com.galsalor.gbankerandroid.model.order.PayThirdOrderBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.TimerJobHandler;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 输入交易密码对话框
 */
public class PasswordDialogNew extends AppCompatDialog {
    /**
     * These fields are filled by PasswordDialogNew$$ViewInjector during init and stay null until
     * ButterKnife.inject runs.
     */
    @InjectView(R.id.passwd_btn_cancel)
    View mBtnCancel;
    @InjectView(R.id.btn_cancel_container)
    View mBtnCancelContainer;
    @InjectView(R.id.passwd_btn_ok)
    Button mBtnOk;
    @InjectView(R.id.passwd_et)
    EditText mEtPasswd;
    @InjectView(R.id.passwd_title)
    TextView mTvTitle;
    /**
     * Shows the amount to pay; with live pricing on, its text is rewritten on every price change,
     * replacing text set by setPayMoney or setTitleHint.
     */
    @InjectView(R.id.tv_pay_money)
    GoldPricePasswordDialogSwitcher mTvPayMoney;
    @InjectView(R.id.passwd_title2)
    TextView mTvTitle2;

    @InjectView(R.id.passwd_sub_title)
    TextView mTvSubtitle;

    /**
     * Consulted only in non-default mode, by the cancel views and by OK.
     */
    private PasswordDialogListener listener;
    /**
     * True by default, making OK submit the order itself; false hands the password to listener
     * instead.
     */
    private boolean isDefault=true;
    /**
     * When true, OK sends the bullion confirm request, which also carries addressId.
     */
    private boolean isAddressId=false;

    private Context mContext;
    private int     goldCategory;   //买金期货,买入实物,实物卖出需要的参数
    private String  orderNo;        //买金期货,买入实物,实物卖出,确认下单返回的订单号,
    private String  addressId;      //实物提货需要的地址ID
    private String  couponId;       //买金期货，买入实物所需要的优惠券ID
    private boolean useBalance;     //是否使用余额

    /**
     * Receives the order number when payment completes; also passed on to the SMS-code dialog and
     * to TimerJobHandler.
     */
    private OnPaySucceeded mOnPaySucceeded;

    private boolean showCurrentPrice;
    /**
     * Fee rate applied per gram in the live price calculation: fee = mPriceFee × grams / 1000,
     * rounded up.
     */
    private long    mPriceFee;  //手续费
    private double  goldWeight; //黄金重量

    /**
     * Current card from MyBankCacheHelper, null until the cache holds one; supplies the bank name
     * for the hint and the card number for the follow-up payment.
     */
    private BankCard bankCard;

    public PasswordDialogNew(Context context) {
        super(context, R.style.full_screen_dialog);
        init(context);
    }


    public void setGoldCategory(int goldCategory) {
        this.goldCategory = goldCategory;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
    }

    /**
     * Runs once from the constructor: the layout must be set before injection so the fields
     * resolve, then it schedules the soft keyboard, wires all three buttons to one listener and
     * reads the cached card.
     */
    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.view_passwd_dlg_new);
        ButterKnife.inject(this);

        try {
            // Toggles the soft keyboard after 350 ms, giving the dialog time to appear; an
            // exception while posting is swallowed so construction continues.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mEtPasswd
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
        }

        mEtPasswd.setHint(PromptInfoHelper.getPaymentPasswordPrompt(getContext()));
        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnCancelContainer.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);

        bankCard = MyBankCacheHelper.getCurBankInfo(mContext);

    }

    /**
     * Turning this on starts price monitoring and recomputes the shown amount on each price tick
     * from goldWeight and mPriceFee, so set those first; onDetachedFromWindow stops the monitor.
     */
    public void isShowCurrentGoldPrice(boolean current) {
        this.showCurrentPrice = current;
        if (showCurrentPrice) {
            mTvPayMoney.startPriceMonitoring();
            mTvPayMoney.setOnPriceInfoChangedListener(new GoldPricePasswordDialogSwitcher.PriceInfoChangedListener() {
                @Override
                public void onPriceChanged(long p) {
                    // Example: goldWeight 0.0125 gives 12 grams after truncation; price 40000
                    // gives goodsAmount 500; with mPriceFee 5 the fee is 5 × 12 / 1000 = 0.06,
                    // which rounds up to 1, so 499 is shown.
                    long aIncreasedGoldWeightInGram = (long) (goldWeight * 1000);
                    long aGoldPrice = p;

                    long goodsAmount = (long) (aGoldPrice * goldWeight);

                    // 手续费
                    float aFeeFloat = mPriceFee * aIncreasedGoldWeightInGram / 1000.0f;

                    // 向上取整到1分
                    long aFee = aFeeFloat > (long) aFeeFloat ?
                            ((long) aFeeFloat) + 1 : ((long) aFeeFloat);


                    // Shows the goods value minus the rounded-up fee.
                    mTvPayMoney.setText(StringHelper.toRmbSigns(goodsAmount-aFee));
                }
            });
        }
    }


    /**
     * Stops the monitor started by isShowCurrentGoldPrice(true) once the dialog leaves the window.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showCurrentPrice) {
            mTvPayMoney.stopPriceMonitoring();
        }
    }

    public void setTitle(String sTitle) {
        mTvTitle.setText(sTitle);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isAddressId() {
        return isAddressId;
    }

    public void setAddressId(boolean addressId) {
        isAddressId = addressId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setSubtitle(String subtitle) {
        mTvSubtitle.setText(subtitle);
    }

    /**
     * A string exactly equal to ￥0.00 switches to a no-amount view: the title changes and the
     * amount is blanked. Otherwise the amount is shown and, if a card is cached and the balance is
     * not used, the bottom hint names the bank and the card's last four characters, which %S
     * upper-cases. Call setUseBalance before this, since the hint is decided here.
     */
    public void setPayMoney(String amount) {
        if ("￥0.00".equals(amount)) {
            setTitle("确认支付");
            mTvPayMoney.setText("");
        } else {
            mTvPayMoney.setText(amount);
            if (bankCard != null && !useBalance) {
                String bankInfo = String.format(Locale.CHINA, "使用%s(%S)付款", bankCard.getBankName(), bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4, bankCard.getBankCardNo().length()));
                setBottomHint(bankInfo);
            }
        }

    }

    /**
     * Same as the string overload for a long amount formatted by StringHelper.toRmbSigns; zero
     * gives the no-amount view.
     */
    public void setPayMoney(long amount) {
        if(amount == 0) {
            setTitle("确认支付");
            mTvPayMoney.setText("");
        } else {
            mTvPayMoney.setText(StringHelper.toRmbSigns(amount));
            if (bankCard != null && !useBalance) {
                String bankInfo = String.format(Locale.CHINA, "使用%s(%S)付款", bankCard.getBankName(), bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4, bankCard.getBankCardNo().length()));
                setBottomHint(bankInfo);
            }
        }
    }

    public void setTitleHint(String sBalance) {
        mTvPayMoney.setText(sBalance);
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setBottomHint(String sHint) {
        mTvTitle2.setText(sHint);
    }

    /**
     * Lets callers add the card hint later, for example after show has fetched the card.
     */
    public void setBottomHintWithBank() {
        if (bankCard != null && !useBalance) {
            String bankInfo = String.format(Locale.CHINA, "使用%s(%S)付款", bankCard.getBankName(), bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4, bankCard.getBankCardNo().length()));
            setBottomHint(bankInfo);
        }
    }

    public void setOnPaySucceeded(OnPaySucceeded onPaySucceeded) {
        mOnPaySucceeded = onPaySucceeded;
    }


    /**
     * Shared by both cancel views and OK. Cancel notifies the listener only in non-default mode,
     * then cancels. OK refuses an empty password with a field error; in default mode it picks the
     * confirm request by isAddressId and goldCategory, otherwise it passes the password to the
     * listener and closes. In non-default mode with no listener, OK does nothing and the dialog
     * stays open.
     */
    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.passwd_btn_cancel: {
                    if (!isDefault && listener != null) {
                        listener.onCancel();
                    }
                    cancel();
                }
                break;
                case R.id.btn_cancel_container: {
                    if (!isDefault && listener != null) {
                        listener.onCancel();
                    }
                    cancel();
                }
                break;
                case R.id.passwd_btn_ok: {
                    if (mEtPasswd.getText().toString() == null || "".equals(mEtPasswd.getText().toString())) {
                        mEtPasswd.setError(getContext().getString(R.string.err_password_empty));
                        return;
                    }

                    if (isDefault) {
                        if(!isAddressId) {
                            // Categories 1 and 2 use comfirmBuyGoldOrderQuery; every other value,
                            // including the unset 0, uses comfirmBuyOrderQuery.
                            if (goldCategory != 1 && goldCategory != 2) {
                                OrderStatusManager.getInstance().comfirmBuyOrderQuery(mContext,orderNo,couponId,useBalance,mEtPasswd.getText().toString(),new ComfirmBuyOrderUiCallback(mContext, true, false));
                            } else {
                                OrderStatusManager.getInstance().comfirmBuyGoldOrderQuery(mContext,orderNo,couponId,useBalance,mEtPasswd.getText().toString(),new ComfirmBuyOrderUiCallback(mContext, true, false));
                            }
                        } else {
                            OrderStatusManager.getInstance().confirmBullionQuery(mContext,orderNo,couponId,useBalance,mEtPasswd.getText().toString(),addressId,new ComfirmBuyOrderUiCallback(mContext, true, false));
                        }
                    } else {
                        if (listener != null) {
                            listener.onConfirmed(mEtPasswd.getText().toString());
                            cancel();
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 交易密码错误提示框确认按钮的回调
     */
    private View.OnClickListener paymentPasswdErrDialogPositiveButtonListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
        }
    };

    /**
     * Used in non-default mode: onConfirmed gets the entered password and onCancel fires from
     * either cancel view.
     */
    public interface PasswordDialogListener {
        public abstract void onConfirmed(String password);

        public abstract void onCancel();
    }

    public interface OnPaySucceeded {
        void onPaySucceeded(String orderNo);

        void onViewOrder(String orderNo);
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    /**
     *
     * @param weight  黄金重量
     */
    public void setSellWeight(double weight) {
        this.goldWeight = weight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        window.setAttributes(p);
    }

    public void setPriceFee(long priceFee) {
        this.mPriceFee = priceFee;
    }


    @Override
    public void show() {
        // When no card was cached at construction, starts a card query first; the result arrives
        // later, so a hint set earlier lacks the card until setBottomHintWithBank is called after
        // the refresh.
        if (bankCard == null) {
            BankManager.getInstance().queryMybankCards(mContext, mUpdateBankCardsCallback);
        }
        super.show();
    }

    /**
     * Passing false skips the card query and shows the dialog directly.
     */
    public void show(boolean isNeedPankInfo){
        if(isNeedPankInfo){
            show();
        }else{
            super.show();
        }
    }

    /**
     * Handles the confirm-order response. mContext here is the field inherited from
     * ProgressDlgUiCallback, read with get(), not the dialog's own Context.
     */
    class ComfirmBuyOrderUiCallback extends ProgressDlgUiCallback<GbResponse<ComfirmBuyOrderBean>> {
        public ComfirmBuyOrderUiCallback(Context context, boolean closeCur, boolean closeRequestor) {
            super(context, closeCur, closeRequestor);
        }

        @Override
        protected void processResult(GbResponse<ComfirmBuyOrderBean> response) {
            if (response != null) {
                if (response.isSucc()) {
                    ComfirmBuyOrderBean buyOrderQueryResp = response.getParsedResult();
                    if (buyOrderQueryResp != null) {
                        // 需要第三方支付
                        if (buyOrderQueryResp.getIsThirdPay()) {
                            //关闭当前对话框，再用银行卡发起第三方支付
                            ensureProgressDlgClosed();
                            // A third-party payment closes the progress and password dialogs, then
                            // pays by the cached card with the same order number and password,
                            // choosing the request by goldCategory as the OK handler does; without
                            // a card only a toast is shown.
                            PasswordDialogNew.this.cancel();
                            if (bankCard != null) {
                                if (goldCategory != 1 && goldCategory != 2) {
                                    OrderStatusManager.getInstance().payThirdOrderQuery(mContext.get(),bankCard.getBankCardNo(), orderNo, mEtPasswd.getText().toString(), new RepeatSendMmsUiCallback(mContext.get()));
                                } else {
                                    OrderStatusManager.getInstance().payThirdWayQuery(mContext.get(),bankCard.getBankCardNo(), orderNo, mEtPasswd.getText().toString(), new RepeatSendMmsUiCallback(mContext.get()));
                                }
                            } else {
                                ToastHelper.showToast(mContext.get(), "未获取到银行卡信息，请稍后重试");
                            }
                        } else {
                            //无需第三方支付，延迟1秒通知支付成功
                            if (mOnPaySucceeded != null) {
                                // Waits one second before reporting success and closing both
                                // dialogs; this whole step runs only when a success listener is
                                // set.
                                Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    public void run() {
                                        mOnPaySucceeded.onPaySucceeded(orderNo);
                                        ensureProgressDlgClosed();
                                        PasswordDialogNew.this.cancel();
                                    }
                                }, 1000);
                            }
                        }
                    }
                } else {
                    // Code 0027 gets a dedicated password-error dialog with the server message;
                    // other failures show a toast built from the response, and a null response
                    // shows a no-network toast.
                    if ("0027".equals(response.getCode())) {
                        ensureProgressDlgClosed();
                        IOSDialogHelper.showPaymentPasswdErr(mContext.get(), response.getMsg(), paymentPasswdErrDialogPositiveButtonListener);
                    } else {
                        ensureProgressDlgClosed();
                        ToastHelper.showToast(mContext.get(), response);
                    }
                }
            } else {
                ensureProgressDlgClosed();
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }

    /**
     * Handles the card-payment response. When an SMS code is needed, a PasswordSmsDialog receives
     * the order details, password, online amount and success listener; otherwise TimerJobHandler
     * takes the order number and success listener. Code 0069 shows a non-cancellable alert whose
     * button opens the order center.
     */
    class RepeatSendMmsUiCallback extends ProgressDlgUiCallback<GbResponse<PayThirdOrderBean>> {
        public RepeatSendMmsUiCallback(Context context) {
            super(context);
        }

        @Override
        public final void processResult(GbResponse<PayThirdOrderBean> response) {
            if (response != null) {
                if (response.isSucc()) {
                    PayThirdOrderBean payThirdOrderBean = response.getParsedResult();
                    if (payThirdOrderBean != null && payThirdOrderBean.isNeedAuthCode()) {
                        PasswordSmsDialog codeDialog = new PasswordSmsDialog(mContext.get());
                        codeDialog.setGoldCategory(goldCategory);
                        codeDialog.setOrderNo(orderNo);
                        codeDialog.setPassword(mEtPasswd.getText().toString());
                        codeDialog.setPayMoney(payThirdOrderBean.getPayOnlineMoney());
                        codeDialog.setOnPaySucceeded(mOnPaySucceeded);
                        codeDialog.show();
                    }else {
                        TimerJobHandler.getInstance(mContext.get()).onStart(orderNo, mOnPaySucceeded);
                    }
                } else if ("0069".equals(response.getCode())) {
                    new IOSAlertDialog(mContext.get()).builder().setCancelable(false).setMessage(response.getMsg()).setPositiveButton("确定",
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    MyOrderCenterActivity.startActivity(mContext.get());
                                }
                            }).show();
                } else {
                    ToastHelper.showToast(mContext.get(), response);
                }
            } else {
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }

    /**
     * Only onPostExecute acts: on a successful query it rereads the current card from
     * MyBankCacheHelper; a failed or null result leaves bankCard unchanged.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ConcurrentManager.IUiCallback<GbResponse<BankCard[]>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<BankCard[]> result) {
            if (result != null && result.isSucc()) {
                bankCard = MyBankCacheHelper.getCurBankInfo(mContext);
            }

        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };


}
