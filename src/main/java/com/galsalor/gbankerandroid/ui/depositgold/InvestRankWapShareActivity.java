package com.galsalor.gbankerandroid.ui.depositgold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 投资排名Activity
 */
public class InvestRankWapShareActivity extends BaseActivity {
    /**
     * Extra keys shared by startActivity and getBundleData; if only one side changes, url stays
     * null and isShowShare stays false.
     */
    private final static String BUNDLE_ARG_KEY_WAP_URL = "wapUrl";
    private static final String BUNDLE_ARG_KEY_SHOW_SHARE ="ShowShare" ;
    //WapView
    @InjectView(R.id.webViewInvest)
    WebView mWebView;
    @InjectView(R.id.reload)
    View mReload;

    /**
     * wap页链接
     */
    private String url;

    /**
     * 是否显示分享按钮
     */
    private boolean isShowShare = false;

    /**
     * Packs the page URL and the share flag as extras, which getBundleData reads back into url and
     * isShowShare.
     */
    public static void startActivity(Context context,String wapUrl, boolean isShowShare) {
        Intent intent = new Intent(context, InvestRankWapShareActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_WAP_URL,wapUrl);
        intent.putExtra(BUNDLE_ARG_KEY_SHOW_SHARE,isShowShare);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_rank_wap;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_my_user_code;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        VdsAgent.onOptionsItemSelected(this, menuItem);
        switch (menuItem.getItemId()) {
            case R.id.action_share_qrcode:
                UmsAgent.onEvent(InvestRankWapShareActivity.this, getPageName(), "clk_share");
                // The share item asks for share info under the fixed code investRank;
                // mGetMyUserGetUserCodeUICallback then opens the generic share panel without a
                // platform.
                MyUserCodeManager.getInstance().getWapShareInfo(InvestRankWapShareActivity.this, "investRank", mGetMyUserGetUserCodeUICallback);
                break;
            default:
                break;
        }
        // The base handling still runs after the switch, so its result, not the share branch,
        // decides the returned value.
        boolean handled = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null){
            url = bundle.getString(BUNDLE_ARG_KEY_WAP_URL);
            // A missing bundle or key leaves url null and the share flag false, so no page loads
            // and the share item stays hidden.
            isShowShare = bundle.getBoolean(BUNDLE_ARG_KEY_SHOW_SHARE,false);
        }
    }

    @Override
    public void initView() {

        initWebView();
        // Only the first toolbar menu item is shown or hidden here, based on isShowShare.
        mToolbar.getMenu().getItem(0).setVisible(isShowShare);
    }

    @Override
    public void initData() {
        // A null or empty url loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);//支持js
        ws.setSaveFormData(true);
        ws.setUseWideViewPort(true);       // 设置此属性，可任意比例缩放。
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        // 设置application caches缓存大小及目录
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        // The cache limit above is 1024 * 1024 * 8 = 8,388,608 bytes (8 MB), kept in the
        // app-private directory named cache.
        String appCachePath = InvestRankWapShareActivity.this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // The cache mode is chosen once, at setup. With a network the default policy applies;
        // offline, cached copies are used even when stale.
        if (NetworkHelper.networkAvailable(this)) {
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);//默认
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//从缓存加载，如果没有缓存，则从网络加载
        }
        WebChromeClient mChromeClient = new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the requested size; for example, a request for 10 MB gives a 20 MB
                // quota.
                quota = requiredStorage * 2;
                quotaUpdater.updateQuota(quota);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the toolbar keeps its previous title.
                if (!TextUtils.isEmpty(title)){
                    setToolbarTitle(title);
                }
            }
        };
        if (!(mWebView instanceof WebView)){
            mWebView.setWebChromeClient(mChromeClient);
        }else {
            VdsAgent.setWebChromeClient(mWebView,mChromeClient);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with the bundled warning page and shows the reload
                // view. Each error installs a new click listener, so reload always targets the
                // most recent failingUrl.
                view.loadUrl("file:///android_asset/network_warning.htm");
                mReload.setVisibility(View.VISIBLE);
                mReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Reloads the failed URL after passing it through
                        // StringUtil.url2urlForUserInfo, then hides the reload view again.
                        mWebView.loadUrl(StringUtil.url2urlForUserInfo(InvestRankWapShareActivity.this, failingUrl));
                        mReload.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; only URLs outside
                // the galsalor scheme end with false.
                boolean consumed = true;
                try {
                    if (!TextUtils.isEmpty(url) && url.startsWith("galsalor://share")) {
                        URI uri = null;
                        uri = URI.create(url);
                        String needLogin = "",code="",platform="",pushShareMark="";
                        List<NameValuePair> itemlist = URLEncodedUtils.parse(uri, "UTF-8");
                        for (NameValuePair item : itemlist) {
                            if (null != item) {
                                if (item.getName().toLowerCase().equals("needLogin".toLowerCase())) {
                                    needLogin = item.getValue();
                                }
                                if (item.getName().toLowerCase().equals("code".toLowerCase())) {
                                    code = item.getValue();
                                }
                                if (item.getName().toLowerCase().equals("platform".toLowerCase())) {
                                    platform = item.getValue();
                                }
                                if (item.getName().toLowerCase().equals("pushShareMark".toLowerCase())) {
                                    pushShareMark = item.getValue();
                                }
                            }
                        }

                        // Only the exact value 1 requires login. Without a logged-in user the
                        // login dialog appears and nothing is shared.
                        if ("1".equals(needLogin)) {
                            //需要登录，然且没有登录
                            if (!LoginManager.getInstance().isLoggedIn(InvestRankWapShareActivity.this)) {
                                showDialogCode0(code);
                                return consumed;
                            } else {
                                //已经登录，打开
                                share(code, platform, pushShareMark);
                            }
                        } else {
                            //不需要登录
                            share(code, platform, pushShareMark);
                        }
                        return consumed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                if (!TextUtils.isEmpty(url) && url.startsWith("galsalor://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    startActivity(intent);
                } else {
                    // Non-galsalor URLs, including null or empty ones, are left for the WebView to
                    // load normally.
                    consumed = false;
                }
                return consumed;
            }

        });
    }

    /**
     * 非登录状态提示登录
     * @param code
     */
    private void showDialogCode0(final String code) {
        // The dialog cannot be cancelled by back or an outside touch. Confirming opens
        // LoginActivity and cancel only closes the dialog; nothing here retries the share after
        // login.
        new IOSAlertDialog(this).builder().setCancelable(false)
                .setMessage("您尚未登录，请登录后参加活动")
                .setPositiveButton("去登录", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(InvestRankWapShareActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }

    /**
     * Each call builds its own callback holding platform and pushShareMark, so overlapping share
     * links keep their own values.
     */
    public void share(String code,String platform,String pushShareMark) {
        MyUserCodeManager.getInstance().getWapShareInfo(this, code, new GetMyUserGetUserCodeUICallback(code, platform, pushShareMark));
    }

    /**
     * A null response is treated as no network and shown as a toast; an unsuccessful response or
     * missing share data is dropped without feedback.
     */
    private ConcurrentManager.IUiCallback<GbResponse<MyUserCode>> mGetMyUserGetUserCodeUICallback = new ConcurrentManager.IUiCallback<GbResponse<MyUserCode>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<MyUserCode> response) {
            //处理结果
            if (null != response) {
                if (response.isSucc()) {
                    final MyUserCode myUserCode = response.getParsedResult();
                    if (null != myUserCode) {
                        ShareData shareData = myUserCode.getShareData();
                        if (null != shareData) {
                            ShareHelper shareHelper = new ShareHelper(InvestRankWapShareActivity.this, shareData.getTitle(), shareData.getDescription(), shareData.getUrl(), shareData.getImageUrl());
                            shareHelper.show();
                        }
                    }
                }
            } else {
                ToastHelper.showToast(InvestRankWapShareActivity.this, R.string.no_network);
            }

        }

        @Override
        public void onProgressUpdate(int writtenLength) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Result handler for share links. An empty platform opens the share panel; any other value is
     * parsed as an integer and passed to show, so "2" becomes show(2), and a non-numeric value
     * makes Integer.parseInt throw.
     */
    class GetMyUserGetUserCodeUICallback extends ConcurrentManager.IUiCallback<GbResponse<MyUserCode>> {
        String code;
        String platform;
        String pushShareMark;

        public GetMyUserGetUserCodeUICallback(String code, String platform, String pushShareMark) {
            this.code = code;
            this.platform = platform;
            this.pushShareMark = pushShareMark;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<MyUserCode> response) {
            //处理结果
            if (null != response) {
                if (response.isSucc()) {
                    final MyUserCode myUserCode = response.getParsedResult();
                    if (null != myUserCode) {
                        ShareData shareData = myUserCode.getShareData();
                        if (null != shareData) {
                            if (TextUtils.isEmpty(platform)) {
                                ShareHelper shareHelper = new ShareHelper(InvestRankWapShareActivity.this, shareData.getTitle(), shareData.getDescription(), shareData.getUrl(), shareData.getImageUrl());
                                shareHelper.show();
                            } else {
                                int plat = Integer.parseInt(platform);
                                ShareHelper shareHelper = new ShareHelper(InvestRankWapShareActivity.this, shareData.getTitle(), shareData.getDescription(), shareData.getUrl(), shareData.getImageUrl());
                                shareHelper.show(plat);
                                // The share is reported only when pushShareMark is exactly 1,
                                // passing code and the mark with no callback, so the report's
                                // result is ignored.
                                if (!TextUtils.isEmpty(pushShareMark) && "1".equals(pushShareMark)) {
                                    MyUserCodeManager.getInstance().shareInSuccessQueryer(InvestRankWapShareActivity.this, code, pushShareMark, null);
                                }
                            }
                        }
                    }
                }
            } else {
                ToastHelper.showToast(InvestRankWapShareActivity.this, R.string.no_network);
            }

        }

        @Override
        public void onProgressUpdate(int writtenLength) {

        }

        @Override
        public void onCancelled() {

        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For the back key, the release (ACTION_UP) goes back one WebView page and is consumed
        // when history exists. The press, and any back with no history, go to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    return super.dispatchKeyEvent(event);
                }
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Applies the same rule when onBackPressed runs: step back in the WebView history first,
        // and close the screen only when there is none.
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            super.onBackPressed();
        }

    }
}
