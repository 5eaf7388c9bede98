/*
 * A LinearLayout subclass that adds no behaviour of its own. Each of its three constructors hands
 * its arguments to the matching LinearLayout constructor and then calls init, whose body is empty,
 * so children are laid out exactly as in a plain LinearLayout.
 */
package com.galsalor.gbankerandroid.ui.view.rootlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GBRootLinearLayout extends LinearLayout {

    /**
     * The NewApi lint check is suppressed for the three-argument super constructor, which passes
     * defStyle through.
     */
    @SuppressLint("NewApi")
    public GBRootLinearLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    public GBRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GBRootLinearLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }
}
