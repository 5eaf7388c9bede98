/*
 * Base WebView that turns on JavaScript, DOM storage, zoom and an application cache at
 * construction, and leaves subclasses to take their own data through setObject. Every constructor
 * funnels into init, which installs a chrome client, a download listener and a page client that
 * share three pieces of state: a progress dialog shown only while the first page loads, a
 * once-per-page "finished" flag, and the title and page-finished listeners set by callers. Special
 * URL schemes and downloads are handed to other apps through ACTION_VIEW intents, and the back key
 * walks the page history before falling through to the host.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.growingio.android.sdk.agent.VdsAgent;

public abstract class GalsaLorWebView<T> extends WebView {

    protected static final String TAG = GalsaLorWebView.class.getSimpleName();

    /**
     * Stored by init so the download and URL handlers can start activities and build the progress
     * dialog.
     */
    protected Context mContext;

    protected OnReceivedTitleListener onReceivedTitleListener;

    /**
     * Progress dialog shown from onPageStarted to onPageFinished of the first load only; any
     * earlier one is closed and cleared before a new one is made, so at most one is held.
     */
    protected ProgressDlgView mProgressDlg;

    /** 是否是第一次加载页面 */
    private volatile boolean isFirstLoaded = true;

    private OnPageFinishedListener onPageFinishedListener;

    /** 当前页面是否已通知加载完成 */
    private volatile boolean isPageFinishedNotified = false;

    public GalsaLorWebView(Context context) {
        super(context);
        init(context);
    }

    public GalsaLorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalsaLorWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GalsaLorWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    /**
     * Chooses the cache policy from connectivity at call time: with a network the normal HTTP
     * cache rules apply; offline, cached content is used even if stale and the network is tried
     * only on a miss. It must be called again for the policy to follow a later change in
     * connectivity.
     */
    public void enableCache() {
        if (NetworkHelper.networkAvailable(mContext)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * 初始化参数
     */
    private void init(Context context) {
        mContext = context;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Quota starts at 8 MB (8 × 1024 × 1024 = 8,388,608 bytes), stored under the app's private
        // "cache" directory set just below.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);// 设置缓冲大小，8M

        // 设置缓冲
        final String appCachePath = mContext.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        WebChromeClient appCacheClient = new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the space asked for, e.g. 3 MB needed gives a 6 MB quota, so the
                // next request comes later.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        };

        if (!(this instanceof WebView)) {
            this.setWebChromeClient(appCacheClient);
        } else {
            // Because this class extends WebView, this branch is the one taken, registering the
            // client through VdsAgent.
            VdsAgent.setWebChromeClient((WebView) this, appCacheClient);
        }

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not saved here; the URL is offered to whatever app handles it, and
                // if none does the download is silently dropped.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        WebChromeClient chromClient = new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The title listener can fire twice per page, once here and again from
                // onPageFinished with view.getTitle().
                if (null != onReceivedTitleListener) {
                    onReceivedTitleListener.onReceived(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaching 100 and onPageFinished can both mark the end of a page; the
                // shared flag lets only the first of them notify the listener, and onPageStarted
                // resets it for the next page.
                if (null != onPageFinishedListener && 100 == newProgress && !isPageFinishedNotified) {
                    isPageFinishedNotified = true;
                    onPageFinishedListener.onPageFinished();
                }
            }
        };

        if (!(this instanceof WebView)) {
            this.setWebChromeClient(chromClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) this, chromClient);
        }


        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isPageFinishedNotified = false;
                // Only the very first page load gets a progress dialog; later navigations load
                // without one.
                if (isFirstLoaded) {
                    // 把原来的progressBar隐藏
                    if (null != mProgressDlg) {
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }

                    // Creating or showing the dialog can throw, for example when the context can
                    // no longer host a window; the failure is ignored and the page still loads.
                    try {
                        mProgressDlg = new ProgressDlgView(mContext);
                        mProgressDlg.show();
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto:, geo: and tel: links go to an external app via ACTION_VIEW; every other
                // URL loads in this view. Returning true in both cases means the WebView never
                // applies its own default handling.
                if ((url != null && url.startsWith("mailto:")) || url.startsWith("geo:")
                    || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first completed load ends the first-load phase and closes its progress
                // dialog.
                if (isFirstLoaded) {
                    isFirstLoaded = false;
                    if (null != mProgressDlg) {
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }
                }

                if (null != onPageFinishedListener && !isPageFinishedNotified) {
                    isPageFinishedNotified = true;
                    onPageFinishedListener.onPageFinished();
                }
                
                if (null != onReceivedTitleListener) {
                    onReceivedTitleListener.onReceived(view.getTitle());
                }
            }
        });
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener onReceivedTitleListener) {
        this.onReceivedTitleListener = onReceivedTitleListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }
    
    /**
     * 设置数据对象
     */
    public abstract void setObject(T t);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is consumed only on key release and only when there is history to go back to; key
        // down, and back with no history, pass to super so the host can close the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    if (canGoBack()) {
                        goBack();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public interface OnReceivedTitleListener {
        public void onReceived(String title);
    }

    public interface OnPageFinishedListener {
        public void onPageFinished();
    }

}
