/*
 * A payment-password dialog that slides up from the bottom of the screen and hands the typed
 * password to a listener. The constructor inflates the layout, binds the views through
 * ButterKnife, schedules the soft keyboard to open and attaches one click listener to the cancel
 * button, the cancel container and the OK button. onCreate then sizes the window to full width and
 * content height at the bottom. Setters fill the title, subtitle, amount and bottom texts and
 * store order data. The inner callback reacts to a confirm-buy-order response by closing the
 * dialog, and on a non-third-party success it notifies OnPaySucceeded with orderNo.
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
import com.galsalor.gbankerandroid.model.order.ComfirmBuyOrderBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PasswordShortgoldDialog extends AppCompatDialog {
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
    @InjectView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @InjectView(R.id.passwd_title2)
    TextView mTvTitle2;
    @InjectView(R.id.passwd_sub_title)
    TextView mTvSubtitle;

    /**
     * Only ComfirmBuyOrderUiCallback calls this here, and only through onPaySucceeded.
     */
    private OnPaySucceeded mOnPaySucceeded;
    private Context mContext;
    private String orderNo;
    private String addressId;
    private boolean useBalance;
    private PasswordDialogListener listener = null;

    /**
     * While true, OK only checks that the field is not empty; setDefault(false) plus a listener is
     * needed before the password is passed on.
     */
    private boolean isDefault = true;
    
    public interface OnPaySucceeded {
        void onPaySucceeded(String orderNo);

        void onViewOrder(String orderNo);
    }

    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }

    public void setUseBalance(boolean useBalance){
        this.useBalance = useBalance;
    }

    public PasswordShortgoldDialog(Context context) {

        super(context, R.style.full_screen_dialog);
        init(context);
    }

    /**
     * ButterKnife.inject must follow setContentView so the ids exist, and the listeners below rely
     * on the injected fields being non-null.
     */
    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.view_passwd_shortgold_dlg);
        ButterKnife.inject(this);

        try {
            // The 350 ms delay lets the dialog window appear before the keyboard is toggled; the
            // try covers only creating and posting the Handler, since the runnable itself runs
            // later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mEtPasswd
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);

        } catch (Exception e) {
            // do nothing
        }

        mEtPasswd.setHint(PromptInfoHelper.getPaymentPasswordPrompt(getContext()));
        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnCancelContainer.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setSubtitle(String subtitle) {
        mTvSubtitle.setText(subtitle);
    }

    /**
     * Writes to the pay-money text view, not to the title.
     */
    public void setTitleHint(String hint){
        mTvPayMoney.setText(hint);
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Writes to the second title view.
     */
    public void setBottomHint(String title) {
        mTvTitle2.setText(title);
    }

    public void setOnPaySucceeded(OnPaySucceeded mOnPaySccueeded) {
        this.mOnPaySucceeded = mOnPaySccueeded;
    }


    /**
     * Runs when the dialog is first shown, after init has already set the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window win = this.getWindow();

        final WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half-dims the activity behind the dialog.
        winParams.dimAmount = 0.5f;
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        // The layout params are changed on a copy, so they take effect only once set back on the
        // window.
        win.setAttributes(winParams);
    }

    /**
     * One listener serves all three buttons and branches on the clicked view's id;
     * VdsAgent.onClick is called first for every click.
     */
    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int id = v.getId();

            // The cancel button and its container behave the same way: the listener's onCancel
            // runs before the dialog is cancelled.
            if (id == R.id.passwd_btn_cancel) {
                if (listener != null) {
                    listener.onCancel();
                }
                cancel();

            }else if(id == R.id.btn_cancel_container){
                if (listener != null) {
                    listener.onCancel();
                }
                cancel();

            }else if (id == R.id.passwd_btn_ok) {
                // An empty field shows an error on the EditText and keeps the dialog open.
                if (mEtPasswd.getText().toString() == null || "".equals(mEtPasswd.getText().toString())) {
                    mEtPasswd.setError(getContext().getString(R.string.err_password_empty));
                    return;
                }
                // In default mode confirming does nothing here
                if (!isDefault) {
                    // With no listener set, the dialog stays open even in non-default mode;
                    // otherwise the password is passed on and then the dialog closes.
                    if(listener != null){
                        listener.onConfirmed(mEtPasswd.getText().toString());
                        cancel();
                    }
                }
            }
        }
    };

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    public interface PasswordDialogListener{
        void onConfirmed(String password);
        void onCancel();
    }

    /**
     * Handles a buy-order confirmation response. A null response shows the no-network toast. On
     * success with a parsed bean, the dialog closes, and onPaySucceeded is also fired unless the
     * payment is third-party; a null bean does nothing. On failure, code "0027" opens the
     * payment-password error dialog, and any other code is toasted.
     */
    class ComfirmBuyOrderUiCallback extends ProgressDlgUiCallback<GbResponse<ComfirmBuyOrderBean>> {

        public ComfirmBuyOrderUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<ComfirmBuyOrderBean> response) {
            if (response != null) {
                if (response.isSucc()) {
                    ComfirmBuyOrderBean buyOrder = response.getParsedResult();
                    if (buyOrder != null) {
                        if(buyOrder.getIsThirdPay()){
                            PasswordShortgoldDialog.this.cancel();
                        }else{
                            PasswordShortgoldDialog.this.cancel();
                            if (mOnPaySucceeded != null) {
                                mOnPaySucceeded.onPaySucceeded(orderNo);
                            }
                        }
                    }

                } else {
                    if ("0027".equals(response.getCode())) {
                        IOSDialogHelper.showPaymentPasswdErr(mContext.get(), response.getMsg(),
                                paymentPasswdErrDialogPositiveButtonListener);
                    } else {
                        ToastHelper.showToast(mContext.get(), response);
                    }
                }
            } else {
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }

    }

    /**
     * Positive-button handler for the payment-password error dialog; it only passes the click to
     * VdsAgent.onClick.
     */
    private View.OnClickListener paymentPasswdErrDialogPositiveButtonListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
        }
    };

}
