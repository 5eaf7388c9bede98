/*
 * Draws a two-state switch from one float, mThumbPosition, which runs from 0 (off) to 1 (on) and
 * sets both where the thumb is and the track colour. setChecked, the drag code and the animator
 * all write that float, and onDraw reads it on every frame. A touch that stays within the touch
 * slop is a tap and goes through performClick. A touch that moves further drags the thumb, and on
 * release the checked state goes to the nearer side. ACTION_DOWN must store mDownX and
 * mDownPosition first, because ACTION_MOVE measures the drag from them.
 */
package com.galsalor.gbankerandroid.ui.view.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

/**
 * An iOS-like on/off switch: a rounded track with a round thumb that slides to the right when
 * checked. A tap toggles it and the thumb can be dragged; the checked-change listener of
 * CompoundButton hears every change. A disabled switch is drawn faded and ignores touches.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFFE0A030;
    private static final int COLOR_OFF = 0xFFE3E3E3;
    private static final int COLOR_THUMB = Color.WHITE;
    private static final int COLOR_THUMB_BORDER = 0x22000000;
    private static final int DEFAULT_WIDTH_DP = 51;
    private static final int DEFAULT_HEIGHT_DP = 31;
    private static final long ANIMATION_MS = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Distance in pixels a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int mTouchSlop;

    /**
     * Where the thumb is, from 0 (left, off) to 1 (right, on).
     */
    private float mThumbPosition = 0f;
    private ValueAnimator mAnimator;
    private float mDownX;
    /**
     * Thumb position at ACTION_DOWN; the drag adds dx / travel to it.
     */
    private float mDownPosition;
    private boolean mDragging = false;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // No button drawable or text: the switch draws itself.
        setButtonDrawable(null);
        setBackgroundDrawable(null);
        setClickable(true);
        // Puts the thumb at the side that matches the checked state, without animating.
        mThumbPosition = isChecked() ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With density 2 the wanted width is 102 px plus padding; resolveSize still follows the
        // parent's measure spec.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Taps come here too, since CompoundButton's performClick toggles through setChecked.
        animateThumbTo(checked ? 1f : 0f);
    }

    private void animateThumbTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The thumb also jumps straight to target when it is already there.
        if (getWindowToken() == null || mThumbPosition == target) {
            // Not on screen yet: nothing to animate.
            mThumbPosition = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mThumbPosition, target);
        // The duration scales with the distance left to travel, so moving from 0.5 to 1 takes 100
        // ms.
        mAnimator.setDuration((long) (ANIMATION_MS * Math.abs(target - mThumbPosition)));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = mThumbPosition;
                mDragging = false;
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Travel is how far the thumb centre can move, trackWidth - trackHeight, and
                    // never less than 1 so the division is defined. For a 102 px track 62 px high
                    // it is 40, so dx = 20 from position 0 gives 0.5.
                    float travel = Math.max(1f, getTrackWidth() - getTrackHeight());
                    mThumbPosition = Math.max(0f, Math.min(1f, mDownPosition + dx / travel));
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mDragging) {
                    // A drag ends on the side the thumb is nearer to.
                    boolean checked = mThumbPosition > 0.5f;
                    // If the thumb ends on the side it started from, only the thumb slides back
                    // and the checked state is left as it is.
                    if (checked == isChecked()) {
                        animateThumbTo(checked ? 1f : 0f);
                    } else {
                        setChecked(checked);
                    }
                } else {
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                mDragging = false;
                // A cancelled gesture drops any partial drag and sends the thumb back to the
                // checked side.
                animateThumbTo(isChecked() ? 1f : 0f);
                return true;
            default:
                return true;
        }
    }

    private float getTrackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getTrackHeight() {
        // The height is capped at width / 1.6 so the track keeps its shape when the view is tall.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), getTrackWidth() / 1.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackWidth = getTrackWidth();
        float trackHeight = getTrackHeight();
        float left = getPaddingLeft();
        // Centres the track vertically inside the padded area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - trackHeight) / 2f;
        float radius = trackHeight / 2f;
        int alpha = isEnabled() ? 255 : 110;

        mPaint.setStyle(Paint.Style.FILL);
        // The colour moves linearly from COLOR_OFF to COLOR_ON as the thumb moves; the setAlpha
        // call after it replaces the colour's own alpha.
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mThumbPosition));
        mPaint.setAlpha(alpha);
        mRect.set(left, top, left + trackWidth, top + trackHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // Gap between the thumb and the track edge: 6% of the track height, and at least 1 px.
        float inset = Math.max(1f, trackHeight * 0.06f);
        float thumbRadius = radius - inset;
        // The thumb centre runs from left + radius at 0 to left + trackWidth - radius at 1.
        float cx = left + radius + (trackWidth - trackHeight) * mThumbPosition;
        float cy = top + radius;
        mPaint.setColor(COLOR_THUMB_BORDER);
        // Scales the border's own alpha by the enabled or disabled fade; when disabled it becomes
        // 0x22 * 110 / 255.
        mPaint.setAlpha(Color.alpha(COLOR_THUMB_BORDER) * alpha / 255);
        // This circle is drawn first, a little larger and shifted down by half the inset, so it
        // shows as a rim below the thumb.
        canvas.drawCircle(cx, cy + inset / 2f, thumbRadius + inset / 2f, mPaint);
        mPaint.setColor(COLOR_THUMB);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, thumbRadius, mPaint);
    }

    private static int blend(int from, int to, float ratio) {
        // The ratio is clamped to 0..1, and each channel moves linearly; at 0.5 every channel is
        // halfway between from and to.
        ratio = Math.max(0f, Math.min(1f, ratio));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws because the fade drawn in onDraw depends on isEnabled.
        invalidate();
    }
}
