/*
 * Runs a deposit payment page in a WebView and turns its navigation into callbacks.
 * setDepositResponse POSTs the merchant account, data and encrypt key to the pay address. The
 * WebViewClient intercepts URLs whose path matches the success, home or back path and reports them
 * to the OnFastPaySucceeded listener instead of loading them. Each page start reports whether it
 * is the bind-pay page, and the first load shows a progress dialog that the first finish closes.
 * After each finish the view asks the page's script for HJQB.isEnableReturn(); the page answers
 * through setValue on the JavaScript bridge, and the handler passes the flag to
 * OnPageFinishedListener.
 */
package com.galsalor.gbankerandroid.ui.view.deposit;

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
import com.galsalor.gbankerandroid.model.deposit.DepositResponse;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class DepositWebView extends WebView {
    private static final String TAG = DepositWebView.class.getSimpleName();

    /**
     * This is the only message code the handler acts on; other codes are ignored.
     */
    private static final int MES_IS_ENABLE_RETURN = 0;

    private Context mContext;
    protected ProgressDlgView mProgressDlg;
    private OnFastPaySucceeded mOnFastPaySucc;
    /**
     * Stays true until the first onPageFinished, so only the first page load shows the progress
     * dialog.
     */
    private boolean isFirstLoaded = true;
    private OnPageFinishedListener onPageFinishedListener;
    /**
     * Written by setValue on the JavaScript bridge thread and read by the handler when it delivers
     * the message.
     */
    private boolean isEnableReturn = true;
    /**
     * Built with no Looper, so it runs on the thread that constructed this view. This moves the
     * listener call off the bridge thread that setValue runs on.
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

    public interface OnFastPaySucceeded {
        void onFastPaySucceeded();

        void onGalsalorHome();
        void onGalsalorBack();
        void onBindPay(boolean isBindPay);
        void onPageFinished();
    }

    @SuppressWarnings("unused")
    public DepositWebView(Context context) {
        super(context);
        init(context);
    }

    @SuppressWarnings("unused")
    public DepositWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unused")
    public DepositWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressWarnings("unused")
    public DepositWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置可执行js脚本
        webSettings.setSaveFormData(true);// 设置启用或禁用webview保存表单数据

        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the path is compared. For a URL with path /a/b and a query string, getPath
                // returns /a/b alone, so the query does not affect matching.
                try {
                    URL aUrl = new URL(url);

                    String urlPath = aUrl.getPath();
                    Log.d(TAG, String.format("shouldOverrideUrlLoading(%s), url.path=%s", url, urlPath));
                    if (AppConsts.ServerConfig.EBAO_PAY_SUCC_URL_PATH.equals(urlPath)) {
                        Log.i(TAG, "success url matched, payment succeeded!");
                        if (mOnFastPaySucc != null) {
                            mOnFastPaySucc.onFastPaySucceeded();
                        }
                        // Returning true stops the WebView from loading the matched URL. The match
                        // is still consumed when no listener is set.
                        return true;
                    } else if (AppConsts.ServerConfig.PAY_GALSALOR_HOME_URL_PATH.equals(urlPath)){ // 首页
                        if (mOnFastPaySucc != null){
                            mOnFastPaySucc.onGalsalorHome();
                        }
                        return true;
                    } else if (AppConsts.ServerConfig.PAY_GALSALOR_BACK_URL_PATH.equals(urlPath)){ // 返回
                        if (mOnFastPaySucc != null){
                            mOnFastPaySucc.onGalsalorBack();
                        }
                        return true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.d(TAG, String.format("onPageStarted(%s)", url));

                // This matches against the end of the whole URL, so a query string after the path
                // prevents a match. Every other page reports false.
                if (url.endsWith(AppConsts.ServerConfig.PAY_BIND_PAY_URL_PATH)) { // 绑定支付
                    if (mOnFastPaySucc != null){
                        mOnFastPaySucc.onBindPay(true);
                    }
                }else {
                    if (mOnFastPaySucc != null){
                        mOnFastPaySucc.onBindPay(false);
                    }
                }

                try {
                    // If a redirect starts another page before the first finish, the earlier
                    // dialog is closed first, so only one dialog stays open.
                    if (isFirstLoaded) {
                        if (null != mProgressDlg) {
                            mProgressDlg.close();
                            mProgressDlg = null;
                        }

                        mProgressDlg = new ProgressDlgView(mContext);
                        mProgressDlg.show();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.d(TAG, String.format("onPageFinished(%s)", url));
                try {
                    // The flag is cleared before close, so later pages show no dialog even if
                    // closing throws and the exception is swallowed.
                    if (isFirstLoaded) {
                        isFirstLoaded = false;
                        mProgressDlg.close();
                    }
                } catch (Exception ignored) {
                }
                // Runs after every finished page, so the return flag is asked for again for each
                // one.
                isEnableReturn();
                if (mOnFastPaySucc != null) {
                    mOnFastPaySucc.onPageFinished();
                }
            }
        });

        // The page reaches this view under the name android, and only from API 17, where only
        // methods marked @JavascriptInterface, such as setValue, can be called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            addJavascriptInterface(this, "android");
        }
    }

    public void setOnFastPaySucceeded(final OnFastPaySucceeded onFastPaySucced) {
        mOnFastPaySucc = onFastPaySucced;
    }
    /**
     * A null response or an empty payAddr loads nothing. Otherwise the three values are joined as
     * form fields in the fixed order merchantaccount, data, encryptkey and sent as the POST body.
     */
    public void setDepositResponse(DepositResponse depositResponse){
        if (depositResponse != null){
            final String url = depositResponse.getPayAddr();
            if (null != url && 0 < url.length()) {
                String data = depositResponse.getData();
                Log.d(TAG, "data=" + data);
                String merchantAccount = depositResponse.getMerchantaccount();
                Log.d(TAG, "merchantAccount=" + merchantAccount);
                String encryptKey = depositResponse.getEncryptkey();

                String postContent = String.format(Locale.ENGLISH,
                        "merchantaccount=%s&data=%s&encryptkey=%s",
                        merchantAccount, data, encryptKey);
                Log.d(TAG, "url=" + url);
                postUrl(url, postContent.getBytes());
            } else {
                Log.e(TAG, "payOrderResponse.payAddr is null");
            }
        }

    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    /**
     * 判断是否可以返回X按钮
     */
    public interface OnPageFinishedListener {
        void onPageFinished(boolean isEnable);
    }

    /**
     * This only asks the page. The answer arrives later through setValue, not as a return value.
     */
    private void isEnableReturn() {
        evaluateJavascript("HJQB.isEnableReturn()");
    }

    @JavascriptInterface
    public void setValue(String key, String val) {
        if ("isEnableReturn".equals(key)) {
            isEnableReturn = Boolean.valueOf(val);
            mHandler.sendEmptyMessage(MES_IS_ENABLE_RETURN);
        }
    }


    /**
     * This private one-argument method and the inherited two-argument evaluateJavascript are
     * different overloads, so the call does not recurse. From KitKat the script runs with no
     * result callback; earlier versions run it by loading the javascript: URL.
     */
    private void evaluateJavascript(String str) {
        String value = "javascript:" + str;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(value, null);
        } else {
            loadUrl(value);
        }
    }
}
