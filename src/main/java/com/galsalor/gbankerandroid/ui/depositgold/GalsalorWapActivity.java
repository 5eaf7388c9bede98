/*
 * Shows a web page from the intent's URL in a bridged WebView and answers the page's named bridge
 * calls with native actions: login state, sharing, customer service, comments, alerts and purchase
 * flows. Before each load, a deviceId cookie is set for two domains. Each finished page is checked
 * by URL substring, and that result controls the share menu, whether startApp runs, and whether
 * userInfo sends session data. Purchase handlers chain server queries through
 * ProgressDlgUiCallback subclasses, which open native screens when the query succeeds. The
 * isReload flag is set before a login redirect or after a load error; it makes onStart reload the
 * page and makes back navigation skip two history entries. File-chooser callbacks are held in
 * fields until onActivityResult answers them.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.comment.CommentManager;
import com.galsalor.gbankerandroid.biz.deposit.DepositManager;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.login.LoginStorage;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceCache;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.biz.yiyuangou.ActManager;
import com.galsalor.gbankerandroid.jsbridge.BridgeHandler;
import com.galsalor.gbankerandroid.jsbridge.BridgeWebView;
import com.galsalor.gbankerandroid.jsbridge.BridgeWebViewClient;
import com.galsalor.gbankerandroid.jsbridge.CallBackFunction;
import com.galsalor.gbankerandroid.jsbridge.DefaultHandler;
import com.galsalor.gbankerandroid.model.AppCommentBean;
import com.galsalor.gbankerandroid.model.Content;
import com.galsalor.gbankerandroid.model.GoldPrice;
import com.galsalor.gbankerandroid.model.ReplyCommentBean;
import com.galsalor.gbankerandroid.model.ShowToastBean;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.UserInfoBean;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.jsbridge.DepositBean;
import com.galsalor.gbankerandroid.model.jsbridge.LoginStatusBean;
import com.galsalor.gbankerandroid.model.jsbridge.OpenUrlBean;
import com.galsalor.gbankerandroid.model.jsbridge.Order;
import com.galsalor.gbankerandroid.model.jsbridge.ShareBean;
import com.galsalor.gbankerandroid.model.jsbridge.StartAppBean;
import com.galsalor.gbankerandroid.model.jsbridge.UnReadMsgCountBean;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.real.BuyRealGoldProduct;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.KickoutData;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.FeedbackDialog;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.realgold.BuyRealGoldDialog;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.Screenshot;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存金的wap页
 */
public class GalsalorWapActivity extends BaseActivity {

    /**
     * Intent extra key written by startActivity and read by getBundleData. Both must use this
     * constant.
     */
    private final static String BUNDLE_ARG_KEY_WAP_URL = "wapUrl";

    /**
     * Toolbar menu item at index 0, used as the share action. initView hides it. onPageFinished
     * sets its visibility for each page, and the page's isCanShare answer can change it
     * afterwards.
     */
    MenuItem mActionShare;

    @InjectView(R.id.webViewShare)
    BridgeWebView mWebView;

    @InjectView(R.id.reload)
    View mReload;

    /**
     * Page URL to load. It starts as the intent value, is replaced in onPageFinished by the last
     * real page URL, is refreshed from the web view when sharing, and is reloaded by onStart after
     * a login or error.
     */
    private String url;

    /**
     * Title read from the page in onPageFinished. It is used as the toolbar title and as both
     * title and text when sharing a page outside the two recognised domains.
     */
    String mTitle;

    /**
     * True while the last finished URL contains site-a or site-b. It starts as true, so bridge
     * calls made before the first page finishes are treated as coming from a recognised page. It
     * selects the share path and gates startApp and the session data in userInfo.
     */
    private boolean isGalsalorUrl = true;

    /**
     * Set before any jump to LoginActivity and when a load fails. While true, onStart reloads url
     * and the back key steps two entries back. A back press clears it again.
     */
    private boolean isReload = false;

    /**
     * Product parsed in the buyRealGold handler. It is kept across the bank-card, extract-status
     * and spec queries so that later callbacks can read its id and name.
     */
    private BuyRealGoldProduct mBuyRealGoldProduct;


    /**
     * Pending callback from onShowFileChooser. onActivityResult answers it for
     * REQUEST_CODE_LOLIPOP and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Path of the photo file created for the camera, with a "file:" prefix. It becomes the result
     * when the camera returns no data.
     */
    private String mCameraPhotoPath;

    /**
     * The url may be null. In that case initData and onStart load nothing and the activity shows
     * an empty web view.
     */
    public static void startActivity(Context context, @Nullable String url) {
        Intent intent = new Intent(context, GalsalorWapActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_WAP_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_galsalor_wap;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_my_user_code;
    }


    /**
     * On a recognised page, or when the web view is gone, the page is asked for share parameters.
     * Otherwise the current URL is shared with the page title as both title and text. The base
     * class still handles the item afterwards, and its result is reported to VdsAgent.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_share_qrcode:
                UmsAgent.onEvent(this, getPageName(), "clk_share");
                if(isGalsalorUrl||mWebView==null) {
                    getShareParams();
                }else{
                    // Reads the URL from the web view so that the share uses the page now shown,
                    // not the first one loaded.
                    url = mWebView.getUrl();
                    new ShareHelper(this, mTitle, mTitle, url).show();
                }
                break;
            default:
                break;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Reads the URL from the intent extras. If there is no bundle, url stays null.
     */
    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            url = bundle.getString(BUNDLE_ARG_KEY_WAP_URL);
        }
    }

    @Override
    public void initView() {
        // The web view is set up first. The share item is then hidden until a finished page shows
        // it.
        initWebView();
        mActionShare = mToolbar.getMenu().getItem(0);
        mActionShare.setVisible(false);

    }

    @Override
    public void initData() {
        // setCookie runs before loadUrl so the deviceId cookies go out with the first request. The
        // URL is passed through StringUtil.url2urlForUserInfo before loading.
        if (!TextUtils.isEmpty(url)) {
            setCookie(this);
            mWebView.loadUrl(StringUtil.url2urlForUserInfo(this,url));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only after isReload was set, for example on return from LoginActivity. isReload
        // is not cleared here, so every later onStart reloads as well until a back press resets
        // it.
        if (!TextUtils.isEmpty(url)&&isReload) {
            setCookie(this);
            mWebView.loadUrl(StringUtil.url2urlForUserInfo(this,url));
        }
    }

    private void initWebView() {
        VdsAgent.setWebChromeClient(mWebView,generateWebChromeClient());
        WebSettings webSettings = mWebView.getSettings();

        // The app cache lives in the app's private "cache" directory and is capped at 8388608
        // bytes, which is 8 MiB.
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(appCacheDir);

        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        //设置本地缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // The cache mode is chosen once, at setup. With a network the normal cache rules apply.
        // Offline, cached content is used even if it is stale, and the network is tried only when
        // nothing is cached.
        if (NetworkHelper.networkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.setDefaultHandler(new DefaultHandler());
        // Subclasses BridgeWebViewClient, and each override calls super first so that the bridge's
        // own page handling still runs.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with the bundled warning page and shows the reload
                // view. A click reloads the failing URL after the same user-info rewrite, hides
                // the view, and clears history one second later so back does not return to the
                // warning page.
                view.loadUrl("file:///android_asset/network_warning.htm");

                // Marks the error state so that back skips both the warning page and the failed
                // entry, and onStart reloads url.
                isReload = true;
                mReload.setVisibility(View.VISIBLE);
                mReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mWebView.loadUrl(StringUtil.url2urlForUserInfo(GalsalorWapActivity.this,failingUrl));
                        mReload.setVisibility(View.GONE);
                        clearWebViewHistory();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(url.contains("site-b")||url.contains("site-a")) {
                    isGalsalorUrl=true;
                    mActionShare.setVisible(false);
                }else {
                    isGalsalorUrl=false;
                    mActionShare.setVisible(true);
                }
                if(isGalsalorUrl){
                    // On recognised pages the item starts hidden, and the page's isCanShare answer
                    // may then show it.
                    isCanShare();
                }
                // Runs after every page finish, so the page is told the bridge is ready once per
                // load.
                clientIsReady("I,m ready!");
                mTitle=view.getTitle();
                if(mTitle!=null&&!"".equals(mTitle)){
                    // An empty or null page title leaves the previous toolbar title in place.
                    setToolbarTitle(mTitle);
                }
                if(!url.endsWith(GalsalorWapActivity.this.url) && !url.startsWith("file:///android_asset/")){
                    GalsalorWapActivity.this.url = url;
                }
            }
        });

        // Handlers are registered after the clients are set. Each name below is a call the page
        // can make through the bridge.
        registerHandler();

        mWebView.send("hello");//第一次请求

    }

    private void registerHandler() {
        mWebView.registerHandler("startCustomService", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // When someone is logged in, the customer-service screen is opened with the stored
                // phone as the customized id and as both the "tel" and "name" client info.
                // Otherwise a plain intent without user details is used.
                HashMap<String,String> hashMap = new HashMap<>();
                UserInfo userInfo = LoginStorage.getUserInfo(GalsalorWapActivity.this);
                if(userInfo!=null){
                    hashMap.put("tel",userInfo.getPhone());
                    hashMap.put("name",userInfo.getPhone());

                    Intent intent = new MQIntentBuilder(GalsalorWapActivity.this)
                            .setCustomizedId(userInfo.getPhone())
                            .setClientInfo(hashMap)
                            .build();
                    startActivity(intent);
                    return;
                }

                Intent newIntent = new MQIntentBuilder(GalsalorWapActivity.this).build();
                startActivity(newIntent);
            }
        });

        //获取未读消息个数
        mWebView.registerHandler("getMsgCount", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                // Answers with the number of unread messages. An empty list, a null list or a
                // failure all give 0. If the page passes no callback, nothing is queried.
                if(function!=null) {
                    MQManager.getInstance(GalsalorWapActivity.this).getUnreadMessages(new OnGetMessageListCallback() {
                        @Override
                        public void onSuccess(List<MQMessage> messageList) {
                            UnReadMsgCountBean msgBean = new UnReadMsgCountBean();
                            if (messageList != null && messageList.size() > 0) {
                                msgBean.unReadMsgCount = messageList.size();
                            }else {
                                msgBean.unReadMsgCount = 0;
                            }
                            function.onCallBack(JSON.toJSONString(msgBean));
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            UnReadMsgCountBean msgBean = new UnReadMsgCountBean();
                            msgBean.unReadMsgCount = 0;
                            function.onCallBack(JSON.toJSONString(msgBean));
                        }
                    });
                }
            }
        });

        //启动app
        mWebView.registerHandler("startApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Ignored unless the last finished page was recognised. Otherwise the JSON is
                // parsed, the page name and any params and url are trimmed, and startApp is called
                // with them.
                if (!isGalsalorUrl) {
                    return;
                }
                StartAppBean startAppBean = JSON.parseObject(data, StartAppBean.class);
                startApp(startAppBean.getPackageName(),startAppBean.getPageName().trim(),
                        startAppBean.getParams() == null ? null : startAppBean.getParams().trim(),
                        startAppBean.getUrl() == null ? null : startAppBean.getUrl().trim());
            }

        });

        //在app内部跳转其他页面
        mWebView.registerHandler("openUrl", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Parses the page's JSON into an OpenUrlBean and passes it on. openUrl reports any
                // failure, such as a null URL, with a toast.
                OpenUrlBean openUrlBean = JSON.parseObject(data, OpenUrlBean.class);
                openUrl(openUrlBean);
            }

        });

        //获取当前登录状态
        mWebView.registerHandler("login", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Always answers the page: "1" when logged in, and "0" otherwise, in which case
                // the login dialog is also shown.
                LoginStatusBean statusBean = new LoginStatusBean();
                if(!LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)){
                    showLoginDialog();
                    statusBean.loginStatus = "0";
                }else{
                    statusBean.loginStatus = "1";
                }
                function.onCallBack(JSON.toJSONString(statusBean));
            }

        });

        mWebView.registerHandler("callServicePhone", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                callServicePhone(data);
            }
        });

        //分享到好友
        mWebView.registerHandler("screenshotShare", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                screenshotShare(data);
            }
        });

        mWebView.registerHandler("share", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                share(data);
            }
        });

        mWebView.registerHandler("logout", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LoginManager.getInstance().logout(GalsalorWapActivity.this);
            }
        });

        mWebView.registerHandler("kickout", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Shows the message from the page's JSON. Confirming logs the user out and starts
                // MainActivity with NEW_TASK and CLEAR_TASK, which removes every screen in the
                // current task, this one included.
                KickoutData kickoutData = JsonUtil.getObject(data, KickoutData.class);
                View.OnClickListener onClickListener = new View.OnClickListener(){
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LoginManager.getInstance().logout(GalsalorWapActivity.this);
                        Intent intent = new Intent(GalsalorWapActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                IOSDialogHelper.show(GalsalorWapActivity.this, null, kickoutData.getMsg(), onClickListener,null);

            }
        });
        //showToast
        mWebView.registerHandler("showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // showToast and showAlert both read the same ShowToastBean shape and use only its
                // msg, one as a toast and one as a dialog without buttons handlers.
                ShowToastBean showToastBean = JsonUtil.getObject(data, ShowToastBean.class);
                ToastHelper.showToast(GalsalorWapActivity.this,showToastBean.getMsg());
            }
        });

        mWebView.registerHandler("showAlert", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                ShowToastBean showToastBean = JsonUtil.getObject(data, ShowToastBean.class);
                IOSDialogHelper.show(GalsalorWapActivity.this,null,showToastBean.getMsg() ,null,null);
            }
        });

         /*获取当前黄金价格*/

        mWebView.registerHandler("clientGoldPrice", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                // Answers with the cached gold price and the stored "server_time" user preference.
                // The time falls back to 0 when it was never stored.
                if(function!=null) {
                    GoldPrice goldPriceBean = new GoldPrice();
                    goldPriceBean.setPrice(GoldPriceCache.getGoldPrice(GalsalorWapActivity.this));
                    goldPriceBean.setServerTime(PreferenceHelper.getUserPref(GalsalorWapActivity.this, "server_time", 0L));
                    function.onCallBack(JSON.toJSONString(goldPriceBean));
                }
            }
        });

        mWebView.registerHandler("userInfo", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                if(function!=null) {
                    UserInfo info = LoginStorage.getUserInfo(GalsalorWapActivity.this);
                    // Session id, phone and a fixed app version string are sent only to recognised
                    // pages while someone is logged in. In every other case an empty UserInfoBean
                    // is sent, so a page that passes a callback always gets an answer.
                    if(info != null && isGalsalorUrl) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setVersion("3.11.0");
                        userInfoBean.setSessionID(info.getSessionId());
                        userInfoBean.setTelephone(info.getPhone());
                        function.onCallBack(JSON.toJSONString(userInfoBean));
                    }else{
                        UserInfoBean userInfoBean = new UserInfoBean();
                        function.onCallBack(JSON.toJSONString(userInfoBean));
                    }
                }
            }
        });




    /*发表评论时，h5调用客户端*/
        mWebView.registerHandler("issueComment", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction callBackFunction) {
                // Opens the comment dialog titled from the page's data. The typed comment goes
                // back through this call's callback as Content JSON. If the data does not parse,
                // no dialog appears and the callback is never called.
                final ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);
                if (replyCommentBean != null) {
                    FeedbackDialog feedbackDialog = new FeedbackDialog(GalsalorWapActivity.this);
                    feedbackDialog.setIssueComment(true);
                    feedbackDialog.setCanceledOnTouchOutside(true);
                    feedbackDialog.setFeedbackTitle(replyCommentBean.getTitle());
                    feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                        @Override
                        public void onSucceeded(String comment) {
                            Content content = new Content();
                            content.setContent(comment);
                            String json = JSON.toJSONString(content);
                            callBackFunction.onCallBack(json);
                        }
                    });
                    feedbackDialog.show();
                }
            }
        });

        /*举报回复*/
        mWebView.registerHandler("apReport", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Opens the reply/report menu for the comment id sent by the page. Nothing happens
                // if the data does not parse.
                ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);
                if (replyCommentBean != null) {
                    report(replyCommentBean.getCommentId());
                }

            }
        });

        /*发表回复时，h5调用客户端*/
        mWebView.registerHandler("replyComment", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Unlike issueComment, the reply text does not go back through this call's
                // callback. It goes through a separate call into the page,
                // replyCommentAppCallBack.
                ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);
                FeedbackDialog feedbackDialog = new FeedbackDialog(GalsalorWapActivity.this);
                feedbackDialog.setIssueComment(false);
                feedbackDialog.setCommentId(replyCommentBean.getCommentId());
                feedbackDialog.setFeedbackTitle("回复评论");
                feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                    @Override
                    public void onSucceeded(String comment) {
                        replyCommentAppCallBack(comment);
                    }
                });
                feedbackDialog.show();
            }
        });

        //1.1转存金
        mWebView.registerHandler("shiftGold", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Negative deposit types are ignored. A logged-in user is first checked on the
                // server with trade type 1; on success, gotoPage opens the add-deposit-gold
                // screen. A logged-out user goes to login, with isReload set so the page reloads
                // afterwards.
                DepositBean depositBean = JSON.parseObject(data, DepositBean.class);
                int depositType = depositBean.getDepositType();
                if (depositType >= 0) {
                    if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(GalsalorWapActivity.this, depositType, 1, new ListUserCanBuyDepositGoldUiCallback(GalsalorWapActivity.this, 1, depositType));
                    } else {
                        isReload = true;
                        Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                        startActivity(newIntent);
                    }
                }
            }
        });

        //1.2买金
        mWebView.registerHandler("buyGold", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Same flow as shiftGold with trade type 2, which on success ends in
                // BuyGoldActivity.
                DepositBean depositBean = JSON.parseObject(data, DepositBean.class);
                int depositType = depositBean.getDepositType();
                if (depositType >= 0) {
                    if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(GalsalorWapActivity.this, depositType, 2, new ListUserCanBuyDepositGoldUiCallback(GalsalorWapActivity.this, 2, depositType));
                    } else {
                        isReload = true;
                        Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                        startActivity(newIntent);
                    }
                }
            }
        });

        //1.3买理财
        mWebView.registerHandler("buyFinance", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Unlike the gold handlers, there is no check for a negative deposit type here.
                // The finance eligibility query uses trade type 0 and, on success, goes through
                // gotoPage1 to BuyFinancialActivity.
                DepositBean depositBean = JSON.parseObject(data, DepositBean.class);
                int depositType = depositBean.getDepositType();
                if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {
                    DepositManager.getInstance().checkUserCanInvestFinanceQuery(GalsalorWapActivity.this, depositType, 0, new CheckUserCanInvestFinanceUiCallback(GalsalorWapActivity.this, 0, depositType));
                } else {
                    isReload = true;

                    Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                    startActivity(newIntent);
                }
            }
        });

        //1.4买夺宝
        mWebView.registerHandler("buyLottery", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                ActYardInfo actYardInfo = JSON.parseObject(data, ActYardInfo.class);

                if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {
                    // mActUiCallback is a single shared instance, so its context is set again
                    // before each query reuses it.
                    mActUiCallback.setContext(GalsalorWapActivity.this);
                    ActManager.getInstance().actYardInfoQuery(GalsalorWapActivity.this, actYardInfo.getLotteryActId(), mActUiCallback);
                } else {
                    isReload = true;

                    Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                    startActivity(newIntent);
                }
            }
        });

        //1.5 买实物金
        mWebView.registerHandler("buyRealGold", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                BuyRealGoldProduct buyRealGoldProduct = JSON.parseObject(data, BuyRealGoldProduct.class);

                if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {
                    if (buyRealGoldProduct != null) {
                        // Stores the product for later callbacks and starts the chain: bank cards,
                        // then extract status, then product specs, then the purchase dialog.
                        mBuyRealGoldProduct = buyRealGoldProduct;
                        BankManager.getInstance().queryMybankCards(GalsalorWapActivity.this, mUpdateBankCardsCallback);
                    }

                } else {
                    isReload = true;

                    Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                    startActivity(newIntent);
                }
            }
        });

        //1.6 借款
        mWebView.registerHandler("borrowMoney", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                if (LoginManager.getInstance().isLoggedIn(GalsalorWapActivity.this)) {

                    // Logged-in users go straight to the borrow screen. Logged-out users are sent
                    // to login with isReload set.
                    MyBorrowMoneyActivity.startActivity(GalsalorWapActivity.this);

                } else {
                    isReload = true;

                    Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                    startActivity(newIntent);
                }
            }
        });
    }

    /**
     * Type 1 fetches share content from the server by code, after a login check when needLogin is
     * "1". Type 2 shares a screenshot. Any other type, or data that does not parse, does nothing.
     */
    public void share(String data) {
        ShareBean shareBean = JSON.parseObject(data, ShareBean.class);
        if (shareBean != null) {
            switch (shareBean.getType()) {
                case 1:
                    if ("1".equals(shareBean.getNeedLogin())) {
                        if (!LoginManager.getInstance().isLoggedIn(this)) {
                            showLoginDialog();

                        } else {
                            share(shareBean.getCode(), shareBean.getPlatform(), shareBean.getPushShareMark());
                        }
                    } else {
                        share(shareBean.getCode(), shareBean.getPlatform(), shareBean.getPushShareMark());
                    }
                    break;
                case 2:
                    screenshotShare(shareBean.getPlatform());
                    break;
            }

        }

    }

    /**
     * This method and the next two call named handlers in the page, send data, and ignore any
     * reply.
     */
    public void replyCommentAppCallBack(String data) {
        mWebView.callHandler("replyCommentAppCallBack", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    public void issueCommentAppCallBack(String data) {
        mWebView.callHandler("issueCommentAppCallBack", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    public void clientIsReady(String data) {
        mWebView.callHandler("clientIsReady", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * The server query returns a MyUserCode, and GetMyUserGetUserCodeUICallback shows the share
     * using the given platform and mark.
     */
    public void share(String code,String platform,String pushShareMark) {
        MyUserCodeManager.getInstance().getWapShareInfo(this, code, new GetMyUserGetUserCodeUICallback(this,code,platform,pushShareMark));
    }

    /**
     * An empty platform shows the platform chooser. Otherwise platform must be numeric text, which
     * is parsed and sent to ShareHelper. Only a failure while saving the screenshot is caught, and
     * it shows a toast.
     */
    public void screenshotShare(String platform) {
        try {
            if(TextUtils.isEmpty(platform)) {
                new ShareHelper(this, screenshotWebview()).show();
            }else{
                new ShareHelper(this, screenshotWebview()).show(Integer.parseInt(platform));
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showToast(this, "分享失败");
        }
    }

    //截图并生成图片
    private String screenshotWebview() throws IOException {
        // Always writes the same file name, so each screenshot replaces the previous one. The last
        // argument passes 100 to the save call.
        String path=AppConsts.Env.ROOT_CAMERA+ File.separator+"Screenshot.jpg";
        ImageUtils.saveImageToSD(this, path, Screenshot.getBitmapScreenshot(mWebView), 100);
        return path;
    }

    private void isCanShare() {
        mWebView.callHandler("isCanShare", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // The answer is read with Boolean.valueOf, so only "true", in any letter case,
                // shows the item. Any other text or a null answer hides it.
                mActionShare.setVisible(Boolean.valueOf(data));
            }
        });
    }

    //获取新闻标题
    private void getHeadLinesTitle() {
        mWebView.callHandler("getHeadLinesTitle", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                url = mWebView.getUrl().toString();
                if (url != null) {
                    String[] str = url.split("\\?");
                    new ShareHelper(GalsalorWapActivity.this, mTitle, data, str[0]).show();
                }
            }
        });
    }

    //获取分享相关数据
    private void getShareParams() {
        mWebView.callHandler("getShareParams", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Nothing is shown if the page's answer does not parse into ShareData.
                ShareData shareData = JSON.parseObject(data,ShareData.class);
                if (shareData != null) {
                    new ShareHelper(GalsalorWapActivity.this, shareData.getTitle(), shareData.getDescription(), shareData.getUrl(), shareData.getImageUrl()).show();
                }
            }
        });
    }

    public void callServicePhone(String data){
        String title = null;
        String message = null;
        String telephone = null;
        try {
            // optString returns "" for a missing key, and bad JSON leaves all three values null.
            // Either way, the isEmpty checks below replace them with the defaults.
            if(!(TextUtils.isEmpty(data))){
                JSONObject jsonObject = new JSONObject(data);
                title = jsonObject.optString("title");
                message = jsonObject.optString("message");
                telephone = jsonObject.optString("telephone");
            }
        } catch (JSONException e) {
        }
            if(TextUtils.isEmpty(title))title = "拨打示例应用客服电话";
            if(TextUtils.isEmpty(message))message = String.format(Locale.CHINA, PromptInfoHelper.getCustomerServiceTimePrompt(this));
            if(TextUtils.isEmpty(telephone))telephone = PromptInfoHelper.getServiceNumberPrompt(this);
            final String phone = telephone;
            new IOSAlertDialog(this).builder().setCancelable(false).setTitle(title).setMessage(message).setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // ACTION_DIAL opens the dialer with the number filled in. The user still has
                    // to start the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            }).show();

    }


    /**
     * Shows the login dialog only when nobody is logged in. When someone is, it does nothing.
     */
    public void login(){
        if(!LoginManager.getInstance().isLoggedIn(this)){
            showLoginDialog();
        }
    }

    public void openUrl(OpenUrlBean openUrlBean){
        try{
            if(openUrlBean.getUrl().startsWith("galsalor://")){
                if(LoginManager.getInstance().isLoggedIn(this)){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlBean.getUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    if(!TextUtils.isEmpty(openUrlBean.getParams())){
                        Order order = JSON.parseObject(openUrlBean.getParams(),Order.class);
                        if(order != null && !TextUtils.isEmpty(order.getOrderID())) {
                            intent.putExtra("orderNo", order.getOrderID());
                        }
                    }
                    startActivity(intent);
                }else{
                    showLoginDialog();
                }
            }else{
                GalsalorWapActivity.startActivity(this,openUrlBean.getUrl());
            }
        }catch(Exception e){
            ToastHelper.showToast(this, "无法打开链接");
        }
    }

    /**
     * Launches an explicit component and turns params into extras. Example: "a=12&b=x" gives the
     * int extra a=12 and the string extra b="x". Pairs without exactly one "=", such as "c" or
     * "c=1=2", are dropped. If any step throws, for example because the activity is not installed,
     * a non-empty url is opened with ACTION_VIEW instead.
     */
    private void startApp(String packageName, String activity, String params, String url) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            intent.setClassName(packageName, activity);

            HashMap<String, String> args = new HashMap<String, String>();

            if (!TextUtils.isEmpty(params)) {
                String[] strArray = params.split("&");
                if (strArray != null) {
                    for (String str : strArray) {
                        String[] temp = str.split("=");
                        if (temp != null && temp.length == 2) {
                            args.put(temp[0], temp[1]);
                        }
                    }
                }

                Iterator<String> iter = args.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = args.get(key);
                    try {
                        int valInt = Integer.parseInt(val);
                        bundle.putInt(key, valInt);
                    } catch (Exception e) {
                        bundle.putString(key, val);
                    }

                }

            }

            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    private void showLoginDialog() {
        // Setting isReload before LoginActivity starts makes onStart reload the page when the user
        // comes back, so the page sees the new login state.
        new IOSAlertDialog(this).builder().setCancelable(false).setMessage("您尚未登录，请登录后参加活动").setPositiveButton("去登录", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                isReload = true;

                Intent newIntent = new Intent(GalsalorWapActivity.this, LoginActivity.class);
                startActivity(newIntent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loads a blank page, stops loading and detaches both clients before destroy, so no page
        // callbacks reach the activity afterwards. The field is then set to null, which the
        // delayed history clear and the back key handling check for.
        if (this.mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            VdsAgent.setWebChromeClient(mWebView,null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    //重写
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is handled. Consuming it while the web view can go back keeps
        // the activity open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
            if (mWebView != null && mWebView.canGoBack()) {
                // After an error or a login jump, back moves two entries at once, past the extra
                // entry and the page below it, and clears isReload first. If two steps are not
                // possible, the activity's normal back behaviour runs and usually closes it.
                if(isReload) {
                    isReload = false;
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    if (mWebBackForwardList.getSize() > 0) {
                        if (mWebView.canGoBackOrForward(-2)) {
                            mWebView.goBackOrForward(-2);
                        }else{
                            super.onBackPressed();
                        }
                    }
                }else{
                    mWebView.goBack();
                }
                return true;
            }else{
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Same logic as dispatchKeyEvent, but without a null check, so mWebView must still exist
        // when this runs.
        if (mWebView.canGoBack()) {
            if(isReload) {
                isReload = false;
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                if (mWebBackForwardList.getSize() > 0) {
                    if (mWebView.canGoBackOrForward(-2)) {
                        mWebView.goBackOrForward(-2);
                    }else{
                        super.onBackPressed();
                    }
                }
            }else{
                mWebView.goBack();
            }
        }else{
            super.onBackPressed();
        }

    }

    public void clearWebViewHistory(){
        // Waits 1000 ms so that the reload has started before clearHistory, which keeps only the
        // current entry, and clearCache(true), which also deletes cached files on disk. The null
        // check covers an activity destroyed in the meantime.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mWebView!=null){
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();

                    mWebView.clearHistory();
                    mWebView.clearCache(true);
                }
            }
        },1000);


    }

    /**
     * Used after a successful eligibility check. The deposit-info query result goes to
     * ListDepositIUiCallbacks, which picks the screen from tradeType.
     */
    private void gotoPage(int depositType, int tradeType) {
        if (LoginManager.getInstance().isLoggedIn(this)) {
            DepositGoldManager.getInstance().getDepositInfoQuery(GalsalorWapActivity.this, depositType, new ListDepositIUiCallbacks(GalsalorWapActivity.this, tradeType));
        } else {
            isReload = true;

            Intent newIntent = new Intent(this, LoginActivity.class);
            startActivity(newIntent);
        }
    }

    /**
     * Like gotoPage, but the result always goes to GetDepositMoneyInfoQueryUiCallback, which opens
     * BuyFinancialActivity whatever tradeType is.
     */
    private void gotoPage1(int depositType, int tradeType) {
        if (LoginManager.getInstance().isLoggedIn(this)) {
            DepositGoldManager.getInstance().getDepositInfoQuery(GalsalorWapActivity.this, depositType, new GetDepositMoneyInfoQueryUiCallback(GalsalorWapActivity.this));
        } else {
            isReload = true;

            Intent newIntent = new Intent(this, LoginActivity.class);
            startActivity(newIntent);
        }
    }


    /**
     * Trade type 1 opens AddDepositGoldActivity and 2 opens BuyGoldActivity with the returned
     * deposit. Other values, or a null deposit, do nothing. A failed response shows its message,
     * and a null response is treated as no network.
     */
    class ListDepositIUiCallbacks extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        private int tradeType;


        public ListDepositIUiCallbacks(Context context, int tradeType) {
            super(context);
            this.tradeType = tradeType;
        }

        @Override
        protected void processResult(GbResponse<Deposit> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    Deposit deposit = gbResponse.getParsedResult();

                    if (deposit != null) {
                        switch (tradeType) {
                            case 1:
                                AddDepositGoldActivity.startActivity(GalsalorWapActivity.this,deposit);
                                break;
                            case 2:
                                BuyGoldActivity.startActivity(GalsalorWapActivity.this, deposit);
                                break;
                        }
                    }
                } else {
                    ToastHelper.showToast(GalsalorWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Success runs the second query through gotoPage. A refusal shows the server message in a
     * dialog, but only while the activity is not finishing, so no dialog is attached to a closing
     * window.
     */
    class ListUserCanBuyDepositGoldUiCallback extends ProgressDlgUiCallback<GbResponse> {

        private int mTradeType;
        private int mDepositType;

        public ListUserCanBuyDepositGoldUiCallback(Context context, int tradeType, int depositType) {
            super(context);
            mTradeType = tradeType;
            mDepositType = depositType;
        }

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    gotoPage(mDepositType, mTradeType);
                } else {
                    if (!GalsalorWapActivity.this.isFinishing()) {
                        new IOSAlertDialog(GalsalorWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false).setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                            }
                        }).show();
                    }
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Same pattern as ListUserCanBuyDepositGoldUiCallback, but success goes on through gotoPage1,
     * and the refusal dialog is shown without a finishing check.
     */
    class CheckUserCanInvestFinanceUiCallback extends ProgressDlgUiCallback<GbResponse> {

        private int mTradeType;

        private int mDepositType;

        public CheckUserCanInvestFinanceUiCallback(Context context, int tradeType, int depositType) {
            super(context);
            mTradeType = tradeType;
            mDepositType = depositType;
        }

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    gotoPage1(mDepositType, mTradeType);
                } else {
                    new IOSAlertDialog(GalsalorWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false).setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    }).show();
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Opens BuyFinancialActivity with the returned deposit info. A refusal shows the server
     * message in a dialog, and a null response means no network.
     */
    class GetDepositMoneyInfoQueryUiCallback extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public GetDepositMoneyInfoQueryUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    Deposit depositMoneyInfo = gbResponse.getParsedResult();
                    if (depositMoneyInfo != null) {
                        BuyFinancialActivity.startActivity(GalsalorWapActivity.this, depositMoneyInfo);
                    }
                } else {
                    new IOSAlertDialog(GalsalorWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false).setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    }).show();
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }

    }

    /**
     * Shows the server's share content. An empty platform or "0" opens the chooser, and any other
     * value is parsed as a platform number and shared directly. When pushShareMark is "1", the
     * share is reported to the server with the code and platform. A response that is not
     * successful shows nothing.
     */
    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        String code,platform,pushShareMark;
        public GetMyUserGetUserCodeUICallback(Context context,String code,String platform,String pushShareMark) {
            super(context, true);
            this.code=code;
            this.platform=platform;
            this.pushShareMark=pushShareMark;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final MyUserCode myUserCode = gbResponse.getParsedResult();
                    if (myUserCode != null) {
                        final ShareData shareData = myUserCode.getShareData();
                        if (shareData != null) {
                            if(TextUtils.isEmpty(platform)||"0".equals(platform)){
                                ShareHelper.OnSharePlatformClickListener onSharePlatformClickListener = new ShareHelper.OnSharePlatformClickListener() {
                                    @Override
                                    public void onPlatformClick(int platform) {
                                        // The inner platform parameter hides the field here, so
                                        // the report sends the platform number the user picked,
                                        // turned into text.
                                        if(!TextUtils.isEmpty(pushShareMark)&&"1".equals(pushShareMark)){
                                            MyUserCodeManager.getInstance().shareInSuccessQueryer(GalsalorWapActivity.this,code,""+platform,null);
                                        }
                                    }
                                };
                                new ShareHelper(GalsalorWapActivity.this,shareData.getTitle(),shareData.getDescription(),shareData.getUrl(),shareData.getImageUrl()).show(onSharePlatformClickListener);
                            }else{
                                new ShareHelper(GalsalorWapActivity.this,shareData.getTitle(),shareData.getDescription(),shareData.getUrl(),shareData.getImageUrl()).show(Integer.parseInt(platform));
                                if(!TextUtils.isEmpty(pushShareMark)&&"1".equals(pushShareMark)){
                                    MyUserCodeManager.getInstance().shareInSuccessQueryer(GalsalorWapActivity.this,code,platform,null);
                                }
                            }


                        }
                    }
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Shows a three-item menu. Items are matched with endsWith against their own names. Report
     * sends the query without a callback and shows success at once. Reply opens a dialog whose
     * text goes to the page through appComment as AppCommentBean JSON. Cancel only closes the
     * menu.
     */
    public void report(final String commentId) {
        final String[] names = {"回复", "举报", "取消"};

        AlertDialog.Builder builder = new AlertDialog.Builder(GalsalorWapActivity.this);

        builder.setTitle("更多").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                if("举报".endsWith(names[which])){
                    CommentManager.getInstance().reportCommentQuery(GalsalorWapActivity.this,commentId,null);
                    ToastHelper.showToast(GalsalorWapActivity.this, "举报成功");
                }else if("回复".endsWith(names[which])){
                    FeedbackDialog feedbackDialog = new FeedbackDialog(GalsalorWapActivity.this);
                    feedbackDialog.setIssueComment(false);
                    feedbackDialog.setCommentId(commentId);
                    feedbackDialog.setFeedbackTitle("回复评论");
                    feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                        @Override
                        public void onSucceeded(String comment) {
                            AppCommentBean replyCommentBean = new AppCommentBean();
                            replyCommentBean.setCommentId(commentId);
                            replyCommentBean.setContent(comment);
                            appComment(JSON.toJSONString(replyCommentBean));
                        }
                    });
                    feedbackDialog.show();
                }
            }
        });

        //创建并显示对话框
        builder.create().show();
    }

    /**
     * Sends the reply JSON to the page's "appComment" handler and ignores any answer.
     */
    public void appComment(String data) {
        mWebView.callHandler("appComment", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }
    /**
     * Status 0 opens the authentication screen, 1 shows the pending dialog, and 2 queries specs
     * for the stored mBuyRealGoldProduct. Any other value does nothing.
     */
    class UserExtractGoldStatusUiCallback extends ProgressDlgUiCallback<GbResponse<Integer>> {
        private Context mContext;

        public UserExtractGoldStatusUiCallback(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void processResult(GbResponse<Integer> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    switch (gbResponse.getParsedResult().intValue()) {
                        case 0:
                            GalsalorWapActivity.this.startActivity(new Intent(GalsalorWapActivity.this,BullionWithdrawAuthenticationActivity.class));
                            break;
                        case 1:
                            showUserCetificationDoingDialog();
                            break;
                        case 2:
                            RealGoldManager.getInstance().getRealGoldProductSpec(GalsalorWapActivity.this, mBuyRealGoldProduct.getProductId(), mGetRealGoldProductSpecUiCallback);
                            break;

                    }

                } else {
                    ToastHelper.showToast(GalsalorWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * The call button fills the dialer with the same service number that the message shows.
     */
    private void showUserCetificationDoingDialog() {
        new IOSAlertDialog(this).builder().setCancelable(false).setMessage("认证完成才可提金哦，我们会在1工作日内短信反馈结果，请注意查收，如有问题请致电：" + PromptInfoHelper.getServiceNumberPrompt(this)).setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(GalsalorWapActivity.this)));
                startActivity(intent);
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    /**
     * Below API 21, CookieSyncManager must be created before cookies are changed and synced
     * afterwards. From 21 on, flush writes them out instead. Session cookies are removed before
     * the deviceId cookie is set for both domains, and third-party cookies are allowed in this web
     * view.
     */
    private void setCookie(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        } else {
            CookieManager.getInstance();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(".site-a.example", "deviceId=" + AppManager.getDeviceInfo(context));
        cookieManager.setCookie(".site-b.example", "deviceId=" + AppManager.getDeviceInfo(context));
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Created with this activity when the field is set up. The buyLottery handler resets its
     * context before each query. On success it opens BuyYiYuanGouActivity with the returned info.
     */
    private ProgressDlgUiCallback<GbResponse<ActYardInfo>> mActUiCallback = new ProgressDlgUiCallback<GbResponse<ActYardInfo>>(this) {
        @Override
        public void processResult(GbResponse<ActYardInfo> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ActYardInfo actYardInfo = gbResponse.getParsedResult();
                    if (actYardInfo != null) {
                        BuyYiYuanGouActivity.startActivity(GalsalorWapActivity.this, actYardInfo);
                    }
                } else {
                    ToastHelper.showToast(GalsalorWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * One or more cards go on to the extract-status query. An empty array opens
     * AddBankCardActivity. A null array does nothing.
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {
        @Override
        protected void processResult(GbResponse<BankCard[]> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    BankCard[] bankCards = gbResponse.getParsedResult();
                    if (bankCards != null) {
                        if (bankCards.length > 0) {
                            BullionWithdrawManager.getInstance().getUserExtractGoldStatus(GalsalorWapActivity.this, new UserExtractGoldStatusUiCallback(GalsalorWapActivity.this));
                        } else {
                            GalsalorWapActivity.this.startActivity(new Intent(GalsalorWapActivity.this,AddBankCardActivity.class));
                        }
                    }
                } else {
                    ToastHelper.showToast(GalsalorWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * On success it shows the purchase dialog with the stored product's name and the returned
     * specs. The dialog closes on back or on a touch outside it.
     */
    private ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>> mGetRealGoldProductSpecUiCallback = new ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>>(this) {
        @Override
        protected void processResult(GbResponse<ArrayList<RealGoldProductSpec>> response) {
            if (response != null) {
                if (response.isSucc()) {
                    BuyRealGoldDialog buyRealGoldDialog = new BuyRealGoldDialog(GalsalorWapActivity.this);
                    buyRealGoldDialog.setProductName(mBuyRealGoldProduct.getProductName());
                    buyRealGoldDialog.setSpec(response.getParsedResult());
                    buyRealGoldDialog.setCancelable(true);
                    buyRealGoldDialog.setCanceledOnTouchOutside(true);
                    buyRealGoldDialog.show();
                } else {
                    ToastHelper.showToast(GalsalorWapActivity.this, response);
                }
            } else {
                ToastHelper.showToast(GalsalorWapActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Callback for the single-file openFileChooser variants. It is answered and cleared in
     * onActivityResult for RESULT_CODE_ICE_CREAM.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * These two request codes tell onActivityResult which chooser flow a result belongs to, and so
     * which callback field to answer.
     */
    public final static int REQUEST_CODE_LOLIPOP = 1;
    private final static int RESULT_CODE_ICE_CREAM = 2;

    protected WebChromeClient generateWebChromeClient(){
        return new WebChromeClient() {


            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_CODE_ICE_CREAM);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // This overload accepts any file type, while the other two ask only for images.
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), RESULT_CODE_ICE_CREAM);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        RESULT_CODE_ICE_CREAM);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams        fileChooserParams) {


                // make sure there is no existing message
                if (mFilePathCallback != null) {
                    // Answers any earlier pending request with null so that page is not left
                    // waiting before the new callback replaces it.
                    mFilePathCallback.onReceiveValue(null);
                }

                // save the new one
                mFilePathCallback = filePathCallback;

                // create a photo intent
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // ensure there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                    // create a file to save the photo
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        // error occurred creating the File
                        Log.e(TAG, "Unable to create Image File", ex);
                    }

                    // continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera writes into this file through EXTRA_OUTPUT. Its path is
                        // remembered because the camera result usually carries no data.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        // If no file could be created, the camera option is dropped and only the
                        // image picker is offered.
                        takePictureIntent = null;
                    }
                }


                // create a file chooser intent

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");


                // set the intents in the chooser
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The chooser lists the image picker as its main intent and adds the camera as an
                // extra choice. The array is empty when no camera app is found.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, REQUEST_CODE_LOLIPOP);

                // Returning true takes over the request, so mFilePathCallback must always be
                // answered later in onActivityResult.
                return true;


            }

        };
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_LOLIPOP:
                Uri[] results = null;

                // check that the response is a good one

                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, a result with no data string means the camera was used, so
                    // the saved photo path is returned. Otherwise the picked URI is returned. A
                    // cancel leaves results as null, and the callback still gets that null.
                    if (intent == null || intent.getDataString() == null) {
                        // if there is not data, then we may have taken a photo
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;

                break;
            case RESULT_CODE_ICE_CREAM:
                Uri uri = null;
                if (intent != null) {
                    uri = intent.getData();
                }
                // Sends the picked URI, or null when the result has no intent, and clears the
                // field so the next chooser starts clean.
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
                break;
            default:
                break;
        }

    }
}
