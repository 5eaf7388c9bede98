/*
 * Displays a rules page in an injected FAQWebView. initView turns on the view's caching, and
 * initData loads the fixed page address held in htmlPath. Nothing is read from the launch intent.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;

public class StoreGoldRulesActivity extends BaseActivity {

    private String htmlPath = "https://static02.storefront.example/static/html/app/faq/dw.html?open=h1";

    @InjectView(R.id.gold_deposit_rules_webview)
    FAQWebView mWvRules;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold_rules;
    }

    @Override
    public void initView() {
        mWvRules.enableCache();
    }

    @Override
    public void initData() {
        mWvRules.loadUrl(this.htmlPath);
    }
}
