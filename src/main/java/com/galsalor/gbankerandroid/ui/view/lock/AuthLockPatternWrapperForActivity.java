/*
 * Hosts a lock pattern view that checks each drawn pattern through LoginManager and keeps a count
 * of failed tries in LoginStorage, so the count carries over to a new instance. A match resets the
 * count and calls the OnPatternVerified callback set by the caller. A miss clears the drawing and
 * shows how many tries are left. Once the count reaches 5, it is reset, the saved pattern is
 * removed, the user is logged out and LoginActivity opens, which is why the view must sit in an
 * Activity.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.login.LoginStorage;
import com.galsalor.gbankerandroid.ui.LoginActivity;

import java.util.List;
import java.util.Locale;

public class AuthLockPatternWrapperForActivity extends LinearLayout {

    @InjectView(R.id.lock_title_auth_tv)
    TextView mTvTitleAuth;

    @InjectView(R.id.lock_lockpattern)
    LockPatternView mLockPattern;

    /**
     * Failed tries so far; written to LoginStorage after each change and reloaded from it in init.
     */
    private int errorCount = 0;

    public AuthLockPatternWrapperForActivity(Context context) {
        super(context);
        init(context);
    }

    public AuthLockPatternWrapperForActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuthLockPatternWrapperForActivity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        errorCount = LoginStorage.getLockPatternErrorCount(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.lock_pattern_view_bg);
        LayoutInflater.from(context).inflate(R.layout.view_lockpattern_wrapper_auth_for_activity, this, true);
        ButterKnife.inject(this);
        // mOnPatternListener is already assigned here, because field initializers run before the
        // constructor body that calls init.
        mLockPattern.setOnPatternListener(mOnPatternListener);
    }

    /**
     * With no callback set, a correct pattern does nothing, and the stored failure count is not
     * reset.
     */
    public void setOnPatternVerified(OnPatternVerified patternVerified) {
        mOnPatternVerified = patternVerified;
    }

    private OnPatternVerified mOnPatternVerified;

    private final LockPatternView.OnPatternListener mOnPatternListener
            = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {

        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Turns the drawn cells into the int array that verifyLockPattern takes.
            int[] nums = LockPatternView.Cell.translateCells(pattern);
            if (LoginManager.getInstance().verifyLockPattern(getContext(), nums)) {
                if (null != mOnPatternVerified) {
                    LoginStorage.setLockPatternErrorCount(getContext(), 0);
                    mOnPatternVerified.onPatternVerified();
                }
            } else {
                errorCount++;
                LoginStorage.setLockPatternErrorCount(getContext(), errorCount);
                mLockPattern.clearPattern();
                // Example: a stored count of 4 plus this miss gives 5, so the count is saved as 0
                // and reLogin runs. At a count of 3, the wrong-pattern message is filled with 5 -
                // 3 = 2.
                if (errorCount >= 5) {
                    mTvTitleAuth.setTextColor(getResources().getColor(R.color.red_btn_normal));
                    mTvTitleAuth.setText(R.string.lock_error_too_much_times);
                    // Zeroing the count before reLogin gives the next lock screen a full five
                    // tries.
                    errorCount = 0;
                    LoginStorage.setLockPatternErrorCount(getContext(), errorCount);
                    reLogin();
                } else {
                    mTvTitleAuth.setTextColor(getResources().getColor(R.color.red_btn_normal));
                    mTvTitleAuth.setText(String.format(Locale.CHINA, getResources().getString(R.string.lock_unlock_wrong_pattern), 5 - errorCount));
                }
            }
        }
    };

    /**
     * Clears the saved pattern and logs out, then starts LoginActivity with isFromAuthLock set to
     * true and finishes the host; the cast needs getContext() to be an Activity.
     */
    private void reLogin() {
        Context context = getContext();
        LoginManager.getInstance().setLockPattern(getContext(), null);
        LoginManager.getInstance().logout(context);

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFromAuthLock", true);
        context.startActivity(intent);
        ((Activity) getContext()).finish();
    }

    /**
     * The default does nothing, so a subclass overrides onPatternVerified to react to a correct
     * pattern.
     */
    public static class OnPatternVerified {
        public void onPatternVerified() {

        }
    }
}
