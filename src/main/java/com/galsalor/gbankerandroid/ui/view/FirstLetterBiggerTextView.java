/*
 * A TextView that draws the first part of its text 30% larger: everything before the first '.', or
 * just the first character if there is no dot. Only the three-argument constructor applies this to
 * text set in XML; the other constructors leave the text plain until setTextString is called.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class FirstLetterBiggerTextView  extends TextView {

    //使字体不文字相应的字体大一些
    private final float FONT_BIGGER_PERCENT = 0.3f;


    public FirstLetterBiggerTextView(Context context) {
        super(context);
    }

    public FirstLetterBiggerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstLetterBiggerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
        String text = getText().toString();
        setTextString(text);
    }

    /**
     * Examples: "12.50" makes "12" larger, and "abc" makes only "a" larger. ".5" gives an empty
     * span, so nothing is enlarged. A single character is set without a span, and null or empty
     * text leaves the view unchanged.
     */
    public void setTextString(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 1) {
                int potIndex = text.indexOf(".");
                if (potIndex < 0) {
                    potIndex = 1;
                }
                setIncludeFontPadding(false);
                SpannableString ss = new SpannableString(text);
                //false表示按照像素来设置字体大小，true表示按照比例来，会根据手机的像素密度来调整大小
                ss.setSpan(new AbsoluteSizeSpan((int)(getTextSize() * (1 + FONT_BIGGER_PERCENT)), false), 0,potIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(ss);
            } else {
                setText(text);
            }

        }

    }


}
