/*
 * Builds a back, title and action bar from the actionbar_normal layout whose back icon acts like
 * the system back key. A tap on the back icon runs any listener set with setBackListener. It then
 * calls onBackPressed on the host when the context is an Activity. Init applies the title, action
 * text, action colour and back-icon visibility from the ActionBarNormal XML attributes, and the
 * public setters change them afterwards.
 */
package com.galsalor.gbankerandroid.ui.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionBarNormal extends AbstractActionBar {

    private TextView mTvTitle;
    private TextView mTvAction;
    private View mBackView;
    /**
     * Extra back handler run before onBackPressed; it stays set for the life of the view because
     * null is never stored.
     */
    private OnClickListener mBackClickedListener;

    public ActionBarNormal(Context context) {
        super(context);
        init(context, null);
    }

    public ActionBarNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionBarNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Runs from every constructor; only the one-argument constructor passes null attrs and so gets
     * no XML styling.
     */
    private void init(final Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.actionbar_normal, this, true);
        mBackView = findViewById(R.id.act_bar_normal_iv_back);
        mTvTitle = (TextView) findViewById(R.id.act_bar_normal_tv_title);
        mTvAction = (TextView) findViewById(R.id.act_bar_normal_tv_action);
        mBackView.setOnClickListener(new View.OnClickListener(){

            @Override
            @Instrumented
            public void onClick(View v) {
                // Sends the click to the GrowingIO agent first.
                VdsAgent.onClick(this, v);
                if (mBackClickedListener != null){
                    // Exceptions thrown by the caller's listener are swallowed so the back
                    // navigation still happens.
                    try {
                        mBackClickedListener.onClick(v);
                    } catch (Exception e) {

                    }
                }

                final Context cnxt = getContext();
                // Only an Activity context can be sent back; with any other context the tap stops
                // here.
                if( cnxt instanceof Activity){
                    Activity activity = (Activity)cnxt;
                    activity.onBackPressed();
                }
            }
        });

        // Attributes are read by index into the ActionBarNormal styleable: 0 title, 2 action text,
        // 3 action colour, 1 back-icon flag.
        if (attrs != null){
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                                                                              R.styleable.ActionBarNormal,
                                                                              0, 0);
            try {
                String titleTxt = typedArray.getString(0);
                if (titleTxt != null){
                    mTvTitle.setText(titleTxt);
                }

                String actionTxt = typedArray.getString(2);
                if (actionTxt != null){
                    mTvAction.setText(actionTxt);
                }

                ColorStateList actionTextColor =
                        typedArray.getColorStateList(3);
                if (actionTextColor != null){
                    mTvAction.setTextColor(actionTextColor);
                }

                // Defaults to true; false hides the icon with INVISIBLE, so the title keeps its
                // position.
                boolean isShowBackImg = typedArray.getBoolean(1, true);
                if (!isShowBackImg){
                    mBackView.setVisibility(View.INVISIBLE);
                }
            } finally {
                // Recycling in finally frees the array even when a read fails.
                typedArray.recycle();
            }
        }
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public String getTitle() {
        return mTvTitle.getText().toString();
    }

    public void setTitle(int resId){
        mTvTitle.setText(resId);
    }

    public void setActionListener(OnClickListener listener){
        if (listener != null) {
            mTvAction.setOnClickListener(listener);
        }
    }

    /**
     * Passing null does nothing, so an earlier back listener cannot be removed this way.
     */
    public void setBackListener(OnClickListener listener){
        if (listener != null) {
            this.mBackClickedListener = listener;
        }
    }

    /**
     * The text is always replaced, but a null listener keeps the existing click handler.
     */
    public void setAction(String title, OnClickListener listener){
        mTvAction.setText(title);
        if (listener != null) {
            mTvAction.setOnClickListener(listener);
        }
    }

    /**
     * Takes a View visibility constant and applies it to the action text alone.
     */
    public void setAction(int visibility){
        mTvAction.setVisibility(visibility);
    }

    public void setBackViewVisibility(int visibility){
        mBackView.setVisibility(visibility);
    }
}
