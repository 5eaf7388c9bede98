/*
 * Builds a settings row one action bar tall, inflated from view_setting_row into this frame,
 * holding a title and a summary. Horizontal padding comes from activity_horizontal_margin. The
 * SettingRowView styleable supplies an optional left icon for the title, the title text, the
 * summary text and the summary color. The setters change the text afterwards, and one summary
 * setter also recolors it from a color resource.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class SettingRowView extends FrameLayout {
    private TextView mTvTitle;
    private TextView mTvSummary;

    public SettingRowView(Context context) {
        super(context);
        init(context,null);
    }

    public SettingRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SettingRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        // The same margin is applied left and right, and the vertical padding stays 0;
        // getDimension is truncated to whole pixels.
        final int pl = (int)getResources().getDimension(R.dimen.activity_horizontal_margin);
        setPadding(pl, 0, pl, 0);
        setOnClickListener(null);
        setBackgroundResource(R.drawable.selector_setting_row);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_setting_row, this, true);
        mTvTitle = (TextView)findViewById(R.id.setting_row_tv_title);
        mTvSummary = (TextView)findViewById(R.id.setting_row_tv_summary);

        if(null != attrs){
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRowView, 0, 0);
            try {
                // A value of -1 means no icon was given. An icon found here is drawn at its
                // intrinsic size left of the title; setCompoundDrawables uses the drawable's
                // existing bounds, so setBounds has to come first.
                int iconResId = a.getResourceId(0,-1);
                if(iconResId >= 0){
                    Drawable d = getResources().getDrawable(iconResId);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    mTvTitle.setCompoundDrawables(d, null, null, null);
                }

                String title = a.getString(1);
                if (null != title) {
                    mTvTitle.setText(title);
                }
                // Index 1 is the title, 2 the summary and 3 the summary color, each applied only
                // when present in XML.
                String summary = a.getString(2);
                if (null != summary) {
                    mTvSummary.setText(summary);
                }

                ColorStateList color = a.getColorStateList(3);
                if(null != color){
                    mTvSummary.setTextColor(color);
                }
            }finally {
                a.recycle();
            }
        }
    }

    /**
     * The width always matches the parent, and the height is always actionbar_height, truncated to
     * whole pixels. The caller's params object is changed in place.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int)getResources().getDimension(R.dimen.actionbar_height);
        super.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        if (null != title) {
            mTvTitle.setText(title);
        }
    }

    public void setTitle(int title) {
        if (title > 0) {
            try {
                mTvTitle.setText(getContext().getString(title));
            } catch (Exception e) {
            }
        }
    }

    public void setSummary(String summary) {
        if (null != summary) {
            mTvSummary.setText(summary);
        }
    }

    /**
     * color is a color resource id resolved through getResources. The text and the color change
     * only when summary is non-null.
     */
    public void setSummary(String summary,int color) {
        if (null != summary) {
            mTvSummary.setText(summary);
            mTvSummary.setTextColor(getResources().getColor(color));
        }
    }

    public String getSummary() {
        return mTvSummary != null ? mTvSummary.getText().toString() : "";
    }

    /**
     * Ids of 0 or below are ignored, and lookup failures are swallowed, leaving the summary
     * unchanged.
     */
    public void setSummary(int summary) {
        if (summary > 0) {
            try {
                mTvSummary.setText(getContext().getString(summary));
            } catch (Exception e) {
            }
        }
    }
}
