/*
 * A header row for a group of deductibles. It inflates item_deductible_title_bar into itself as a
 * vertical LinearLayout and binds the title TextView; setDeductibleGroupTitle then sets the
 * heading text.
 */
package com.galsalor.gbankerandroid.ui.view.deductible.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class MyDeductibleTitleBar extends LinearLayout{
    @InjectView(R.id.deductible_group_title)
    TextView mDeductibleGroupTitle;

    public MyDeductibleTitleBar(Context context) {
        super(context);
        init(context);
    }

    public MyDeductibleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDeductibleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // This is set after super has read the attributes, so it overrides any orientation given
        // in XML.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_deductible_title_bar, this, true);
        ButterKnife.inject(this);
    }

    /**
     * A null title is ignored and the previous text stays. An empty string still replaces it.
     */
    public void setDeductibleGroupTitle(String titleStr){
        if (titleStr != null){
            mDeductibleGroupTitle.setText(titleStr);
        }
    }
}
