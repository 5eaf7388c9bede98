/*
 * Web view for FAQ pages whose URLs pass through StringUtil.url2urlForUserInfo before loading, and
 * whose WebViewClient, installed by init from every constructor, decides where each link goes. On
 * an error it loads a bundled warning page and then forwards the error. When a page finishes, its
 * title goes to the inherited title listener. The OnGalsalorUpper listener is optional: each
 * callback checks it for null, so it may be set at any time or never.
 */
package com.galsalor.gbankerandroid.ui.view.faq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Web view for FAQ pages that sends app-scheme, mail, map and phone links to other activities and
 * reports a special path through OnGalsalorUpper.
 */
public class FAQWebView extends GalsaLorWebView {

    /**
     * Callbacks for the host screen: onGalsalorUpper fires when a link's path matches the upper
     * path constant, and onReceivedError fires after the warning page has been loaded.
     */
    public interface OnGalsalorUpper {
        void onGalsalorUpper();

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /**
     * Used to start activities for intercepted links and to rewrite URLs in loadUrl.
     */
    private Context mContext;
    private FAQWebView.OnGalsalorUpper mOnGalsalorUpper;

    public FAQWebView(Context context) {
        super(context);
        init(context);
    }

    public FAQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FAQWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FAQWebView(Context context, AttributeSet attrs, int defStyle,
                      boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    public void setOnGalsalorUpper(OnGalsalorUpper onGalsalorUpper) {
        mOnGalsalorUpper = onGalsalorUpper;
    }

    /**
     * Calls are dropped, so the given object has no effect on this view.
     */
    @Override
    public void setObject(Object o) {
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(StringUtil.url2urlForUserInfo(mContext, url));
    }

    private void init(Context context) {
        mContext = context;
        this.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Here view is this web view, so this load also passes through the overriding
                // loadUrl and its URL rewrite.
                view.loadUrl("file:///android_asset/network_warning.htm");
                if (mOnGalsalorUpper != null) {
                    mOnGalsalorUpper.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("galsalor://")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Android requires a new task when an activity is started from a context that
                    // is not an Activity, and mContext may be any context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    mContext.startActivity(i);
                } else if ((url != null) && (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Links such as javascript: or about: have no java.net protocol handler
                        // and throw MalformedURLException, which ends at return false.
                        URL urlUrl = new URL(url);
                        String path = urlUrl.getPath();
                        Log.d(TAG, String.format("shouldOverrideUrlLoading(%s), url.path=%s", url, path));
                        if (AppConsts.ServerConfig.PAY_GALSALOR_UPPER_URL_PATH.equals(path)) {
                            if (mOnGalsalorUpper != null) {
                                mOnGalsalorUpper.onGalsalorUpper();
                            }
                            // Returning true keeps the web view from loading the matched URL,
                            // whether or not a listener is set.
                            return true;
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // Returning false lets the web view load any other URL itself.
                    return false;
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onReceivedTitleListener != null) {
                    onReceivedTitleListener.onReceived(view.getTitle());
                }
            }
        });
    }
}
