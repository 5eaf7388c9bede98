/*
 * A GalsaLorWebView that shows the store map. Its four constructors only pass their arguments
 * through to the matching parent constructors. It overrides setObject with an empty body, so any
 * object given through that method is ignored.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.content.Context;
import android.util.AttributeSet;

import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;

/**
 * 美丽金门店地图
 */
public class StoreGoldStoreMapWebView extends GalsaLorWebView {
    public StoreGoldStoreMapWebView(Context context) {
        super(context);
    }

    public StoreGoldStoreMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreGoldStoreMapWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The privateBrowsing flag goes to the parent constructor unchanged; this class itself does
     * nothing with it.
     */
    public StoreGoldStoreMapWebView(
            Context context,
            AttributeSet attrs,
            int defStyle,
            boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    /**
     * Leaving this override empty means no object handed to the view by its users has any effect
     * on it.
     */
    @Override
    public void setObject(Object o) {
        //不处理传入的对象
    }
}
