package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that, once startScrollShow is called, scrolls from right to left until its
 * end has passed, then tells the listener and stays at its start. A text that fits the view does
 * not move and the listener hears of it at once.
 */
public class MarqueeTextView extends TextView {

    /**
     * Distance in dp moved on each frame, about 60 frames a second.
     */
    private static final float STEP_DP = 1.0f;
    private static final long FRAME_MS = 16;

    public interface MarqueeTextInterface {
        void onTextOver();
    }

    private MarqueeTextInterface mMarqueeTextInterface;
    private float mOffset = 0f;
    private boolean mScrolling = false;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling) {
                return;
            }
            float textWidth = getPaint().measureText(getText().toString());
            float visibleWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (textWidth <= visibleWidth) {
                finishScroll();
                return;
            }
            mOffset += STEP_DP * getResources().getDisplayMetrics().density;
            if (mOffset >= textWidth) {
                // The whole text has passed the left edge: back to the start, and done.
                finishScroll();
                return;
            }
            // Scrolling the view's content moves the drawn text without touching the layout.
            scrollTo((int) mOffset, 0);
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setMarqueeTextInterface(MarqueeTextInterface marqueeTextInterface) {
        mMarqueeTextInterface = marqueeTextInterface;
    }

    public void startScrollShow() {
        removeCallbacks(mScrollStep);
        mOffset = 0f;
        mScrolling = true;
        post(mScrollStep);
    }

    private void finishScroll() {
        mScrolling = false;
        mOffset = 0f;
        scrollTo(0, 0);
        if (mMarqueeTextInterface != null) {
            mMarqueeTextInterface.onTextOver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mScrolling = false;
        removeCallbacks(mScrollStep);
        super.onDetachedFromWindow();
    }
}
