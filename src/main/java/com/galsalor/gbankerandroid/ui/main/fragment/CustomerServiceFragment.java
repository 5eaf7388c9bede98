/*
 * Shows a FAQ page in an embedded web view under a fixed toolbar title. The web view is configured
 * in onCreateView and the page is loaded in onViewCreated, so the settings and clients are in
 * place before the first request. Any non-empty link the page follows is handed to another
 * activity. A load error swaps in a bundled warning page and shows a reload control that retries
 * the failed URL.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CustomerServiceFragment extends BaseFragment {
    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.my_toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.reload)
    View mReload;
    /**
     * The base URL comes from the gbanker.baseUrl system property, with a fixed host used when it
     * is unset; the FAQ path is appended either way.
     */
    private String mFaqUrl = System.getProperty("gbanker.baseUrl", "https://static02.faq-host.example") + "/static/html/app/faq/find.html";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_service, container, false);
        ButterKnife.inject(this, view);
        mToolbarTitle.setText("发现");
        initWebView(mWebView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URL goes through url2urlForUserInfo before loading, and the reload handler does the
        // same for the failed URL.
        mWebView.loadUrl(StringUtil.url2urlForUserInfo(getActivity(), mFaqUrl));
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes is the starting cache limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the cache fills, the quota is raised to twice the space needed; for
                // example, 3 MB needed gives a 6 MB quota.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        };
        if (!(webView instanceof WebView)) {
            webView.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient(webView, webChromeClient);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, final String description,
                                        final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The local warning page replaces the failed one, and the reload view is shown
                // over it.
                view.loadUrl("file:///android_asset/network_warning.htm");
                mReload.setVisibility(View.VISIBLE);
                mReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Retries the URL that failed, which need not be the FAQ page, then hides
                        // the reload view again.
                        mWebView.loadUrl(StringUtil.url2urlForUserInfo(getActivity(), failingUrl));
                        mReload.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-empty link opens in GalsalorWapActivity instead of this view; returning
                // true keeps this WebView on its current page.
                if (!TextUtils.isEmpty(url)) {
                    GalsalorWapActivity.startActivity(getActivity(), url);
                    return true;
                }
                // Returning false lets this WebView handle an empty URL itself.
                return false;
            }
        });
    }
}
