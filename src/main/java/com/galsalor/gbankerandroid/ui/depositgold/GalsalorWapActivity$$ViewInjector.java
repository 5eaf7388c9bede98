/*
 * Binds and clears the two views that GalsalorWapActivity uses. inject finds each view by its id
 * in the given source through the ButterKnife finder and assigns it to the activity. reset sets
 * both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.jsbridge.BridgeWebView;

/**
 * Leverage ButterKnife generated classes to inject/reset fields.
 */
public class GalsalorWapActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given field description if the id is absent, so the layout
     * must contain both views. The view for webViewShare is cast to BridgeWebView.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webViewShare, "field 'mWebView'");
        target.mWebView = (BridgeWebView) view;
        view = finder.findRequiredView(source, R.id.reload, "field 'mReload'");
        target.mReload = view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity target) {
        target.mWebView = null;
        target.mReload = null;
    }
}
