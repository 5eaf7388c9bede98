/*
 * Builds a password entry panel from a layout, shows it as a dimmed application window and hands
 * the typed password back through a callback. Construction inflates the layout, binds the views
 * with ButterKnife, schedules the soft keyboard and wires both buttons to one click listener.
 * Callers then set the titles and the OnDialogClosed callback before calling show. The click
 * listener reports cancel or the entered text to that callback and then closes the window, while
 * close removes it directly.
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

/**
 * 密码输入Dialog
 */
public class PasswordDialog extends LinearLayout{

    private Context mContext;

    /**
     * Receives onCancel or onOk with the password; while it is null, neither button closes the
     * window.
     */
    private OnDialogClosed<String> mOnDialogClosed;

    @InjectView(R.id.passwd_btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.passwd_btn_ok)
    Button mBtnOk;
    @InjectView(R.id.passwd_et)
    EditText mEtPasswd;
    @InjectView(R.id.passwd_title)
    TextView mTvTitle;
    @InjectView(R.id.passwd_title2)
    TextView mTvTitle2;
    @InjectView(R.id.passwd_sub_title)
    TextView mTvSubtitle;

    public PasswordDialog(Context context) {
        super(context);
        init(context);
    }

    public PasswordDialog(Context context, AttributeSet attr){
        super(context, attr);
        init(context);
    }

    public PasswordDialog(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * Shared by every constructor. Inflating with attachToRoot true makes this layout the parent,
     * so ButterKnife.inject must follow the inflate or the annotated fields stay null.
     */
    private void init(Context context){
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.bkground_gray));
        LayoutInflater.from(context).inflate(R.layout.view_passwd_dlg, this, true);
        ButterKnife.inject(this);

        //弹出键盘
        try {
            // Runs once, 350 ms after construction, on the looper of the thread that built the
            // view, toggling the soft keyboard for the password field.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMgr = (InputMethodManager) mEtPasswd.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {}

        mEtPasswd.setHint(PromptInfoHelper.getPaymentPasswordPrompt(getContext()));
        mBtnCancel.setOnClickListener(mBtnClicked);
        mBtnOk.setOnClickListener(mBtnClicked);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void setTitle2(String title2){
        // A null or empty title2 leaves the view's visibility and text as the layout set them.
        if(!TextUtils.isEmpty(title2)) {
            mTvTitle2.setVisibility(VISIBLE);
            mTvTitle2.setText(title2);
        }
    }

    public void setSubtitle(String subTitle){
        mTvSubtitle.setText(subTitle);
    }

    public void setOnDialogClosed(OnDialogClosed<String> onDialogClosed){
        mOnDialogClosed = onDialogClosed;
    }

    public void show(){
        // Full width and content height in an application window, dimming whatever lies behind it
        // to half brightness through dimAmount 0.5.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                                                    WindowManager.LayoutParams.MATCH_PARENT,
                                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                                    WindowManager.LayoutParams.TYPE_APPLICATION,
                                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                                    PixelFormat.TRANSLUCENT
                                                );
        lp.dimAmount = 0.5f;
        WindowManagerHelper.showWindow(mContext, this, lp);
    }

    public void close(){
        // Closes through the helper only when a context is available.
        if(getContext() != null)
            WindowManagerHelper.closeWindow(getContext(), this);
    }

    private final OnClickListener mBtnClicked = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.passwd_btn_cancel:
                    if (mOnDialogClosed != null) {
                        mOnDialogClosed.onCancel();
                        WindowManagerHelper.closeWindow(getContext(), PasswordDialog.this);
                    }
                    break;
                case R.id.passwd_btn_ok:
                    // An empty entry shows the error on the field and keeps the window open;
                    // otherwise the exact text, untrimmed, goes to onOk before the window closes.
                    if(mEtPasswd.getText().toString() == null ||
                            "".equals(mEtPasswd.getText().toString())){
                        mEtPasswd.setError(getContext().getString(R.string.err_password_empty));
                    } else {
                        if (mOnDialogClosed != null) {
                            mOnDialogClosed.onOk(mEtPasswd.getText().toString());
                            WindowManagerHelper.closeWindow(getContext(), PasswordDialog.this);
                        }
                    }
                    break;
            }
        }
    };
}
