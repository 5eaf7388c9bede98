/*
 * Builds a full-width notice bar, note_height tall and inflated from view_snackbar, with a
 * scrolling title and a summary. It reads the SettingRowView styleable, so SettingRowView's icon,
 * title, summary and summary-color attributes apply here too. Clicks reach callers only through
 * the child views: setOnCloseListener wires the summary and setOnListener wires the title.
 * startMarquee starts the title scrolling and registers its callback.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class SnackbarView extends FrameLayout {
    private MarqueeTextView mTvTitle;
    private TextView mTvSummary;

    private View.OnClickListener onCloseListener;

    public SnackbarView(Context context) {
        super(context);
        init(context,null);
    }

    public SnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SnackbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        final int pl = (int)getResources().getDimension(R.dimen.activity_horizontal_margin);
        setPadding(0, 0, 0, 0);
        // Clears the bar's own click listener; caller clicks come only through the summary and
        // title listeners.
        setOnClickListener(null);
        setBackgroundResource(R.drawable.selector_snackbar_bg);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_snackbar, this, true);
        // The title view in view_snackbar must be a MarqueeTextView, or this cast throws
        // ClassCastException.
        mTvTitle = (MarqueeTextView) findViewById(R.id.setting_row_tv_title);
        mTvSummary = (TextView)findViewById(R.id.setting_row_tv_summary);
        if(null != attrs){
            // Index 0 is the icon (-1 when absent), 1 the title, 2 the summary and 3 the summary
            // color. The array is recycled even if a read throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRowView, 0, 0);
            try {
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
     * Puts the listener on the summary view. It also overwrites the stored onCloseListener that
     * setOnListener may have set.
     */
    public void setOnCloseListener(OnClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        mTvSummary.setOnClickListener(onCloseListener);
    }

    /**
     * Puts the listener on the title instead, and overwrites the same stored field as
     * setOnCloseListener.
     */
    public void setOnListener(OnClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        mTvTitle.setOnClickListener(onCloseListener);
    }

    /**
     * The caller's params are changed in place: full width and note_height pixels high, truncated
     * by the int cast.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int)getResources().getDimension(R.dimen.note_height);
        super.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        if (null != title) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Ids of 0 or below are ignored, and a failed lookup leaves the title as it was.
     */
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

    public String getSummary() {
        return mTvSummary != null ? mTvSummary.getText().toString() : "";
    }

    /**
     * Ids of 0 or below are skipped, and failed lookups leave the summary as it was.
     */
    public void setSummary(int summary) {
        if (summary > 0) {
            try {
                mTvSummary.setText(getContext().getString(summary));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scrolling starts before the callback is attached, so the callback is registered only once
     * startScrollShow has returned.
     */
    public void startMarquee(MarqueeTextView.MarqueeTextInterface marqueeTextInterface) {
        mTvTitle.startScrollShow();
        mTvTitle.setMarqueeTextInterface(marqueeTextInterface);
    }
}
