/*
 * A GalsaLorWebView whose four constructors pass their arguments unchanged to the parent. Its only
 * change is an empty setObject override, so any object handed to setObject has no effect on this
 * view.
 */
package com.galsalor.gbankerandroid.ui.view.postmessage;

import android.content.Context;
import android.util.AttributeSet;

import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;

public class PostMessageWebView extends GalsaLorWebView {

    public PostMessageWebView(Context context) {
        super(context);
    }

    public PostMessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostMessageWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PostMessageWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    @Override
    public void setObject(Object object) {
    }
}
