/*
 * Shows a full-screen pattern lock as a window over the app, checks the drawn pattern against the
 * stored one, and signs the user out after repeated failures. init inflates the layout, binds the
 * views, sets the pattern listener and two text-button listeners, and shows the masked phone
 * number when a user is logged in. Callers set an OnPatternVerified and then call show. A correct
 * pattern is reported to that callback. Five wrong attempts, the re-login link, or confirming the
 * forgot-pattern dialog clear the stored pattern, log out, open the login screen and close the
 * window. Releasing the back key is consumed and reported to the callback.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.lock.LockPatternView.Cell;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

public class AuthLockPatternWrapper extends LinearLayout {

    @InjectView(R.id.lock_phone_tv)
    TextView mTvPhone;

    @InjectView(R.id.lock_title_auth_tv)
    TextView mTvTitleAuth;

    @InjectView(R.id.lock_lockpattern)
    LockPatternView mLockPattern;

    @InjectView(R.id.lock_relogin_tv)
    TextView mTvRelogin;

    @InjectView(R.id.lock_forget_pattern_tv)
    TextView mTvForgetPattern;

    //底部布局
    @InjectView(R.id.lock_forget_and_relogin_group)
    LinearLayout mLlLockGroup;

    /**
     * Optional. While it is null, successful checks and back-key releases go unreported.
     */
    private OnPatternVerified mOnPatternVerified;

    /**
     * Counts wrong attempts since construction or since the last lockout. A correct pattern does
     * not reset it.
     */
    private int errorCount = 0;

    /**
     * Its only use here is that AUTH_LOCK shows a success toast on unlock and other types do not.
     */
    private Type mCurrentType = Type.AUTH_LOCK;

    public enum Type {
        AUTH_LOCK,
        LAST_LOCK
    }

    /**
     * The lock asked for when the app comes back to the front: the same as Type.AUTH_LOCK.
     */
    public AuthLockPatternWrapper(Context context) {
        this(context, Type.AUTH_LOCK);
    }

    public AuthLockPatternWrapper(Context context, Type type) {
        super(context);
        init(context, type);
    }

    public AuthLockPatternWrapper(Context context, Type type, AttributeSet attrs) {
        super(context, attrs);
        init(context, type);
    }

    public AuthLockPatternWrapper(Context context, Type type, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, type);
    }

    private void init(Context context, Type type) {
        this.mCurrentType = type;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.lock_pattern_view_bg);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_lockpattern_wrapper_auth, this, true);

        // inject(this) searches this view's own children, so it must come after the inflate above.
        ButterKnife.inject(this);

        mLockPattern.setOnPatternListener(mOnPatternListener);
        mTvRelogin.setOnClickListener(mReloginClicked);
        mTvForgetPattern.setOnClickListener(mFotgetPatternClicked);

        // Without a logged-in user the phone text view keeps whatever text the layout gives it.
        if (LoginManager.getInstance().getUserInfo(context) != null) {
            setPhone(LoginManager.getInstance().getUserInfo(context).getPhone().toString());
        }

    }

    public void setOnPatternVerified(OnPatternVerified patternVerified) {
        mOnPatternVerified = patternVerified;
    }

    public void setPhone(String phone) {
        mTvPhone.setText(StringHelper.formatPhoneWithStars(phone));
    }

    public void show() {
        // The window is shown only when a lock pattern is stored. Each time it is shown, the
        // is_banner_updated preference is set to false.
        if (LoginManager.getInstance().getLockPattern(getContext()) != null) {
            PreferenceHelper.setUserPref(getContext(), "is_banner_updated", false);
            WindowManagerHelper.showWindowMatchParent(getContext(), this);
        } else {

            //如果自己没有设置密码，之前密码已经被清除了，说明现在不需要验证，防止误操作，将lock view推出
            close();
        }
    }

    public void close() {
        WindowManagerHelper.closeWindow(getContext(), this);
    }

    private final LockPatternView.OnPatternListener mOnPatternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {

        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternCellAdded(List<Cell> pattern) {

        }

        @Override
        public void onPatternDetected(List<Cell> pattern) {
            // The drawn cells are turned into an int array, and LoginManager compares that array
            // with the stored pattern.
            int[] nums = Cell.translateCells(pattern);
            if (LoginManager.getInstance().verifyLockPattern(getContext(), nums)) {
                switch (mCurrentType) {
                    case AUTH_LOCK:
                        ToastHelper.showToast(getContext(), R.string.lock_unlock_succ);
                        break;
                    default:
                        break;
                }
                if (mOnPatternVerified != null) {
                    mOnPatternVerified.onPatternVerified();
                }
            } else {
                // For example, the first wrong attempt makes errorCount 1 and the message shows
                // 5-1=4. The fifth makes it 5, so the counter goes back to 0 and reLogin signs the
                // user out.
                errorCount++;
                // Clears the drawing so the user can try again right away.
                mLockPattern.clearPattern();
                if (errorCount >= 5) {
                    mTvTitleAuth.setVisibility(View.VISIBLE);
                    mTvTitleAuth.setTextColor(getResources().getColor(R.color.red_btn_normal));
                    mTvTitleAuth.setText(R.string.lock_error_too_much_times);
                    errorCount = 0;
                    reLogin();
                } else {
                    mTvTitleAuth.setVisibility(View.VISIBLE);
                    mTvTitleAuth.setTextColor(getResources().getColor(R.color.red_btn_normal));
                    // The format string takes one integer, the number of attempts left.
                    // Locale.CHINA fixes how that number is formatted.
                    mTvTitleAuth.setText(String.format(Locale.CHINA, getResources().getString(R.string.lock_unlock_wrong_pattern), 5 - errorCount));
                }
            }
        }
    };

    private final View.OnClickListener mReloginClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            reLogin();
        }
    };

    /**
     * The stored pattern is cleared before logout, so a later show() closes at once instead of
     * asking for a pattern. The login screen is started with isFromAuthLock set to true, and only
     * then is this window closed.
     */
    private void reLogin() {
        Context context = getContext();
        LoginManager.getInstance().setLockPattern(getContext(), null);
        LoginManager.getInstance().logout(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFromAuthLock", true);
        context.startActivity(intent);
        close();
    }

    /**
     * Shows a confirm dialog that cannot be cancelled. Only its OK button changes anything.
     */
    private final View.OnClickListener mFotgetPatternClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            final IOSAlertDialog iosAlertDialog = new IOSAlertDialog(getContext()).builder().setCancelable(false);
            iosAlertDialog.setTitle(R.string.lock_auth_forget_pattern_dialog_message)
                    .setPositiveButton(
                            R.string.ok,
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Same steps as reLogin, then the activity is finished. The
                                    // cast requires the context to be an Activity, or it throws
                                    // ClassCastException.
                                    LoginManager.getInstance().setLockPattern(getContext(), null);
                                    LoginManager.getInstance().logout(getContext());
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.putExtra("isFromAuthLock", true);
                                    getContext().startActivity(intent);
                                    close();
                                    ((Activity) getContext()).finish();
                                }
                            })
                    .setNegativeButton(
                            R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    // Cancel only reports the click and takes no other action
                                    // here.
                                    VdsAgent.onClick(this, v);
                                }
                            }).show();
        }
    };

    /**
     * 验证密码的回调
     */
    public static class OnPatternVerified {
        /**
         * 对密码验证成功的回调
         */
        public void onPatternVerified() {

        }

        /**
         * 点击返回键
         */
        public void onKeyBank() {

        }
    }

    /**
     * Only the back key's release is consumed and reported. Its press and every other key go to
     * the default handling. Because the release returns true even with no callback set, back never
     * dismisses the lock on its own.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    if (mOnPatternVerified != null)
                        mOnPatternVerified.onKeyBank();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
