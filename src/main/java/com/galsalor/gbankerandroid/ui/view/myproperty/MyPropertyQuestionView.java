/*
 * Shows an image as a floating window over the app through WindowManagerHelper, with the screen
 * behind it dimmed. The same view closes itself in three ways: a tap on the image, a touch whose
 * point falls outside its visible rectangle, or release of the back key. The image source is set
 * through setImageViewSrc before or after show().
 */
package com.galsalor.gbankerandroid.ui.view.myproperty;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyPropertyQuestionView extends LinearLayout {

    private ImageView mImageView;

    /**
     * VdsAgent.onClick passes the click to the GrowingIO analytics agent before the overlay
     * closes.
     */
    private View.OnClickListener mImageViewOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            close();
        }
    };

    public MyPropertyQuestionView(Context context) {
        super(context);
        init(context);
    }

    public MyPropertyQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The image is found by id and given its listener here, so the click-to-close behaviour is
     * present on every constructor path.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        LayoutInflater.from(context).inflate(R.layout.view_gold_account_question, this, true);
        mImageView = (ImageView) findViewById(R.id.image);
        mImageView.setOnClickListener(mImageViewOnClickListener);
        ButterKnife.inject(this);
    }

    public MyPropertyQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The null check only matters if this is called before init has found the image.
     */
    public void setImageViewSrc(int id) {
        if (mImageView != null) {
            mImageView.setImageResource(id);
        }
    }

    /**
     * The window wraps its content. The dim flag with a dimAmount of 0.5f darkens everything
     * behind it to half brightness. show() and close() both use getContext(), so they reach the
     * same context.
     */
    public void show() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        wmParams.dimAmount = 0.5f;
        WindowManagerHelper.showWindow(getContext(), this, wmParams);
    }

    public void close() {
        WindowManagerHelper.closeWindow(getContext(), this);
    }

    /**
     * The touch coordinates are tested against the view's global visible rect; a point outside it
     * closes the overlay. Returning false means the touch is never consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mx = (int) event.getX();
        int my = (int) event.getY();
        Rect outR = new Rect();
        getGlobalVisibleRect(outR);
        if (!outR.contains(mx, my)) {
            close();
        }
        return false;
    }

    /**
     * Back is handled only on key up, where it closes the overlay and returns true. The matching
     * key down, and every other key, go to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    close();
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }

            default:
                return super.dispatchKeyEvent(event);
        }
    }

}
