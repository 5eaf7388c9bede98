/*
 * A bottom-anchored dialog that collects an SMS verification code to pay an order with the bank
 * card currently cached by MyBankCacheHelper. Construction sets the content view, binds the views,
 * opens the soft keyboard after a delay, routes four clickable views to one listener, and fills
 * the subtitle and card line from the cached card. show() disables the resend link and starts a
 * 60-second countdown, and dismiss() cancels it. OK submits the code through OrderStatusManager,
 * using a gold-specific request when goldCategory is 1 or 2; on success the dialog is cancelled
 * and TimerJobHandler takes over with orderNo and the OnPaySucceeded callback. Resending uses
 * cardNo, orderNo and password, so callers set these before the user can click.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.order.PayThirdOrderBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.TimerJobHandler;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class PasswordSmsDialog extends AppCompatDialog {

    /**
     * 头布局
     */
    @InjectView(R.id.passwd_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_pay_money)
    TextView mTvPayMoney;

    @InjectView(R.id.passwd_title2)
    TextView mTvTitle2;

    @InjectView(R.id.passwd_sub_title)
    TextView mTvSubtitle;

    @InjectView(R.id.passwd_btn_cancel)
    View mBtnCancel;  //关闭按钮

    @InjectView(R.id.btn_cancel_container)
    View mBtnCancelContainer;  //关闭按钮剧中布局

    /**
     * 中部
     */
    @InjectView(R.id.passwd_et)
    EditText mEtPasswd;

    /**
     * 底部
     */
    @InjectView(R.id.tv_send_sms)
    TextView mTvSendSms;

    @InjectView(R.id.passwd_btn_ok)
    Button mBtnOk;

    private Context mContext;

    /**
     * Used twice: closing the dialog calls onViewOrder with orderNo, and a successful verification
     * passes it to TimerJobHandler.
     */
    private PasswordDialogNew.OnPaySucceeded mOnPaySucceeded;

    //重新获取短信倒计时器
    private CountDownTimer counterTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Shows the whole seconds left, for example 42,500 ms remaining displays "42"; the
                // timer runs 60,000 ms in ticks of 1,000 ms.
                mTvSendSms.setText(millisUntilFinished / 1000 + "");
            } catch (Exception ex) {

            }
        }

        @Override
        public void onFinish() {
            try {
                // When the countdown ends, the resend label comes back and the link is enabled
                // again.
                mTvSendSms.setText(R.string.reg_repeat_send_mms);
                mTvSendSms.setEnabled(true);
            } catch (Exception ex) {

            }
        }
    };

    public PasswordSmsDialog(Context context) {
        // Uses the full_screen_dialog style; all setup happens in the constructor, before onCreate
        // runs on the first show.
        super(context, R.style.full_screen_dialog);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        this.setContentView(R.layout.view_sms_dlg);
        // Must follow setContentView so ButterKnife can find the required views in the dialog's
        // content.
        ButterKnife.inject(this);

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 打开虚拟键盘
                     */
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) mEtPasswd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
        }

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnCancelContainer.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
        mTvSendSms.setOnClickListener(mBtnClicked);

        //绑定短信手机号
        BankCard bankCard = MyBankCacheHelper.getCurBankInfo(mContext);
        // Without a cached card, cardNo stays null and the subtitle and card line keep their
        // layout text.
        if (bankCard != null) {
            cardNo = bankCard.getBankCardNo();
            setSubtitle(String.format(Locale.CHINA, "短信验证码己发送至您的手机%s",
                    StringHelper.formatPhoneWithStars(bankCard.getMobilePhone())));

            // Uses the card number's last four characters, for example "1234567812345678" gives
            // "5678"; %S prints the argument in upper case. A number shorter than four characters
            // makes substring throw.
            String bankInfo = String.format(Locale.CHINA, "使用%s(%S)付款",
                    bankCard.getBankName(),
                    bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4, bankCard.getBankCardNo().length()));

            setBankCard(bankInfo);
        }
    }

    /**
     * 1 or 2 selects the gold verification request; any other value, including the default 0, uses
     * the general one.
     */
    private int goldCategory;

    public void setGoldCategory(int goldCategory) {
        this.goldCategory = goldCategory;
    }

    //订单号，付款传参
    String orderNo;

    /**
     * orderNo is sent with verification and resend requests, passed to onViewOrder when the dialog
     * is closed, and handed to TimerJobHandler on success.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    //银行卡号,重新获取短信传参
    String cardNo;

    //支付密码,重新获取短信传参
    String password;

    public String getPassword() {
        return password;
    }

    /**
     * Read only when the resend link asks for a new SMS code.
     */
    public void setPassword(String password) {
        this.password = password;
    }


    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mTvSubtitle.setText(subtitle);
    }

    /**
     * The amount is in cents and StringHelper.toRmbSigns formats it for display.
     */
    public void setPayMoney(long intMoneyValueCent) {
        mTvPayMoney.setText(StringHelper.toRmbSigns(intMoneyValueCent));
    }

    /**
     * Despite the parameter name, this fills the second title line, where init puts the "pay with
     * card" text.
     */
    public void setBankCard(String title) {
        mTvTitle2.setText(title);
    }

    public void setOnPaySucceeded(PasswordDialogNew.OnPaySucceeded onPaySucceeded) {
        this.mOnPaySucceeded = onPaySucceeded;
    }

    @Override
    public void show() {
        // Each show disables the resend link until the countdown's onFinish enables it again.
        super.show();
        mTvSendSms.setEnabled(false);
        counterTimer.start();
    }

    @Override
    public void dismiss() {
        // Stopping the timer first keeps onTick from updating the views after the dialog is gone;
        // Dialog.cancel also ends in dismiss, so cancelling reaches this too.
        counterTimer.cancel();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first shown: the window spans the full width, wraps its height,
        // sits at the bottom with no decor padding, dims the screen behind by half, and slides in
        // with the bottom-to-top animation.
        super.onCreate(savedInstanceState);

        //宽度铺满，贴底显示
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height= WindowManager.LayoutParams.WRAP_CONTENT;
        p.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.galsalor_dialog_anim_from_bottom_to_top);
        window.setAttributes(p);
    }

    private final View.OnClickListener mBtnClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int id = v.getId();

            switch (id) {
                // The close button and its centring container behave the same: cancel the dialog,
                // then let the callback open the order view for orderNo.
                case R.id.passwd_btn_cancel:
                    PasswordSmsDialog.this.cancel();
                    if (mOnPaySucceeded != null) {
                        mOnPaySucceeded.onViewOrder(orderNo);
                    }
                    break;

                case R.id.btn_cancel_container:
                    PasswordSmsDialog.this.cancel();
                    if (mOnPaySucceeded != null) {
                        mOnPaySucceeded.onViewOrder(orderNo);
                    }
                    break;

                case R.id.passwd_btn_ok:
                    // An empty code shows the empty-password error on the input and sends no
                    // request.
                    if (mEtPasswd.getText().toString() == null || "".equals(mEtPasswd.getText().toString())) {
                        mEtPasswd.setError(getContext().getString(R.string.err_password_empty));
                    } else {
                        // Both branches send orderNo and the typed code; only the
                        // OrderStatusManager method differs.
                        if (goldCategory == 1 || goldCategory == 2) {
                            OrderStatusManager.getInstance().goldValidMsgPayQuery(
                                    mContext,
                                    orderNo,
                                    mEtPasswd.getText().toString(),
                                    new ValidMsgPayQueryUiCallback(mContext));
                        } else {
                            OrderStatusManager.getInstance().validMsgPayQuery(
                                    mContext,
                                    orderNo,
                                    mEtPasswd.getText().toString(),
                                    new ValidMsgPayQueryUiCallback(mContext));
                        }
                    }
                    break;

                case R.id.tv_send_sms:
                    //重新获取短信验证码
                    OrderStatusManager.getInstance().payThirdOrderQuery(
                            mContext,
                            cardNo,
                            orderNo,
                            password,
                            new RepeatSendMmsUiCallback(mContext));
                    break;
            }
        }
    };

    /**
     * 重发短信验证码
     */
    class RepeatSendMmsUiCallback extends ProgressDlgUiCallback<GbResponse<PayThirdOrderBean>> {
        public RepeatSendMmsUiCallback(Context context) {
            super(context);
        }

        /**
         * A null response shows the no-network toast and a failed one shows the server's message.
         * On success the dialog shows the sent toast, disables the link and restarts the 60-second
         * countdown. mContext here is the callback's own inherited field, read through get(), and
         * it shadows the dialog's Context field.
         */
        @Override
        public final void processResult(GbResponse<PayThirdOrderBean> response) {
            if (null != response) {
                if (response.isSucc()) {
                    //显示消息提示
                    ToastHelper.showToast(mContext.get(), R.string.reg_send_sms_succ);
                    mTvSendSms.setEnabled(false);
                    counterTimer.start();
                } else {
                    ToastHelper.showToast(mContext.get(), response);
                }
            } else {
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }

    //校验短信验证码并支付
    class ValidMsgPayQueryUiCallback extends ProgressDlgUiCallback<GbResponse> {
        public ValidMsgPayQueryUiCallback(Context context) {

            super(context);
        }

        @Override
        protected void processResult(GbResponse gbResponse) {
            // Success cancels the dialog and hands orderNo and the payment callback to
            // TimerJobHandler; failure or no response only shows a toast and keeps the dialog open
            // so the user can retry.
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    PasswordSmsDialog.this.cancel();
                    TimerJobHandler.getInstance(mContext.get()).onStart(orderNo, mOnPaySucceeded);
                } else {
                    ToastHelper.showToast(mContext.get(), gbResponse);
                }
            } else {
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    }
}
