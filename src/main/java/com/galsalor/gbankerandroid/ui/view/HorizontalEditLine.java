/*
 * Labeled input row. init inflates a horizontal layout, looks up the title TextView and the
 * EditText by id, and applies an optional title and hint from XML attributes. The remaining
 * methods read or replace the EditText's text and hint.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

public class HorizontalEditLine extends LinearLayout {

    private TextView mTvTitle;
    private EditText mEtContent;

    public HorizontalEditLine(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalEditLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalEditLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(
                R.layout.view_horiz_editline,
                this,
                true
        );
        mTvTitle = (TextView) findViewById(R.id.hedit_name_tv);
        // These lookups need the inflate call above to have run first, or both fields are null.
        mEtContent = (EditText) findViewById(R.id.hedit_edit_et);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.HorizontalEditLine,
                    0, 0
            );
            try {
                // Index 0 of the HorizontalEditLine styleable holds the title and index 1 the
                // hint. getString returns null for an attribute that is absent.
                final String title = a.getString(0);
                mTvTitle.setText(title);
                final String hint = a.getString(1);
                mEtContent.setHint(hint);

            } finally {
                // Recycling inside finally returns the TypedArray even when one of the setters
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * Returns a snapshot of the typed text as a String.
     */
    public String getContent() {
        return mEtContent.getText().toString();
    }

    public void setContent(String content) {
        mEtContent.setText(content);
    }

    public void setHint(String content) {
        mEtContent.setHint(content);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setHint(int id) {
        mEtContent.setHint(id);
    }
}
