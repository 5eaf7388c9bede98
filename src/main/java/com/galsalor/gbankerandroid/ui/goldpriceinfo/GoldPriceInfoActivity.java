/*
 * Shows a web page given by URL, copies the page's title into the toolbar, and shows a share
 * action only when the page's script says sharing is allowed. After each page load it sets a flag
 * on window and calls the page's isCanShare(). The page answers through setValue on the "android"
 * JavaScript bridge, which posts messages to mHandler so that view changes run on the main thread.
 * Tapping share calls getHeadLinesTitle() in the page. The reply becomes the share text, paired
 * with the stored title and the current URL without its query string. Going back hides the share
 * action until a page reports again.
 */
package com.galsalor.gbankerandroid.ui.goldpriceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.ui.view.goldpriceinfo.GoldPriceInfoWebView;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GoldPriceInfoActivity extends BaseActivity {


    private final static String BUNDLE_ARG_KEY_URL="Url";
    private static final int MES_TEXT_UPDATE = 0;
    private static final int MES_SHOW_SHARE = 1;

    @InjectView(R.id.gpi_webview)
    GoldPriceInfoWebView mGoldPriceInfoFAQ;
    @InjectView(R.id.action_share)
    TextView mTvActionShare;
    /**
     * Last non-empty title the page reported, used as the share title; null until a title arrives.
     */
    String mTitle;

    /**
     * Starts as the URL from the intent; each share request replaces it with the page's current
     * URL.
     */
    private String url;

    /**
     * A null url is allowed and leaves the web view empty, because initView only loads a non-null
     * URL.
     */
    public static void startActivity(Context context, String url){
        Intent intent = new Intent(context, GoldPriceInfoActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_URL,url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_price_info;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // With no bundle, url stays null and nothing is loaded.
        if (bundle != null) {
            url = bundle.getString(BUNDLE_ARG_KEY_URL);
        }
    }

    @Override
    public void initView() {
        mTvActionShare.setOnClickListener(actionBarActionListener);
        mGoldPriceInfoFAQ.setOnReceivedTitleListener(new GalsaLorWebView.OnReceivedTitleListener() {
            @Override
            public void onReceived(String title) {
                // Null or empty titles are ignored, so the toolbar keeps the last real title.
                if (title != null && !"".equals(title)) {

                    mTitle = title;
                    setToolbarTitle(title);
                }
            }
        });
        mGoldPriceInfoFAQ.setOnPageFinishedListener(new GalsaLorWebView.OnPageFinishedListener() {
            @Override
            public void onPageFinished() {
                // The window.isGalsalor flag is set before isCanShare() is called, so the page's
                // answer is produced after the flag exists.
                initDownload();
                isCanShare();
            }
        });
        mGoldPriceInfoFAQ.enableCache();
        // Exposes this activity to page scripts as window.android, and setValue is the method they
        // call back through.
        mGoldPriceInfoFAQ.addJavascriptInterface(this,"android");
        if(url != null) {
            mGoldPriceInfoFAQ.loadUrl(url);
        }
    }

    @Override
    public void initData() {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always hides the share action, because the page that enabled it may be left.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            mTvActionShare.setVisibility(View.GONE);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化下载
     */
    private void initDownload(){
        String js = "window.isGalsalor = true";
        evaluateJavascript(js);
    }

    /**
     * js 是否可以分享
     */
    private void isCanShare(){
        String callback = "isCanShare()";
        evaluateJavascript(callback);
    }

    /**
     * 获取标题和分享地址
     */
    private void getHeadLinesTitle(){
        String callback = "getHeadLinesTitle()";
        evaluateJavascript(callback);
    }

    /**
     * The page's reply channel: method names which request is being answered, and value carries
     * the answer. Bridge calls arrive off the main thread, so this method only posts messages. For
     * example, setValue("isCanShare", "true") posts MES_TEXT_UPDATE and shows share. A value of
     * "false", or anything Boolean.valueOf doesn't read as true, does nothing, and unknown method
     * names are ignored.
     */
    @JavascriptInterface
    public void setValue(String method, String value){
        if("getHeadLinesTitle".equals(method)){
            Message mes = new Message();
            mes.what= MES_SHOW_SHARE;
            mes.obj = value;
            mHandler.sendMessage(mes);
        }else if("isCanShare".equals(method)){
            boolean isCanShare = Boolean.valueOf(value);
            if(isCanShare) {
                mHandler.sendEmptyMessage(MES_TEXT_UPDATE);
            }
        }
    }

    /**
     * Results are discarded on both paths; answers come back only through setValue. On KitKat and
     * later the script goes through evaluateJavascript, and on older versions it is loaded as a
     * javascript: URL.
     */
    private void evaluateJavascript(String js) {
        js = "javascript:"+js;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mGoldPriceInfoFAQ.evaluateJavascript(js, null);
        }
        else
        {
            mGoldPriceInfoFAQ.loadUrl(js);
        }
    }

    /**
     * A click only asks the page for the share text; the share dialog opens later, when setValue
     * delivers the reply.
     */
    private View.OnClickListener actionBarActionListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            getHeadLinesTitle();
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and only leaves the activity when there
        // is no page to return to.
        if (mGoldPriceInfoFAQ != null && mGoldPriceInfoFAQ.canGoBack()) {
            mGoldPriceInfoFAQ.goBack();
            mTvActionShare.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Created on the main thread, so handleMessage runs there and may touch views that setValue
     * can't.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MES_TEXT_UPDATE:
                    mTvActionShare.setVisibility(View.VISIBLE);
                    break;
                case MES_SHOW_SHARE:
                    url = mGoldPriceInfoFAQ.getUrl().toString();
                    if(url != null) {
                        String[] split = url.split("\\?");
                        // The share text is msg.obj, the page's reply to getHeadLinesTitle(). The
                        // title is the last title received, which is null if the page never
                        // reported one.
                        ShareHelper shareHelper = new ShareHelper(GoldPriceInfoActivity.this, mTitle, msg.obj.toString(), split[0]);
                        shareHelper.show();
                    }
                    break;
            }
        }
    };
}
