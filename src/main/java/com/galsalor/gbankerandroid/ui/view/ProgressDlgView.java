/*
 * Shows a small square progress window with a message, added through WindowManagerHelper, and lets
 * the back key cancel the work it represents. init fixes the window size from a dimension
 * resource, and show and close add and remove the window with those params. Callers may attach a
 * ConcurrentManager job callback and a ProgressDlgViewClose listener. Releasing the back key
 * closes the window, cancels the job, calls onCancelJob and drops both references.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class ProgressDlgView extends FrameLayout {
    private WindowManager.LayoutParams mWndLayoutParams;
    private TextView mTvMsg;
    private ConcurrentManager.IUiCallback mUiCallback;
    private ProgressDlgViewClose mProgressDlgViewClose;

    public ProgressDlgView(Context context) {
        super(context);
        init(context);
    }

    public ProgressDlgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressDlgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.shape_bg_progress_dlg);
        final int dimen = (int) getResources().getDimension(R.dimen.progress_dlg_dimen);
        // Square window with progress_dlg_dimen pixels on each side, no flags and a translucent
        // format. The same object serves as this view's layout params and is passed to showWindow.
        mWndLayoutParams = new WindowManager.LayoutParams(dimen, dimen, WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
        setLayoutParams(mWndLayoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_progress_dlg, this, true);
        mTvMsg = (TextView) findViewById(R.id.progress_msg);
    }

    public void show() {
        WindowManagerHelper.showWindow(getContext(), this, mWndLayoutParams);
    }

    public void close() {
        WindowManagerHelper.closeWindow(getContext(), this);
    }

    public void setProgressMsg(String msg) {
        mTvMsg.setText(msg);
    }

    /**
     * Resolves the string resource id before setting the text; an unknown id makes getString
     * throw.
     */
    public void setProgressMsg(int rid) {
        mTvMsg.setText(getResources().getString(rid));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // releasing the back key closes the dialog and cancels the running job
        boolean consume = true;
        // A back key-down still goes to the superclass, and only the release closes the window.
        // Each reference is nulled after use, so a later release cannot cancel the same job or
        // notify the listener twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            close();
            if (mUiCallback != null) {
                mUiCallback.getJob().cancelJob();
                mUiCallback = null;
            }
            if(mProgressDlgViewClose!=null){
                mProgressDlgViewClose.onCancelJob();
                mProgressDlgViewClose = null;
            }

        } else {
            consume = super.dispatchKeyEvent(event);
        }
        return consume;
    }


    /**
     * Holds the callback whose job the back key cancels; passing null makes back only close the
     * window.
     */
    public void setUiCallback(ConcurrentManager.IUiCallback uiCallback) {
        mUiCallback = uiCallback;
    }

    public void setProgressDlgViewClose(ProgressDlgViewClose uiCallback){
        mProgressDlgViewClose = uiCallback;
    }


    public interface ProgressDlgViewClose{
        public void onCancelJob();
    }

}
