/*
 * Shows a help page about bullion withdrawal in an FAQ web view, loading a fixed address with
 * caching turned on. The back button steps back through the page history before it leaves the
 * screen.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;

@SuppressWarnings("HardCodedStringLiteral")
public class WhatIsBullionWithdrawActivity extends BaseActivity {

    @InjectView(R.id.bullion_withdraw_webview)
    FAQWebView webView;

    private String htmlPath = "https://static02.faq-host.example/static/html/app/faq/dw.html?open=h4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw_what_is;
    }

    @Override
    public void initView() {
        // Caching is enabled before the load so that it applies to this page.
        webView.enableCache();
        webView.loadUrl(htmlPath);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back navigates the web history first; the activity closes only when there is no view or
        // no history left.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
