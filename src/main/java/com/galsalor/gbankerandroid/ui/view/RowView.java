/*
 * Builds a full-width settings row, inflated from view_row into this vertical layout, with a
 * title, a summary and a divider. Attributes from the RowView styleable set the initial title,
 * summary, summary color and divider visibility, and the setters change the text later.
 * setLayoutParams forces the width to match the parent and the height to wrap the content,
 * whatever the caller passes.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class RowView extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvSummary;

    private View mViewDivider;

    public RowView(Context context) {
        super(context);
        init(context,null);
    }

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(null);
        setBackgroundResource(R.drawable.selector_setting_row);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_row, this, true);
        mTvTitle = (TextView)findViewById(R.id.row_tv_title);
        mTvSummary = (TextView)findViewById(R.id.row_tv_summary);
        mViewDivider = findViewById(R.id.row_view_divider);
        if(null != attrs){
            // Attributes are read by index within the RowView styleable: 0 title, 1 summary, 2
            // summary color, 3 divider mode. The array is recycled in finally, even if a read
            // throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowView, 0, 0);
            try {
                String title = a.getString(0);
                if (null != title) {
                    mTvTitle.setText(title);
                }
                String summary = a.getString(1);
                if (null != summary) {
                    mTvSummary.setText(summary);
                }

                ColorStateList color = a.getColorStateList(2);
                if(null != color){
                    mTvSummary.setTextColor(color);
                }

                // Divider mode defaults to 0, visible. A value of 1 hides the divider but keeps
                // its space, 2 removes it, and any other value keeps the layout's own setting.
                int dividerVisibility = a.getInt(3,0);

                switch (dividerVisibility){
                    case 0:
                        mViewDivider.setVisibility(VISIBLE);
                        break;
                    case 1:
                        mViewDivider.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        mViewDivider.setVisibility(GONE);
                        break;
                }
            }finally {
                a.recycle();
            }
        }
    }

    /**
     * Changes the caller's params object in place before storing it, so any params given to this
     * view end up MATCH_PARENT wide and WRAP_CONTENT high.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        if (null != title) {
            mTvTitle.setText(title);
        }
    }
    /**
     * Ids of 0 or below are ignored, and a failed lookup is swallowed, so the old title stays.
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

    /**
     * Returns the summary text, or an empty string when the summary view was not found in the
     * layout.
     */
    public String getSummary() {
        return mTvSummary != null ? mTvSummary.getText().toString() : "";
    }

    /**
     * Same guard as setTitle(int): ids of 0 or below and failed lookups leave the summary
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
