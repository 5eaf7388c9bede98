/*
 * A LinearLayout that inflates a payment-password form for selling gold, shows itself as its own
 * dimmed, full-width application window, and reports the typed password or a cancel through an
 * OnDialogClosed<String> callback. init inflates the layout and binds the fields before anything
 * touches them, schedules the soft keyboard to open, and routes both buttons to one shared
 * listener. Callers set the texts and the callback and then call show(). The listener closes the
 * window only after it has invoked the callback, so both buttons rely on setOnDialogClosed having
 * been called.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PasswordDialogSellGold extends LinearLayout {
    /**
     * 头布局
     */
    @InjectView(R.id.passwd_title)
    TextView mTvTitle;

    @InjectView(R.id.passwd_title2)
    TextView mTvTitle2;

    /**
     * 输入密码布局
     */
    @InjectView(R.id.passwd_et)
    EditText mEtPasswd;

    /**
     * 布局底部
     */
    @InjectView(R.id.passwd_sub_title)
    TextView mTvSubtitle;

    @InjectView(R.id.passwd_income_money)
    TextView mTvIncomeMoney;

    @InjectView(R.id.passwd_btn_cancel)
    Button mBtnCancel;

    @InjectView(R.id.passwd_btn_ok)
    Button mBtnOk;


    /**
     * Kept for show(); close and the click listener use getContext() instead.
     */
    private Context mContext;
    /**
     * Receives onOk with the typed password or onCancel; while it is null, neither button closes
     * the window.
     */
    private OnDialogClosed<String> mOnDialogClosed;

    public PasswordDialogSellGold(Context context) {
        super(context);
        init(context);
    }

    public PasswordDialogSellGold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordDialogSellGold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: the layout is inflated and attached to this view first, so ButterKnife.inject
     * can find every required ID; the listeners and the hint are set afterwards because they use
     * the injected fields.
     */
    private void init(Context context) {
        mContext = context;
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));
        LayoutInflater.from(context).inflate(R.layout.view_passwd_dlg_sell_gold, this, true);
        ButterKnife.inject(this);

        try {
            // The Handler is created on the constructing thread and runs the task 350 ms later,
            // once the view has had time to appear; toggleSoftInput flips the keyboard's state
            // rather than forcing it open.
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

        // The hint text comes from PromptInfoHelper for this view's context.
        mEtPasswd.setHint(PromptInfoHelper.getPaymentPasswordPrompt(this.getContext()));

        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    /**
     * Null or empty text returns early and leaves the second title's visibility as the layout sets
     * it; any other text makes it visible and shows it.
     */
    public void setTitle2(String title) {
        if (TextUtils.isEmpty(title))
            return;
        mTvTitle2.setVisibility(View.VISIBLE);
        mTvTitle2.setText(title);
    }

    /**
     * Same rule as setTitle2: an empty amount leaves the view untouched, otherwise it is made
     * visible and filled in.
     */
    public void setIncomeMoney(String incomeMoney) {
        if (TextUtils.isEmpty(incomeMoney))
            return;
        mTvIncomeMoney.setVisibility(VISIBLE);
        this.mTvIncomeMoney.setText(incomeMoney);
    }

    public void setSubtitle(String subtitle) {
        this.mTvSubtitle.setText(subtitle);
    }

    public void setOnDialogClosed(OnDialogClosed<String> onDialogClosed) {
        this.mOnDialogClosed = onDialogClosed;
    }

    /**
     * Builds a TYPE_APPLICATION window that spans the full width and wraps its height, with
     * FLAG_DIM_BEHIND so the content behind it is darkened.
     */
    public void show() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);

        // With FLAG_DIM_BEHIND set, 0.5 darkens the content behind the window by half.
        lp.dimAmount = 0.5f;

        WindowManagerHelper.showWindow(mContext, this, lp);
    }

    /**
     * Closing is skipped when the view has no context; otherwise WindowManagerHelper removes this
     * view's window.
     */
    public void close() {
        if (null != this.getContext())
            WindowManagerHelper.closeWindow(this.getContext(), this);
    }

    private final OnClickListener mBtnClicked = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before the dialog itself handles it.
            VdsAgent.onClick(this, v);
            int id = v.getId();

            switch (id) {
                case R.id.passwd_btn_cancel:
                    if (null != mOnDialogClosed) {
                        mOnDialogClosed.onCancel();
                        // The window closes only after onCancel has run.
                        WindowManagerHelper.closeWindow(PasswordDialogSellGold.this.getContext(), PasswordDialogSellGold.this);
                    }
                    break;

                case R.id.passwd_btn_ok:
                    // An empty field shows the empty-password error on the input and leaves the
                    // window open so the user can type.
                    if (mEtPasswd.getText().toString() == null || "".equals(mEtPasswd.getText().toString())) {
                        mEtPasswd.setError(getContext().getString(R.string.err_password_empty));
                    } else {
                        if (null != mOnDialogClosed) {
                            // Hands the raw text to the callback, then removes the window.
                            mOnDialogClosed.onOk(mEtPasswd.getText().toString());
                            WindowManagerHelper.closeWindow(PasswordDialogSellGold.this.getContext(), PasswordDialogSellGold.this);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
