package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A tappable picture that darkens while it is pressed, so a banner or a thumbnail shows that the
 * touch reached it.
 */
public class ThumbnailView extends ImageView {

    private static final int PRESSED_MASK = Color.argb(0x40, 0, 0, 0);

    public ThumbnailView(Context context) {
        super(context);
        init();
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The height follows the picture's proportions, whatever width the view gets.
        setAdjustViewBounds(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(PRESSED_MASK, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
