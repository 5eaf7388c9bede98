/*
 * Builds an action bar with a back icon, a title and an action text from the actionbar_more
 * layout, styled by the ActionBarNormal attributes. Tapping the back icon first runs any listener
 * given to setBackListener. It then starts MyUserCodeActivity when the view's context is an
 * Activity. Title, action text, action colour and back-icon visibility come from XML attributes in
 * init, and the public setters can change them later.
 */
package com.galsalor.gbankerandroid.ui.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.myusercode.MyUserCodeActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionBarMore extends AbstractActionBar {

    private TextView mTvTitle;
    private TextView mTvAction;
    private View mBackView;
    /**
     * Optional extra back handler that runs before the page opens; once set it cannot be cleared,
     * because setBackListener ignores null.
     */
    private OnClickListener mBackClickedListener;

    public ActionBarMore(Context context) {
        super(context);
        init(context, null);
    }

    public ActionBarMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionBarMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Common set-up for every constructor; attrs is null only from the one-argument constructor,
     * which skips the XML styling.
     */
    private void init(final Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.actionbar_more, this, true);
        mBackView = findViewById(R.id.act_bar_normal_iv_back);
        mTvTitle = (TextView) findViewById(R.id.act_bar_normal_tv_title);
        mTvAction = (TextView) findViewById(R.id.act_bar_normal_tv_action);
        mBackView.setOnClickListener(new View.OnClickListener(){

            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the tap to GrowingIO before any other handling.
                VdsAgent.onClick(this, v);
                if (mBackClickedListener != null){
                    // Any exception from the caller's listener is caught and dropped, so the page
                    // below still opens.
                    try {
                        mBackClickedListener.onClick(v);
                    } catch (Exception e) {

                    }
                }

                // this bar's back view opens the user code page
                final Context cnxt = getContext();
                // Starting the activity needs an Activity context; with any other context the tap
                // does nothing more.
                if( cnxt instanceof Activity){
                    Activity activity = (Activity)cnxt;
                    Intent intent = new Intent(cnxt, MyUserCodeActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Styleable values are read by index: 0 is the title, 2 the action text, 3 the action text
        // colour and 1 the back-icon flag.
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

                ColorStateList actionTextColor = typedArray.getColorStateList(3);
                if (actionTextColor != null){
                    mTvAction.setTextColor(actionTextColor);
                }

                // The back icon shows by default; a false flag makes it INVISIBLE, so it still
                // takes up its space in the layout.
                boolean isShowBackImg = typedArray.getBoolean(1, true);
                if (!isShowBackImg){
                    mBackView.setVisibility(View.INVISIBLE);
                }
            } finally {
                // Recycled in finally so the array is returned even if reading a value throws.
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

    /**
     * A null listener is ignored, which leaves any earlier click listener in place.
     */
    public void setActionListener(OnClickListener listener){
        if (listener != null) {
            mTvAction.setOnClickListener(listener);
        }
    }

    public void setBackListener(OnClickListener listener){
        if (listener != null) {
            this.mBackClickedListener = listener;
        }
    }

    public void setAction(String title, OnClickListener listener){
        mTvAction.setText(title);
        if (listener != null) {
            mTvAction.setOnClickListener(listener);
        }
    }

    /**
     * Despite its name, this only changes the action text's visibility and takes a View visibility
     * constant.
     */
    public void setAction(int visibility){
        mTvAction.setVisibility(visibility);
    }

    public void setBackViewVisibility(int visibility){
        mBackView.setVisibility(visibility);
    }
}
