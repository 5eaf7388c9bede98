/*
 * Hosts a payment web flow: it can POST an order form to a pay address, then watches page
 * navigations and turns known pages into callbacks on OnFastPaySucceeded. The first-load progress
 * dialog, the isFirstLoaded flag and the callbacks are all driven by the WebViewClient set up in
 * init. After each page finishes, the view asks the page's HJQB.isEnableReturn() script for a
 * value. The page answers by calling setValue on the "android" JavaScript interface. That answer
 * is stored in isEnableReturn and handed through mHandler to OnPageFinishedListener. Set listeners
 * before loading a page, because each callback is skipped while its listener is null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * 使用指南！！：
 * 1. 首先确定返回 webView 为加载下一页，还是 goback, 由 FastPayWebView 内部处理异步信息。
 * 2. 设置 JS 的异步返回回调：{@linkplain #onPageFinishedListener}
 */
public class FastPayWebView extends WebView {

    /**
     * Each method is called from a WebViewClient event in init, and every call is skipped when no
     * listener has been set.
     */
    public interface OnFastPaySucceeded {
        /**
           支付成功
         */
        void onFastPaySucceeded();

        /**
          是否绑卡
         */
        void onBindPay(boolean isBindPay);

        /**
           跳转到银豹列表页
         */
        void onIndex(boolean isIndex);

        /**
          网页加载完成
         */
        void onPageFinished();

        /**
           点击了返回
        */
        void onGalsalorBack();

        /**
          点击了首页
        */
        void onGalsalorHome();
    }

    /**
     * Receives the page's own answer to HJQB.isEnableReturn(), which arrives after onPageFinished
     * and not as part of it.
     */
    public interface OnPageFinishedListener {
        void onPageFinished(boolean isEnableReturn);
    }

    private final static String TAG = FastPayWebView.class.getSimpleName();
    /**
     * The message code mHandler uses to pass the value set by setValue on to the listener.
     */
    private final static int MES_IS_ENABLE_RETURN = 0;
    /**
     * Stays true until the first onPageFinished. Until then each onPageStarted, including
     * redirects, closes any open dialog and shows a new one, so dialogs are replaced rather than
     * stacked.
     */
    private boolean isFirstLoaded = true;
    protected ProgressDlgView mProgressDlg;
    private Context mContext;
    /**
     * Starts as true and is only replaced once the page calls setValue("isEnableReturn", ...).
     */
    private boolean isEnableReturn = true;
    private OnFastPaySucceeded mOnFastPaySucc;
    private OnPageFinishedListener onPageFinishedListener;
    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that created the
     * view. setValue is called on the WebView's JavaScript bridge thread, and posting here brings
     * the listener call back onto this handler's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MES_IS_ENABLE_RETURN:
                    if (onPageFinishedListener != null) {
                        onPageFinishedListener.onPageFinished(isEnableReturn);
                    }
                    break;
            }
        }
    };

    public FastPayWebView(Context context) {
        super(context);
        init(context);
    }

    public FastPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastPayWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FastPayWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    /**
     * Shared by every constructor. It enables JavaScript, which both the injected script and the
     * setValue bridge rely on, and installs the client that drives all callbacks.
     */
    private void init(Context context) {
        mContext = context;
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        this.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    URL urlUrl = new URL(url);
                    String urlPath = urlUrl.getPath();
                    Log.d(TAG, String.format("shouldOverrideUrlLoading(%s), url.path=%s",url, urlPath));
                    if (AppConsts.ServerConfig.EBAO_PAY_SUCC_URL_PATH.equals(urlPath)) {
                        if (mOnFastPaySucc != null) {
                            mOnFastPaySucc.onFastPaySucceeded();
                        }
                        return true;
                    }

                    if (AppConsts.ServerConfig.PAY_GALSALOR_HOME_URL_PATH.equals(urlPath)) {
                        if (mOnFastPaySucc != null) {
                            mOnFastPaySucc.onGalsalorHome();
                        }
                        return true;
                    }
                    if (AppConsts.ServerConfig.PAY_GALSALOR_BACK_URL_PATH.equals(urlPath)) {
                        if (mOnFastPaySucc != null) {
                            mOnFastPaySucc.onGalsalorBack();
                        }
                        return true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // URLs that match no path, or that fail to parse (which is logged), are left for
                // the WebView to load normally.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
                // Each page start reports both onBindPay and onIndex exactly once, with true or
                // false, so the listener can reset its state on every navigation.
                if (url.endsWith(AppConsts.ServerConfig.PAY_BIND_PAY_URL_PATH)) {
                    if (mOnFastPaySucc != null) {
                        mOnFastPaySucc.onBindPay(true);
                    }
                } else {
                    if (mOnFastPaySucc != null) {
                        mOnFastPaySucc.onBindPay(false);
                    }
                }
                if (url.endsWith(AppConsts.ServerConfig.PAY_INDEX_URL_PATH) ||
                        url.endsWith(AppConsts.ServerConfig.PAY_LIST_URL_PATH)) {
                    if (mOnFastPaySucc != null) {
                        mOnFastPaySucc.onIndex(true);
                    }
                } else {
                    if (mOnFastPaySucc != null) {
                        mOnFastPaySucc.onIndex(false);
                    }
                }

                if (isFirstLoaded) {
                    if (mProgressDlg != null) {
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }
                    // A failure to create or show the dialog is ignored and the page keeps
                    // loading. If the constructor throws, mProgressDlg stays null.
                    try {
                        mProgressDlg = new ProgressDlgView(mContext);
                        mProgressDlg.show();
                    } catch (Exception exception) {
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is closed only on the first finished load; after that, later page
                // starts no longer open one.
                if (isFirstLoaded) {
                    isFirstLoaded = false;
                    if (mProgressDlg != null) {
                        mProgressDlg.close();
                        mProgressDlg = null;
                    }
                }
                // Only sends the query to the page; the answer comes back later through setValue,
                // on a different thread.
                isEnableReturn();
                if (mOnFastPaySucc != null) {
                    mOnFastPaySucc.onPageFinished();
                }
            }
        });
        // From Jelly Bean MR1, exposes this view as window.android, so the page can call setValue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.addJavascriptInterface(this, "android");
        }
    }

    public void setOnFastPaySucceeded(OnFastPaySucceeded onFastPaySucc) {
        mOnFastPaySucc = onFastPaySucc;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    /**
     * Does nothing for a null response. If payAddr is null or empty, it only logs an error.
     * Otherwise it POSTs a form body such as "merchantaccount=A&data=B&encryptkey=C", with the
     * fields in that fixed order, to payAddr.
     */
    public void setPayOrderResponse(PayGoldOrderResponse payOrderResponse){
        if (payOrderResponse == null) {
            return;
        }
        String url = payOrderResponse.getPayAddr();
        if (url != null && url.length() > 0) {
            String data = payOrderResponse.getData();
            String merchantAccount = payOrderResponse.getMerchantAccount();
            String encryptKey = payOrderResponse.getEncryptedKey();
            String postContent = String.format(Locale.ENGLISH, "merchantaccount=%s&data=%s&encryptkey=%s",merchantAccount, data, encryptKey);
            postUrl(url, postContent.getBytes());
        } else {
            Log.e(TAG, "payOrderResponse.payAddr is null");
        }
    }

    /**
     * Shares its name with the field; it only starts the script call and does not read or change
     * the field.
     */
    private void isEnableReturn(){
        evaluateJavascript("HJQB.isEnableReturn()");
    }

    @JavascriptInterface
    public void setValue(String key, String val){
        if ("isEnableReturn".equals(key)) {
            isEnableReturn = Boolean.valueOf(val);
            mHandler.sendEmptyMessage(MES_IS_ENABLE_RETURN);
        }
    }

    /**
     * On KitKat and later, the "javascript:" prefix is passed to WebView.evaluateJavascript and is
     * read by JavaScript as a statement label, so the script still runs. On older versions,
     * loading the prefixed URL runs the script inside the current page.
     */
    private void evaluateJavascript(String script) {
        String url = "javascript:" + script;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(url, null);
        } else {
            this.loadUrl(url);
        }
    }
}
