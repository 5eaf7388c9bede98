/*
 * Read-only row that shows a title next to a value. init inflates a horizontal layout, binds both
 * labels through ButterKnife, then applies the title, value and value colour from XML attributes.
 * setTitle and setValue replace the texts later.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class HorizontalShowLine extends LinearLayout {

    @InjectView(R.id.hshow_name_tv)
    TextView mTvTitle;

    @InjectView(R.id.hshow_value_tv)
    TextView mTvContent;


    public HorizontalShowLine(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalShowLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalShowLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(
                R.layout.view_horiz_showline,
                this,
                true
        );
        // Must follow the inflate call, because both label ids only exist once view_horiz_showline
        // has been added to this view.
        ButterKnife.inject(this);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.HorizontalShowLine,
                    0, 0
            );
            try {
                // In the HorizontalShowLine styleable, index 0 is the value colour, 1 the title
                // and 2 the value. An absent string gives null.
                final String title = a.getString(1);
                mTvTitle.setText(title);
                final String value = a.getString(2);
                mTvContent.setText(value);

                // The value text is black when the colour attribute is absent.
                final int color = a.getColor(0, Color.BLACK);
                mTvContent.setTextColor(color);

            } finally {
                // Recycling inside finally returns the TypedArray even when a setter throws.
                a.recycle();
            }
        }
    }

    public void setValue(String value) {
        mTvContent.setText(value);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }
}
