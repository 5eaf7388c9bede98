package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture from the network shown in its own dimmed window; a tap on the picture, a touch
 * outside it or Back closes the window.
 */
public class ImagePromptView extends LinearLayout {

    private ImageView mImageView;

    private final View.OnClickListener mImageViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close();
        }
    };

    public ImagePromptView(Context context) {
        super(context);
        init(context);
    }

    public ImagePromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Focusable so that the window gets the back key.
        setFocusableInTouchMode(true);
        mImageView = new ImageView(context);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setOnClickListener(mImageViewOnClickListener);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        addView(mImageView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    /**
     * An empty url or an image loader that was never set up leaves the picture blank.
     */
    public void setImage(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, mImageView);
        } catch (IllegalStateException e) {
            // ImageLoader.init has not run in this process.
        }
    }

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
     * A touch outside the picture closes the window; the touch itself is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect outR = new Rect();
        mImageView.getHitRect(outR);
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || !outR.contains((int) event.getX(), (int) event.getY())) {
            close();
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                close();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
