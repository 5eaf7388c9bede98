/*
 * A HorizontalScrollView that, when the finger lifts, snaps to one of two positions, 0 or one
 * screen width, and carries an optional second HorizontalScrollView and a fade view along with it.
 * setScrollView and setAlphaView register those partners. onScrollChanged copies every scroll
 * offset to the linked view, and onTouchEvent chooses the snap target and the fade view's opacity.
 */
package com.galsalor.gbankerandroid.ui.view.myproperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.galsalor.gbankerandroid.util.WindowManagerHelper;

/**
 * 左右联动滚动控件
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mAlphaView;// alpha渐变View
    private HorizontalScrollView mView;// 联动的HorizontalScrollView
    private int scrrenWidth;// 屏幕宽度
    private Context mContext;

    public SyncHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        scrrenWidth = WindowManagerHelper.getDisplayMetrics(mContext).widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:// 抬手
                int currentX = getScrollX();
                // The snap threshold is a third of the screen width: on a 1080-px screen, a
                // release at 400 snaps to 1080 and hides the fade view, while a release at 300
                // returns to 0 and shows it fully.
                if (currentX > scrrenWidth / 3) {
                    smoothScrollTo(scrrenWidth, 0);
                    if (mView != null) {
                        if (mAlphaView != null) {
                            // The fade view is only touched when a linked view is set.
                            mAlphaView.setAlpha(0);
                        }
                        mView.smoothScrollTo(scrrenWidth, 0);
                    }
                } else {
                    smoothScrollTo(0, 0);
                    if (mView != null) {
                        if (mAlphaView != null) {
                            mAlphaView.setAlpha(1f);
                        }
                        mView.smoothScrollTo(0, 0);
                    }
                }
                // ACTION_UP is consumed without calling super, so the base class's own release
                // handling, such as a fling, does not run; every other action, including cancel,
                // goes to the base class.
                result = true;
                break;
            default:
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // Every change in offset, including each step of a smooth scroll, is copied to the
            // linked view, so the two stay aligned while dragging and while snapping.
            mView.scrollTo(l, t);
        }
    }

    public void setScrollView(HorizontalScrollView view) {
        mView = view;
    }

    public void setAlphaView(View mAlphaView) {
        this.mAlphaView = mAlphaView;
    }
}
