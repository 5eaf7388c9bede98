/*
 * Opens the URL carried by a push message in a web view. startActivity puts the URL in the intent,
 * and getBundleData reads it back. initView enables caching, hooks the title listener and loads
 * the URL. Back presses step through the web view's history before they leave the screen.
 */
package com.galsalor.gbankerandroid.ui.umeng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.ui.view.umeng.UMengPushMessageWebView;

/**
 * 友盟推送消息页面: shows the web page a push message carries, titled with the page's own title.
 */
public class UMengPushMessageActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_URL = "umeng_url";

    @InjectView(R.id.umeng_push_message_webview)
    UMengPushMessageWebView mWebView;

    /**
     * Null when the extra is absent.
     */
    private String url;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, UMengPushMessageActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_umeng_push_message;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            url = bundle.getString(BUNDLE_ARG_KEY_URL);
        }
    }

    @Override
    public void initView() {
        mWebView.enableCache();
        mWebView.setOnReceivedTitleListener(new GalsaLorWebView.OnReceivedTitleListener() {
            @Override
            public void onReceived(String title) {
                // A null title keeps the toolbar's current title.
                if (title != null) {
                    setToolbarTitle(title);
                }
            }
        });
        // With no url the page stays blank; setObject ignores an empty one.
        mWebView.setObject(url);
    }

    @Override
    public void initData() {

    }

    /**
     * Each press goes one page back while the web view has history; only when no history is left
     * does back close the activity.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
