/*
 * A WebView for real-gold pages with JavaScript enabled and pages scaled to fit the screen width.
 * It picks its cache mode from network availability at construction. A custom WebViewClient turns
 * navigations to the /buyBullion path into a callback and shows a progress dialog during the first
 * page load only. The back key walks the page history before falling back to default handling.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.NetworkHelper;

import java.net.MalformedURLException;
import java.net.URL;

public class RealGoldWebView extends WebView {
    private static final String TAG = RealGoldWebView.class.getSimpleName();
    private Context mContext;
    /**
     * Stays true until the first onPageFinished, so later loads show no progress dialog.
     */
    private boolean isFirstLoaded = true;
    protected ProgressDlgView mProgressDlg;

    public RealGoldWebView(Context context) {
        super(context);
        init(context);
    }

    public RealGoldWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealGoldWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RealGoldWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    public void setUrl(String url) {
        // Null and empty URLs are ignored, leaving the current page as is.
        if (url != null && !"".equals(url)) {
            this.loadUrl(url);


        }
    }

    private void init(final Context context) {
        mContext = context;
        final WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Checked once at construction: online uses the default cache rules, offline prefers
        // cached copies even if stale. The mode is not updated if connectivity changes later.
        if (NetworkHelper.networkAvailable(mContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }


        // 设置WebViewClient，否则会启动默认浏览器去访问url地址
        this.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Only the URL path is compared, so any host and any query string match. For
                    // example a URL with path /buyBullion and query a=1 is intercepted, while a
                    // path /buyBullion/ with a trailing slash is not.
                    URL urlObject = new URL(url);
                    String path = urlObject.getPath();
                    if ("/buyBullion".equals(path)) {
                        if (buyRealGoldOnClickListener != null) {
                            buyRealGoldOnClickListener.onClick();
                        }
                        // Returning true stops the WebView from loading the intercepted URL, even
                        // when no listener is set.
                        return true;
                    }
                } catch (MalformedURLException e) {
                    // An unparsable URL falls through to false, so the WebView tries to load it
                    // itself.
                    e.printStackTrace();
                }
                // All other URLs load inside this WebView rather than in an outside browser.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Redirects during the first load can start several pages, so an existing
                    // dialog is closed before a new one is shown, leaving at most one open.
                    if (isFirstLoaded) {
                        if (mProgressDlg != null) {
                            mProgressDlg.close();
                            mProgressDlg = null;
                        }
                        mProgressDlg = new ProgressDlgView(mContext);
                        mProgressDlg.show();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    if (isFirstLoaded) {
                        // The flag is cleared before close, so the dialog logic ends after the
                        // first finish even if close throws.
                        isFirstLoaded = false;
                        mProgressDlg.close();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 对于KeyEvent.KEYCODE_BACK事件进行特殊处理<br>
     * 当点击后退按钮时，如果WebView可以后退，就返回到它的上一个网页，否则按默认方式处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = true;

        // Only the key-up half of a back press is acted on; the key-down half goes to the default
        // handling in the else branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_UP == event.getAction()) {
            if (this.canGoBack()) {
                // Going back consumes the event, leaving result true, so the host does not also
                // handle the back press.
                this.goBack();
            } else {
                result = super.dispatchKeyEvent(event);
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    public void setBuyRealGoldOnClickListener(BuyRealGoldOnClickListener listener) {
        this.buyRealGoldOnClickListener = listener;
    }

    /**
     * Null means an intercepted /buyBullion navigation is only swallowed, with no further action.
     */
    private BuyRealGoldOnClickListener buyRealGoldOnClickListener;

    public interface BuyRealGoldOnClickListener {
        public void onClick();
    }
}
