/*
 * Runs a two-step setup for a new lock pattern. In the CREATE step, a drawing of at least four
 * cells is kept in mLastPatternNum and shown on a nine-cell preview grid, and the step moves to
 * REPEAT. In REPEAT, a drawing equal to the kept one is saved through LoginManager. mCurrentStep
 * decides how each detected pattern is handled, and toStep keeps the title, the drawing and the
 * Repeat button in line with it. Progress and the back key are reported through an
 * OnNewPatternCreated callback, and show and close add or remove the view through
 * WindowManagerHelper.
 */
package com.galsalor.gbankerandroid.ui.view.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Arrays;
import java.util.List;

public class NewLockPatternWrapper extends LinearLayout {

    private TextView mTvTitleErr;
    private TextView mBtnReset;
    private Button mBtnRepeat;

    private LockPatternView mLockPatternView;

    /**
     * Numbers of the pattern drawn in the CREATE step; null until the first drawing, and the
     * reference that the REPEAT drawing must match.
     */
    private int[] mLastPatternNum;

    private enum Step {
        CREATE,
        REPEAT
    }

    public NewLockPatternWrapper(Context context) {
        super(context);
        init(context);
    }

    public NewLockPatternWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewLockPatternWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.lock_pattern_view_bg);
        LayoutInflater.from(context).inflate(R.layout.view_lockpattern_wrapper_new, this, true);

        mTvTitleErr = (TextView) findViewById(R.id.lock_new_title);
        mBtnRepeat = (Button) findViewById(R.id.lock_new_btn_repeat);
        mBtnReset = (TextView) findViewById(R.id.lock_new_btn_reset);
        mLockPatternView = (LockPatternView) findViewById(R.id.lock_new_lockpattern);

        // Must run before toStep and before any updatePreviewViews call, which walks every preview
        // view.
        initPreviewViews();

        mLockPatternView.setOnPatternListener(mOnPatternListener);
        mBtnRepeat.setOnClickListener(mBtnRepeatClicked);
        mBtnReset.setOnClickListener(mBtnResetClicked);
        // Puts the title and the Repeat button in the CREATE state before the first drawing.
        toStep(Step.CREATE);
    }

    /**
     * Read by onPatternDetected to choose a branch; changed only by toStep and by the mismatch
     * branch there.
     */
    private Step mCurrentStep = Step.CREATE;

    public void setOnNewPatternCreated(OnNewPatternCreated newPatternCreated) {
        mOnNewPatternCreated = newPatternCreated;
    }

    private OnNewPatternCreated mOnNewPatternCreated;

    /**
     * Shows the wrapper full screen over the current window, as AuthLockPatternWrapper does.
     */
    public void show() {
        WindowManagerHelper.showWindowMatchParent(getContext(), this);
    }

    public void close() {
        WindowManagerHelper.closeWindow(getContext(), this);
    }

    /**
     * Each step sets the title back to the normal colour, which replaces any red error text, and
     * wipes the drawing; only CREATE enables the Repeat button.
     */
    private void toStep(Step step) {
        switch (step) {
            case CREATE:
                mCurrentStep = Step.CREATE;
                mTvTitleErr.setTextColor(getResources().getColor(R.color.lock_color));
                mTvTitleErr.setText(R.string.lock_title_new);
                mLockPatternView.clearPattern();
                mBtnRepeat.setEnabled(true);
                break;
            case REPEAT:
                mCurrentStep = Step.REPEAT;
                mTvTitleErr.setTextColor(getResources().getColor(R.color.lock_color));
                mTvTitleErr.setText(R.string.lock_title_new_repeat);
                mLockPatternView.clearPattern();
                mBtnRepeat.setEnabled(false);
                break;
        }

    }

    /**
     * Same steps as the reset button, for callers outside the view: back to CREATE with every
     * preview cell unmarked.
     */
    public void resetLockPattern() {
        mLockPatternView.clearPattern();
        toStep(Step.CREATE);
        updatePreviewViews(null);
    }

    private final View.OnClickListener mBtnResetClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mLockPatternView.clearPattern();
            toStep(Step.CREATE);
            updatePreviewViews(null);
        }
    };
    private final View.OnClickListener mBtnRepeatClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Moves to REPEAT only once a pattern of at least 4 cells has been recorded. Otherwise
            // it shows the invalid message and stays in CREATE.
            if (null != mLastPatternNum && mLastPatternNum.length > 3) {
                toStep(Step.REPEAT);
            } else {
                mTvTitleErr.setTextColor(getResources().getColor(R.color.red_btn_normal));
                mTvTitleErr.setText(R.string.lock_new_invalid);
            }
            // The drawing is cleared in both outcomes, so the next try starts from an empty grid.
            mLockPatternView.clearPattern();
        }
    };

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
            switch (mCurrentStep) {
                case CREATE:
                    // A short drawing still replaces mLastPatternNum. For example, a 3-cell
                    // drawing leaves length 3, so the Repeat button rejects it as well.
                    mLastPatternNum = LockPatternView.Cell.translateCells(pattern);
                    if (null != mLastPatternNum && mLastPatternNum.length > 3) {
                        toStep(Step.REPEAT);
                        // Marks the kept pattern's cells on the preview so they stay visible while
                        // the user repeats it.
                        updatePreviewViews(mLastPatternNum);
                        // onCreated marks the first step as done; onNewPatternCreated fires only
                        // after a matching repeat.
                        if (mOnNewPatternCreated != null) {
                            mOnNewPatternCreated.onCreated();
                        }
                    } else {
                        mTvTitleErr.setTextColor(getResources().getColor(R.color.red_btn_normal));
                        mTvTitleErr.setText(R.string.lock_new_invalid);
                    }
                    mLockPatternView.clearPattern();
                    break;
                case REPEAT:
                    int[] repeatNums = LockPatternView.Cell.translateCells(pattern);
                    // Arrays.equals needs the same numbers in the same order, so the same cells
                    // drawn in another order count as a mismatch.
                    if (Arrays.equals(repeatNums, mLastPatternNum)) {
                        // After a match, the step stays REPEAT; leaving the view is up to the
                        // callback.
                        LoginManager.getInstance().setLockPattern(getContext(), mLastPatternNum);
                        ToastHelper.showToast(getContext(), R.string.lock_new_succ);
                        if (mOnNewPatternCreated != null) {
                            mOnNewPatternCreated.onNewPatternCreated();
                        }
                    } else {
                        mTvTitleErr.setTextColor(getResources().getColor(R.color.red_btn_normal));
                        mTvTitleErr.setText("与上次绘制图案不一致，请重新输入");
                        // Stays in REPEAT with the kept pattern, so only the repeat has to be
                        // drawn again; the reset button is the way back to CREATE.
                        mCurrentStep = Step.REPEAT;
                        mLockPatternView.clearPattern();
                        mBtnRepeat.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * Every method does nothing by default, so a subclass overrides only the events it needs.
     */
    public static class OnNewPatternCreated {
        public void onNewPatternCreated() {

        }

        public void onCreated() {

        }

        public void onKeyBank() {

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDispatched = false;
        // Only the release of back is consumed and reported through onKeyBank; the press of back
        // and all other keys go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_UP == event.getAction()) {
            if (mOnNewPatternCreated != null) {
                mOnNewPatternCreated.onKeyBank();
            }
            isDispatched = true;
        } else {
            isDispatched = super.dispatchKeyEvent(event);
        }

        return isDispatched;
    }

    /**
     * One preview view per grid cell, indexed 0 to 8 in the order of the
     * gesturepwd_setting_preview ids.
     */
    private View[] mPreviewViews = new View[9];

    private void initPreviewViews() {
        mPreviewViews = new View[9];
        mPreviewViews[0] = findViewById(R.id.gesturepwd_setting_preview_0);
        mPreviewViews[1] = findViewById(R.id.gesturepwd_setting_preview_1);
        mPreviewViews[2] = findViewById(R.id.gesturepwd_setting_preview_2);
        mPreviewViews[3] = findViewById(R.id.gesturepwd_setting_preview_3);
        mPreviewViews[4] = findViewById(R.id.gesturepwd_setting_preview_4);
        mPreviewViews[5] = findViewById(R.id.gesturepwd_setting_preview_5);
        mPreviewViews[6] = findViewById(R.id.gesturepwd_setting_preview_6);
        mPreviewViews[7] = findViewById(R.id.gesturepwd_setting_preview_7);
        mPreviewViews[8] = findViewById(R.id.gesturepwd_setting_preview_8);
    }

    /**
     * Resets all nine cells to the normal drawable, then marks each number in pwd, so null or an
     * empty array leaves the grid blank.
     */
    private void updatePreviewViews(int[] pwd) {
        for (View v : mPreviewViews) {
            v.setBackgroundResource(R.drawable.gesture_create_grid_normal);
        }

        // 显示圆周
        if (pwd != null && pwd.length > 0) {
            for (int i = 0; i < pwd.length; i++) {
                // Each number must be 0 to 8, or this array lookup throws.
                mPreviewViews[pwd[i]].setBackgroundResource(R.drawable.gesture_create_grid_selected);
            }
        }
    }
}
