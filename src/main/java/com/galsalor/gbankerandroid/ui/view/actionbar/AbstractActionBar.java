package com.galsalor.gbankerandroid.ui.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the app's title bars. Each bar inflates its own layout into this frame; the frame only
 * keeps the bar above what scrolls under it.
 */
public abstract class AbstractActionBar extends FrameLayout {

    public AbstractActionBar(Context context) {
        super(context);
        init();
    }

    public AbstractActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Touches on the bar's empty parts stop here instead of reaching the content below it.
        setClickable(true);
    }
}
