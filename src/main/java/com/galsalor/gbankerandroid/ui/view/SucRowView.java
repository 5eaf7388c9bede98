/*
 * Builds a vertical, clickable row from a layout holding a title and a summary text view, filling
 * both from XML attributes or from later setter calls. The setters ignore null strings and
 * non-positive resource ids, so the row keeps its previous text instead of being cleared. Layout
 * params are forced to full width and wrapped height whatever the parent passes.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class SucRowView extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvSummary;

    public SucRowView(Context context) {
        super(context);
        init(context, null);

    }

    public SucRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public SucRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Setting even a null listener makes the view clickable, which lets the selector
        // background show its pressed state.
        setOnClickListener(null);
        setBackgroundResource(R.drawable.selector_setting_row);

        // Attaching to this view puts the inflated children inside the row, so the findViewById
        // calls below can only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.view_row_suc, this, true);
        mTvTitle = (TextView) findViewById(R.id.row_tv_title);
        mTvSummary = (TextView) findViewById(R.id.row_tv_summary);

        if(attrs!=null){
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.RowView, 0, 0);
            try{
                // 属性下标: 0 标题, 1 摘要, 2 摘要文字颜色
                String title = a.getString(0);
                if(title!=null){
                    mTvTitle.setText(title);
                }
                String summary = a.getString(1);
                if(summary!=null){
                    mTvSummary.setText(summary);
                }
                ColorStateList summaryTextColor = a.getColorStateList(2);
                if(summaryTextColor!=null){
                    mTvSummary.setTextColor(summaryTextColor);
                }
            }finally {
                // Recycling in finally releases the typed array even when reading one of the
                // attributes throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The caller's params object is changed in place before being passed on, so any size a
        // parent requests ends up as MATCH_PARENT by WRAP_CONTENT.
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(params);

    }

    public void setTitle(String title){
        if(title!=null){
            mTvTitle.setText(title);
        }
    }

    public void setTitle(int resId){
        // Ids of zero or less are skipped, and any exception from the lookup, such as an unknown
        // id, is caught, leaving the old title in place.
        if(resId>0){
            try{
                mTvTitle.setText(getContext().getString(resId));
            }catch (Exception e){

            }
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and applies the same colour to both texts,
     * replacing any summary colour set from XML.
     */
    public void setTextColor(int id){
        mTvTitle.setTextColor(getResources().getColor(id));
        mTvSummary.setTextColor(getResources().getColor(id));
    }

    public void setSummary(String title){
        if(title!=null){
            mTvSummary.setText(title);
        }
    }

    public String getSummary() {
        // Returns an empty string, never null, when the summary view is absent.
        return mTvSummary != null ? mTvSummary.getText().toString() : "";
    }

    public void setSummary(int resId){
        if(resId>0){
            try{
                mTvSummary.setText(getContext().getString(resId));
            }catch (Exception e){

            }
        }
    }
}
