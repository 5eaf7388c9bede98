/*
 * Builds the same full-width row of title, summary and divider as RowView, inflated from
 * view_row_left instead. It reads RowView's styleable but applies only the title (0), summary (1)
 * and divider mode (3); index 2, the summary color, is not read. The setters update the title and
 * summary later, and setLayoutParams pins the width to the parent and the height to the content.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class RowViewLeft extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvSummary;

    private View mViewDivider;

    public RowViewLeft(Context context) {
        super(context);
        init(context,null);
    }

    public RowViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RowViewLeft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(null);
        setBackgroundResource(R.drawable.selector_setting_row);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_row_left, this, true);
        mTvTitle = (TextView)findViewById(R.id.row_tv_title);
        mTvSummary = (TextView)findViewById(R.id.row_tv_summary);
        mViewDivider = findViewById(R.id.row_view_divider);
        if(null != attrs){
            // Reuses the RowView styleable, so the same XML attributes configure both classes. The
            // array is recycled in finally.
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

                // Mode 0, the default, leaves the divider visible; 1 makes it invisible but keeps
                // its space; 2 removes it. Any other value keeps the layout's setting.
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
     * Edits the passed params object in place, so the caller's width and height are always
     * replaced.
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
     * Ids of 0 or below are ignored, and a missing resource is skipped silently, keeping the
     * current title.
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
     * Returns an empty string when the summary view is absent from the inflated layout.
     */
    public String getSummary() {
        return mTvSummary != null ? mTvSummary.getText().toString() : "";
    }

    /**
     * Same guard as setTitle(int): ids of 0 or below and failed lookups leave the summary as it
     * was.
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
