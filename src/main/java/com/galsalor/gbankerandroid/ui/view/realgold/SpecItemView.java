/*
 * A horizontal key–value row for a product specification. The key comes from the XML attribute and
 * the value is set later in code. init adds vertical padding, inflates the two-TextView layout
 * into this view and reads the key from the SpecItemView styleable. setSpecDetail then fills the
 * value.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class SpecItemView extends LinearLayout {
    private TextView mTvKey;
    private TextView mTvValue;

    public SpecItemView(Context context) {
        super(context);
        // Passing null attrs skips the styled-attribute read, so a row built in code gets no key
        // text from this class.
        init(context, null);
    }

    public SpecItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        int sivMarginVert = (int) getResources().getDimension(R.dimen.siv_margin_vert);
        // The same siv_margin_vert dimension is used for top and bottom padding; left and right
        // stay zero.
        setPadding(0, sivMarginVert, 0, sivMarginVert);

        LayoutInflater.from(context).inflate(R.layout.item_realgold_spec, this, true);

        mTvKey = (TextView) findViewById(R.id.realgold_spec_key);
        mTvValue = (TextView) findViewById(R.id.realgold_spec_value);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpecItemView, 0, 0);
            try {
                // Index 0 is the first attribute in the SpecItemView styleable; the key stays
                // unset when the attribute is absent.
                String key = typedArray.getString(0);
                mTvKey.setText(key);
            } finally {
                // Recycled in finally so the TypedArray is released even if setting the text
                // throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Only the value side changes; the key set from XML stays as it was.
     */
    public void setSpecDetail(String value) {
        mTvValue.setText(value);
    }
}
