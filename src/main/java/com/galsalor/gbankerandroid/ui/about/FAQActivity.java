/*
 * Shows a help page in a FAQWebView and lets the user leave it through web history first.
 * startActivity packs the page URL and an optional button flag into the Intent. getBundleData
 * reads both back before initView wires the title, the button and the error-reload handling.
 * initData then loads the chosen URL. onBackPressed goes back through web history before closing,
 * and both the bottom button and the web view's upper callback route through it. After a manual
 * reload, clearWebViewHistory wipes history and cache.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FAQActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startActivity and getBundleData.
     */
    private static final String BUNDLE_ARG_KEY_FAQ_URL = "faqUrl";
    private static final String BUNDLE_ARG_KEY_SHOW_BTN = "ShowBtn";

    private String url;
    /**
     * Fallback page used when no URL arrives. The base comes from the system property
     * "gbanker.baseUrl" if set, otherwise the literal default.
     */
    private String htmlPath = System.getProperty("gbanker.baseUrl", "http://m.appsite.example") + "/app/faq";
    @InjectView(R.id.faq_webview) FAQWebView mWvFAQ;
    @InjectView(R.id.reload) View mReload;

    @InjectView(R.id.btn_know) Button mBtnKnow;
    @InjectView(R.id.ll_know) LinearLayout mLlKnow;
    private boolean isShowBtn = false;

    /**
     * Puts no button flag in the Intent, so getBundleData leaves isShowBtn false and the bottom
     * bar stays hidden.
     */
    public static void startActivity(Context context, String faqUrl) {
        Intent i = new Intent(context, FAQActivity.class);
        i.putExtra(BUNDLE_ARG_KEY_FAQ_URL, faqUrl);
        context.startActivity(i);
    }

    /**
     * 打开帮助页面，可选显示底部按钮
     * @param context
     * @param faqUrl
     * @param ShowGotItBtn
     */
    public static void startActivity(Context context, String faqUrl, boolean ShowGotItBtn) {
        Intent i = new Intent(context, FAQActivity.class);
        i.putExtra(BUNDLE_ARG_KEY_FAQ_URL, faqUrl);
        i.putExtra(BUNDLE_ARG_KEY_SHOW_BTN, ShowGotItBtn);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // With a null bundle, url stays null and isShowBtn stays false, so initData falls back to
        // htmlPath.
        if(bundle != null) {
            url = bundle.getString(BUNDLE_ARG_KEY_FAQ_URL);
            isShowBtn = bundle.getBoolean(BUNDLE_ARG_KEY_SHOW_BTN, false);
        }
    }

    @Override
    public void initView() {
        // Placeholder title that stays until the page reports a non-empty title.
        setToolbarTitle("正在加载...");
        mWvFAQ.enableCache();
        mWvFAQ.setOnReceivedTitleListener(new GalsaLorWebView.OnReceivedTitleListener() {
            @Override
            public void onReceived(String title) {
                // Empty or null titles are ignored, so the placeholder or the last real title is
                // kept.
                if(!TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
            }
        });
        if (isShowBtn) {
            mLlKnow.setVisibility(View.VISIBLE);
        } else {
            mLlKnow.setVisibility(View.GONE);
        }
        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Goes through this class's onBackPressed, so if the web view has history, the tap
                // steps back one page instead of closing.
                onBackPressed();
            }
        });

        mWvFAQ.setOnGalsalorUpper(new FAQWebView.OnGalsalorUpper() {
            @Override
            public void onGalsalorUpper() {
                onBackPressed();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                // Shows the reload view and re-binds its click handler on every error, so the
                // handler always uses the latest failingUrl.
                mReload.setVisibility(View.VISIBLE);
                mReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Reloads the failed URL after passing it through
                        // StringUtil.url2urlForUserInfo with this activity, then hides the reload
                        // view again.
                        mWvFAQ.loadUrl(StringUtil.url2urlForUserInfo(FAQActivity.this, failingUrl));
                        mReload.setVisibility(View.GONE);
                        clearWebViewHistory();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // An explicit URL from the Intent takes priority; null or empty selects htmlPath.
        if(!TextUtils.isEmpty(url)){
            mWvFAQ.loadUrl(url);
        } else {
            mWvFAQ.loadUrl(htmlPath);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press while mWvFAQ is not bound.
        if (mWvFAQ != null && mWvFAQ.canGoBack()) {
            mWvFAQ.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 清除WebView缓存
     */
    @SuppressWarnings("deprecation")
    public void clearWebViewHistory(){
        // Clearing runs 1000 ms later through the view's message queue rather than at once. Cache
        // and history are both dropped, so afterwards canGoBack gives false and back closes the
        // activity.
        mWvFAQ.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWvFAQ.clearCache(true);
                mWvFAQ.clearHistory();
            }
        }, 1000);
    }
}
