/*
 * Web view for gold price pages. Its four constructors pass their arguments unchanged to
 * GalsaLorWebView and do no setup of their own, so the web client, URL handling and title
 * reporting are whatever the superclass provides.
 */
package com.galsalor.gbankerandroid.ui.view.goldpriceinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;

/**
 * Plain GalsaLorWebView for gold price pages; it adds no behaviour except ignoring setObject.
 */
public class GoldPriceInfoWebView extends GalsaLorWebView {
    public GoldPriceInfoWebView(Context context) {
        super(context);
    }

    public GoldPriceInfoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldPriceInfoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoldPriceInfoWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    /**
     * Calls are dropped here, so the given object never reaches the superclass.
     */
    @Override
    public void setObject(Object object) {
    }
}
