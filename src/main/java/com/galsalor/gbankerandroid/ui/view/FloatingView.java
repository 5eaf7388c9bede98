/*
 * Shows a small image as an overlay window pinned to the right edge of the app screen, either
 * 100dp above the bottom or vertically centred, and removes it when tapped or when dismiss() is
 * called. show() and showCenter() add the view to the WindowManager once, guarded by isShow, pop
 * it in by scaling from 0 to 1 over 500 ms, and one second later start a shake loop. The loop
 * plays a one-second scale-and-wobble animation, then reposts itself three seconds after that
 * animation ends, so it repeats every four seconds until dismiss() removes the pending callback
 * and the window.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FloatingView extends ImageView {
    /**
     * Obtained from the Context in the constructor; it holds the overlay window that show(),
     * showCenter() and dismiss() add and remove.
     */
    private final WindowManager mWindowManager;

    private static final int ANIMATION_DURATION = 500;

    /**
     * Vertical offset from the bottom edge used by show(), converted from 100dp to pixels, e.g.
     * 300 px on a display with density 3.0.
     */
    private final int mMargin;

    /**
     * True between addView and the matching removeView; it keeps addView from running twice for
     * the same view and removeView from running on a view that was never added.
     */
    private boolean isShow;

    private String mText;

    private Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Self-rescheduling shake loop. Removing its own pending copies first means repeated show()
     * calls, each of which posts this runnable, collapse into one loop instead of stacking
     * several.
     */
    private Runnable mStartShakeByPropertyAnim = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(mStartShakeByPropertyAnim);
            startShakeByPropertyAnim(FloatingView.this, 0.9f, 1.1f, 10, 1000,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(
                                final Animator animation) {
                            super.onAnimationEnd(animation);
                            // The next round starts 3 s after this one ends; dismiss() breaks the
                            // chain by removing this pending post.
                            postDelayed(mStartShakeByPropertyAnim, 3000);
                        }
                    });
        }
    };

    public FloatingView(final Context context) {
        super(context);
        setImageResource(R.drawable.ic_fllating_view_hongbao);

        mMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Any tap on the floating image removes it.
        setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    public void show() {
        if (!isShow) {
            // Non-focusable, translucent application window, so key input and focus stay with the
            // activity window underneath.
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            // With BOTTOM gravity, y is measured upward from the bottom edge.
            layoutParams.y = mMargin;

            mWindowManager.addView(this, layoutParams);
            isShow = true;

            // Starting at scale 0 and cancelling any running animation makes each fresh appearance
            // grow from nothing to full size.
            setScaleX(0);
            setScaleY(0);
            animate().cancel();
            animate().scaleY(1).scaleX(1).setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).start();
        }
        // Runs on every call, even when already shown, so a repeated call still schedules the
        // shake loop one second later.
        removeCallbacks(mDismissTask);
        postDelayed(mStartShakeByPropertyAnim, 1000);
    }

    public void showCenter() {
        if (!isShow) {
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            // Same as show() except the window is vertically centred on the right edge, with no y
            // offset.
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            mWindowManager.addView(this, layoutParams);
            isShow = true;

            setScaleX(0);
            setScaleY(0);
            animate().cancel();
            animate().scaleY(1).scaleX(1).setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).start();
        }
        removeCallbacks(mDismissTask);
        postDelayed(mStartShakeByPropertyAnim, 1000);
    }

    public void dismiss() {
        // Stops the shake loop first, so no pending round runs against a view that has left the
        // window.
        removeCallbacks(mStartShakeByPropertyAnim);

        if (isShow) {
            mWindowManager.removeView(this);
            isShow = false;
        }

        removeCallbacks(mDismissTask);
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * 播放一次晃动加缩放的动画
     */
    private void startShakeByPropertyAnim(final View view, final float scaleSmall,
            final float scaleLarge, final float shakeDegrees, final long duration,
            final Animator.AnimatorListener listener) {

        if (view == null) {
            return;
        }

        // Keyframe positions are fractions of the duration: scale goes 1, then scaleSmall at 25%,
        // then scaleLarge held from 50% to 75%, then back to 1; with 0.9 and 1.1 the image shrinks
        // 10% and then grows 10%.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1f), Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1, 1f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1f), Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1, 1f));

        // Rotation flips sign every 10% of the run, nine swings between -shakeDegrees and
        // +shakeDegrees before settling at 0; with 10 degrees over 1000 ms each swing takes 100
        // ms.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees), Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees), Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees), Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees), Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1, 0f));

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY,
                rotate);
        objectAnimator.setDuration(duration);
        // The listener is how the caller learns the run ended; the shake loop uses it to schedule
        // the next round.
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }
}
