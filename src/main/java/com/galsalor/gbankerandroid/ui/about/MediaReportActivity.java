/*
 * Shows a fixed news page in a MediaReportWebView. initView loads it and installs a WebViewClient
 * that keeps link navigation inside the view. onStop drops the web cache when a network is
 * available. The back key steps through web history before closing the screen.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.mediareport.MediaReportWebView;
import com.galsalor.gbankerandroid.util.NetworkHelper;

/**
 * 媒体报道
 *
 */
public class MediaReportActivity extends BaseActivity {
    /**
     * Base is the system property "gbanker.baseUrl" when set, otherwise the literal default.
     */
    private String htmlPath = System.getProperty("gbanker.baseUrl", "https://static02.appsite.example") + "/static/html/app/news/index.html";
    @InjectView(R.id.media_report_webview) MediaReportWebView mWvMediaReport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_report;
    }

    @Override
    public void initView() {
        mWvMediaReport.loadUrl(htmlPath);
        mWvMediaReport.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the cache only when online, so an offline stop keeps cached content for the next
        // visit.
        if(NetworkHelper.networkAvailable(this)) {
            mWvMediaReport.clearCache(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWvMediaReport != null && mWvMediaReport.canGoBack()) {
            mWvMediaReport.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
