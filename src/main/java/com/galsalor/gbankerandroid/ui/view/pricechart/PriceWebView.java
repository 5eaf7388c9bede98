package com.galsalor.gbankerandroid.ui.view.pricechart;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.galsalor.gbankerandroid.jsbridge.BridgeWebView;
import com.galsalor.gbankerandroid.util.NetworkHelper;

/**
 * The gold price chart page. It is a BridgeWebView, so the page can ask the app to open screens
 * or other apps through the handlers registered on it.
 */
public class PriceWebView extends BridgeWebView {

    public PriceWebView(Context context) {
        super(context);
        init(context);
    }

    public PriceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The chart page may be a local copy under the cache directory.
        settings.setAllowFileAccess(true);
        // Without a network the last copy of the page is shown.
        settings.setCacheMode(NetworkHelper.networkAvailable(context)
                ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Loads the chart page at url; a null or empty url is ignored.
     */
    public void setUrl(String url) {
        if (url != null && url.length() > 0) {
            loadUrl(url);
        }
    }
}
