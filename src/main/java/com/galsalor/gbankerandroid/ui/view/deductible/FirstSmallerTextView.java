/*
 * A TextView that re-applies its initial text through setTextString when built with three
 * constructor arguments, and otherwise behaves as a plain TextView.
 */
package com.galsalor.gbankerandroid.ui.view.deductible;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FirstSmallerTextView extends TextView {

    private final float FONT_BIGGER_PERCENT = 0.5f;

    public FirstSmallerTextView(Context context) {
        super(context);
    }

    public FirstSmallerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstSmallerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Takes the text set from attributes and passes it back through setText, the same setter
        // later updates use.
        String originalString = getText().toString();
        setTextString(originalString);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text,type);
    }


    public void setTextString(String text) {
        setText(text);
    }
}
