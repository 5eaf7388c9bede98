/*
 * Hosts media report pages through GalsaLorWebView, passing each of the four constructor forms
 * straight to the matching parent constructor.
 */
package com.galsalor.gbankerandroid.ui.view.mediareport;

import android.content.Context;
import android.util.AttributeSet;

import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;

/**
 * Supplies the view for media reports and leaves all WebView behaviour to GalsaLorWebView.
 */
public class MediaReportWebView extends GalsaLorWebView {
    public MediaReportWebView(Context context, AttributeSet attrs,
            int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public MediaReportWebView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediaReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaReportWebView(Context context) {
        super(context);
    }

    /**
     * The body is empty and does not call the parent, so any object passed here is ignored.
     */
    @Override
    public void setObject(Object object) {

    }
}
