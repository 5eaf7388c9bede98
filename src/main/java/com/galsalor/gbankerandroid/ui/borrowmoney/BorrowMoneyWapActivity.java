/*
 * Hosts a bridge-enabled WebView that loads a URL passed in the launching Intent and lets the page
 * call named native handlers set up in registerHandler. Most handlers check login, then chain
 * server queries through ProgressDlgUiCallback subclasses; each step opens the next screen or
 * query on success, and every one shows a no-network toast when the response is null. The fields
 * url, isReload and isGalsalorUrl are shared by the WebView client, the handlers, onStart and the
 * back-key logic. Login redirects and load errors set isReload, so the page reloads on the next
 * onStart and the next back press tries to step back two history entries. mBuyRealGoldProduct
 * carries the chosen product across the real-gold query chain.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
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
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.FeedbackDialog;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.realgold.BuyRealGoldDialog;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouActivity;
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
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BorrowMoneyWapActivity extends BaseActivity {
    /**
     * Intent extra key shared by startActivity, which writes the URL, and getBundleData, which
     * reads it back into url.
     */
    private static final String BUNDLE_ARG_KEY_WAP_URL = "wapUrl";

    /**
     * Starts this activity.
     *
     * @param context the context
     * @param WapUrl  the wap url or null.
     */
    public static void startActivity(Context context, @Nullable String WapUrl) {
        // A null or empty URL is accepted here. initData and onStart then skip loading, so the
        // page stays blank.
        Intent intent = new Intent(context, BorrowMoneyWapActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_WAP_URL, WapUrl);
        context.startActivity(intent);
    }

    /**
     * Address to load and reload. It starts as the Intent value. onPageFinished replaces it with
     * each finished page unless that page is a bundled asset or its address ends with the current
     * value, so onStart reloads the last real page.
     */
    private String url;

    /**
     * Bound by BorrowMoneyWapActivity$$ViewInjector from R.id.webViewShare and nulled in
     * onDestroy. That is why dispatchKeyEvent and the delayed history clear check it for null.
     */
    @InjectView(R.id.webViewShare)
    BridgeWebView mWebView; // 自定义的 WebView

    /**
     * True while the last finished page's host is one of the product's own sites. startApp and
     * userInfo refuse to act when it is false. It starts true, so a call that arrives before the
     * first onPageFinished is allowed.
     */
    private boolean isGalsalorUrl = true;

    /**
     * Title of the last finished page. It also serves as the share title in getHeadLinesTitle.
     */
    String mTitle;
    /**
     * Retry view. onReceivedError reveals it and the retry tap hides it again.
     */
    @InjectView(R.id.reload)
    View mReload;

    /**
     * Set whenever the user is sent to LoginActivity or a load fails. While it is set, onStart
     * reloads url and the next back press tries to go back two entries. Only a back press while
     * the WebView can go back clears it, so every onStart reloads until then.
     */
    private boolean isReload = false;

    /**
     * Last step of the buyLottery handler. A successful response with a non-null ActYardInfo opens
     * BuyYiYuanGouActivity. A failed response is shown as a toast, and a null one as a no-network
     * toast.
     */
    private ProgressDlgUiCallback<GbResponse<ActYardInfo>> mActUiCallback = new ProgressDlgUiCallback<GbResponse<ActYardInfo>>(this) {

        @Override
        public void processResult(GbResponse<ActYardInfo> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    ActYardInfo depositGold = gbResponse.getParsedResult();
                    if (null != depositGold) {
                        BuyYiYuanGouActivity.startActivity (BorrowMoneyWapActivity.this, depositGold);
                    }
                } else {
                    ToastHelper.showToast(BorrowMoneyWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain the webViewShare and reload views, which the ViewInjector looks
        // up as required views.
        return R.layout.activity_galsalor_wap;
    }

    @Override
    protected int getMenuId() {
        // Menu that supplies action_check_rules, handled in onOptionsItemSelected.
        return R.menu.menu_view_rules;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_check_rules:
                // Opens a fixed FAQ page in a separate GalsalorWapActivity rather than in this
                // WebView.
                GalsalorWapActivity.startActivity(this, "https://static02.app.example/static/html/app/faq/loan.html");
                break;
            default:
                break;
        }

        // Every item, including the one handled above, still reaches the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (null != bundle) {
            // A missing extra leaves url null, which initData and onStart treat as nothing to
            // load.
            url = bundle.getString(BUNDLE_ARG_KEY_WAP_URL);
        }
    }

    @Override
    public void initView() {
        initWebView();
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(url)) {
            // The stored URL always goes through StringUtil.url2urlForUserInfo before loading:
            // here, in onStart and on the retry tap.
            mWebView.loadUrl(StringUtil.url2urlForUserInfo(this, url)); // 加载 url
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads after a return from login or after a load error. Without the isReload test,
        // every return to the activity would reload the page.
        if (!TextUtils.isEmpty(url) && isReload) {
            mWebView.loadUrl(StringUtil.url2urlForUserInfo(this, url)); // 加载 url
        }
    }

    private void initWebView() {
        // Installs a plain WebChromeClient; onDestroy removes it again.
        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = mWebView.getSettings(); // 获取WebView Settings
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);   // 设置缓冲大小，8M
        // The cache sits in an app-private directory obtained with getDir("cache"), which Android
        // creates with an app_ prefix.
        String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);// 设置缓存路径
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // The cache mode is chosen once, at setup. Online, pages follow their HTTP cache headers.
        // Offline, pages come from the cache first and fall back to the network. A later
        // connectivity change does not switch the mode.
        if (NetworkHelper.networkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则从本地获取，即离线加载
        }

        // DefaultHandler receives bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        // 设置客户端，以便处理通知，请求事件
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            // On a load error, the failing page is replaced by the bundled network-warning page,
            // isReload is set and the retry view is shown. The retry tap loads the failing URL,
            // not url. It also hides the retry view and clears history one second later.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("file:///android_asset/network_warning.htm");
                // With the warning page on top of history, the next back press tries to skip two
                // entries, and onStart reloads url. url is unchanged here because onPageFinished
                // never records asset pages.
                isReload = true;
                mReload.setVisibility(View.VISIBLE);
                mReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.loadUrl(StringUtil.url2urlForUserInfo(BorrowMoneyWapActivity.this, failingUrl)); // 加载 url
                        mReload.setVisibility(View.GONE);
                        clearWebViewHistory();
                    }
                });

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The leading dot lets one suffix test match the bare domain and its subdomains
                // but not a host that merely shares trailing letters. For suffix .s.t, host s.t
                // becomes .s.t and matches, while xs.t becomes .xs.t and fails. A URL with no host
                // gives .null and fails every test.
                String host = "." + Uri.parse(url).getHost();
                // The product's own sites, and the static site of the borrow start page (MineFragment)
                isGalsalorUrl = host.endsWith(".site-a.example") || host.endsWith(".site-b.example")
                        || host.endsWith(".app-vendor.example");

                // Notifies the page's clientIsReady handler after every finished load, including
                // the warning page.
                clientIsReady("I,m ready!");

                // Only a non-empty title replaces the toolbar title, so a page without one keeps
                // the previous title.
                mTitle = view.getTitle();
                if (null != mTitle && !"".equals(mTitle)) {
                    setToolbarTitle(mTitle);
                }
                // Asset pages are never recorded, and a URL that ends with the current value
                // leaves it unchanged. Otherwise url follows navigation, so a later onStart
                // reloads the page the user was on.
                if (!url.startsWith("file:///android_asset/") && !url.endsWith(BorrowMoneyWapActivity.this.url)) {
                    BorrowMoneyWapActivity.this.url = url;
                }
            }
        });

        // Registers every native handler the page can call, once per activity.
        registerHandler();

        mWebView.send("hello");

    }

    private void registerHandler() {
        // Opens the customer-service chat. For a stored user, the phone number serves as the
        // customized ID and as both the tel and name client fields. Without user info, the chat
        // intent is built with no client data.
        mWebView.registerHandler("startCustomService", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                UserInfo userInfo = LoginStorage.getUserInfo(BorrowMoneyWapActivity.this);
                if (null != userInfo) {
                    clientInfo.put("tel", userInfo.getPhone());// 用户电话.
                    clientInfo.put("name", userInfo.getPhone());// 用户电话或名字.

                    //传入自定义的参数
                    Intent intent = new MQIntentBuilder(BorrowMoneyWapActivity.this)
                            .setCustomizedId(userInfo.getPhone())
                            .setClientInfo(clientInfo)
                            .build();
                    startActivity(intent);

                } else {
                    Intent intent = new MQIntentBuilder(BorrowMoneyWapActivity.this).build();
                    startActivity(intent);
                }
            }
        });

        mWebView.registerHandler("getMsgCount", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                //获取未读消息
                if (null != function) {
                    // The answer is sent from the SDK callback, not from this method, and both
                    // outcomes answer the page.
                    MQManager.getInstance(BorrowMoneyWapActivity.this).getUnreadMessages(new OnGetMessageListCallback() {
                        @Override
                        public void onSuccess(List<MQMessage> messageList) {
                            // 获取未读消息成功
                            UnReadMsgCountBean msgBean = new UnReadMsgCountBean();
                            // A list of 3 messages answers 3. A null list, an empty list or a
                            // failure answers 0.
                            if (null != messageList && messageList.size() > 0) {
                                msgBean.unReadMsgCount = messageList.size();
                            } else {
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

        mWebView.registerHandler("startApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                StartAppBean startAppBean = JSON.parseObject(data, StartAppBean.class);
                // Does nothing unless the current page is on one of the product's own sites and
                // the data parsed. Names are trimmed, and nulls stay null.
                if (!isGalsalorUrl || null == startAppBean) {
                    return;
                }
                startApp(startAppBean.getPackageName(), safeTrim(startAppBean.getPageName()), safeTrim(startAppBean.getParams()), safeTrim(startAppBean.getUrl()));
            }
        });
        mWebView.registerHandler("openUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                OpenUrlBean openUrlBean = JSON.parseObject(data, OpenUrlBean.class);
                // There is no site check here; openUrl itself requires login for the app's own
                // scheme. A null bean throws inside openUrl's try block and ends in its failure
                // toast.
                openUrl(openUrlBean);
            }
        });
        mWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers 0 and shows the login prompt when logged out, and 1 when logged in. The
                // answer goes out at once and does not wait for the login to finish.
                LoginStatusBean statusBean = new LoginStatusBean();
                if (!LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    showLoginDialog();
                    statusBean.loginStatus = "0";
                } else {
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
        mWebView.registerHandler("screenshotShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                screenshotShare(data);
            }
        });
        mWebView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LoginManager.getInstance().logout(BorrowMoneyWapActivity.this);
            }
        });
        mWebView.registerHandler("kickout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Shows the server's kick-out message. Confirming logs out and restarts
                // MainActivity; dismissing does nothing.
                KickoutData kickoutData = JsonUtil.getObject(data, KickoutData.class);
                //排他登录
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.getInstance().logout(BorrowMoneyWapActivity.this);
                        Intent mainActivityIntent = new Intent(BorrowMoneyWapActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one
                        // included, so back cannot return to the logged-out page.
                        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainActivityIntent);
                    }
                };
                IOSDialogHelper.show(BorrowMoneyWapActivity.this, null, kickoutData.getMsg(), listener, null);
            }
        });
        mWebView.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ShowToastBean showToastBean = JsonUtil.getObject(data, ShowToastBean.class);
                ToastHelper.showToast(BorrowMoneyWapActivity.this, showToastBean.getMsg());
            }
        });
        mWebView.registerHandler("showAlert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ShowToastBean showToastBean = JsonUtil.getObject(data, ShowToastBean.class);
                // Uses the same payload as showToast but shows it in a dialog with no button
                // listeners.
                IOSDialogHelper.show(BorrowMoneyWapActivity.this, null, showToastBean.getMsg(), null, null);
            }
        });
        mWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                share(data);
            }
        });
        mWebView.registerHandler("clientGoldPrice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != function) {
                    GoldPrice goldPriceBean = new GoldPrice();
                    // Answers with the cached gold price and the stored server_time preference, or
                    // 0 when that preference was never stored.
                    goldPriceBean.setPrice(GoldPriceCache.getGoldPrice(BorrowMoneyWapActivity.this));
                    goldPriceBean.setServerTime(PreferenceHelper.getUserPref(BorrowMoneyWapActivity.this, "server_time", 0L));
                    function.onCallBack(JSON.toJSONString(goldPriceBean));
                }
            }
        });
        mWebView.registerHandler("userInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != function) {
                    UserInfo userInfo = LoginStorage.getUserInfo(BorrowMoneyWapActivity.this);
                    // Session ID and phone go only to pages on the product's own sites. Any other
                    // page, or a logged-out user, gets an empty UserInfoBean.
                    if (null != userInfo && isGalsalorUrl) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setVersion("3.11.0");
                        userInfoBean.setSessionID(userInfo.getSessionId());
                        userInfoBean.setTelephone(userInfo.getPhone());
                        function.onCallBack(JSON.toJSONString(userInfoBean));
                    } else {
                        function.onCallBack(JSON.toJSONString(new UserInfoBean()));
                    }
                }
            }
        });
        mWebView.registerHandler("issueComment", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction callBackFunction) {
                // Opens FeedbackDialog titled from the data. The entered text returns through this
                // call's own callback, wrapped as a serialized Content. Unparseable data shows
                // nothing.
                final ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);
                if (null != replyCommentBean) {
                    final FeedbackDialog feedbackDialog = new FeedbackDialog(BorrowMoneyWapActivity.this);
                    feedbackDialog.setIssueComment(true);
                    feedbackDialog.setCanceledOnTouchOutside(true);
                    feedbackDialog.setFeedbackTitle(replyCommentBean.getTitle());
                    feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                        @Override
                        public void onSucceeded(String data) {
                            // call web
                            Content content = new Content();
                            content.setContent(data);
                            callBackFunction.onCallBack(JSON.toJSONString(content));
                        }
                    });
                    feedbackDialog.show();
                }
            }
        });
        mWebView.registerHandler("apReport", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction callBackFunction) {
                final ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);
                if (null != replyCommentBean) {
                    // Opens the reply/report menu for the given comment ID.
                    report(replyCommentBean.getCommentId());
                }
            }
        });

        mWebView.registerHandler("replyComment", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // Unlike issueComment, the reply text is pushed to the page through the separate
                // replyCommentAppCallBack handler, not through this call's callback.
                final ReplyCommentBean replyCommentBean = JsonUtil.getObject(data, ReplyCommentBean.class);

                final FeedbackDialog feedbackDialog = new FeedbackDialog(BorrowMoneyWapActivity.this);
                feedbackDialog.setIssueComment(false);
                feedbackDialog.setCommentId(replyCommentBean.getCommentId());
                feedbackDialog.setFeedbackTitle("回复评论");

                feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                    @Override
                    public void onSucceeded(String data) {
                        // call web
                        replyCommentAppCallBack(data);
                    }
                });
                feedbackDialog.show();
            }
        });
        mWebView.registerHandler("shiftGold", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Chain with trade type 1: eligibility check, then gotoPage, then the deposit-info
                // query, ending in AddDepositGoldActivity. A negative depositType is ignored.
                // Logged-out users go to login with isReload set.
                DepositBean deposit = JSON.parseObject(data, DepositBean.class);
                int depositType = deposit.getDepositType();
                if (depositType >= 0) {
                    if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(BorrowMoneyWapActivity.this, depositType, 1,
                                new ListUserCanBuyDepositGoldUiCallback(BorrowMoneyWapActivity.this, 1, depositType));
                    } else {
                        isReload = true;
                        Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mWebView.registerHandler("buyGold", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Same chain as shiftGold but with trade type 2, ending in BuyGoldActivity.
                DepositBean deposit = JSON.parseObject(data, DepositBean.class);
                int depositType = deposit.getDepositType();
                if (depositType >= 0) {
                    if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                        DepositManager.getInstance().listUserCanBuyDepositGold(BorrowMoneyWapActivity.this, depositType, 2,
                                new ListUserCanBuyDepositGoldUiCallback(BorrowMoneyWapActivity.this, 2, depositType));
                    } else {
                        isReload = true;
                        Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mWebView.registerHandler("buyFinance", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Finance chain: there is no depositType range check here. Trade type 0 goes
                // through checkUserCanInvestFinanceQuery, then gotoPage1, ending in
                // BuyFinancialActivity.
                DepositBean deposit = JSON.parseObject(data, DepositBean.class);
                int depositType = deposit.getDepositType();
                if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    DepositManager.getInstance().checkUserCanInvestFinanceQuery(BorrowMoneyWapActivity.this, depositType, 0,
                            new CheckUserCanInvestFinanceUiCallback(BorrowMoneyWapActivity.this, 0, depositType));
                } else {
                    isReload = true;
                    Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mWebView.registerHandler("buyLottery", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                ActYardInfo actYardInfo = JSON.parseObject(data, ActYardInfo.class);
                if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    // mActUiCallback is one shared instance, and its context is set to this
                    // activity again before each query.
                    mActUiCallback.setContext(BorrowMoneyWapActivity.this);
                    ActManager.getInstance().actYardInfoQuery(BorrowMoneyWapActivity.this, actYardInfo.getLotteryActId(), mActUiCallback);
                } else {
                    isReload = true;
                    Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mWebView.registerHandler("buyRealGold", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                BuyRealGoldProduct buyRealGoldProduct = JSON.parseObject(data, BuyRealGoldProduct.class);
                if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    if (null != buyRealGoldProduct) {
                        // Kept in a field because the chain of bank cards, extract status and
                        // product spec needs its ID and name several callbacks later. A second
                        // call before the chain ends overwrites it.
                        mBuyRealGoldProduct = buyRealGoldProduct;
                        BankManager.getInstance().queryMybankCards(BorrowMoneyWapActivity.this, mUpdateBankCardsCallback);
                    }
                } else {
                    isReload = true;
                    Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mWebView.registerHandler("borrowMoney", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    // Logged-in users go straight to MyBorrowMoneyActivity. Logged-out users go to
                    // login with isReload set.
                    MyBorrowMoneyActivity.startActivity(BorrowMoneyWapActivity.this);
                } else {
                    isReload = true;
                    Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Dispatches a share request from the page. Type 1 shares by code, requiring login only when
     * needLogin is 1. Type 2 shares a screenshot, with the platform field as the target. Any other
     * type, or data that parses to null, does nothing.
     */
    public void share(String data) {
        ShareBean shareBean = JSON.parseObject(data, ShareBean.class);
        if (null != shareBean) {
            switch (shareBean.getType()) {
                case 1:
                    if ("1".equals(shareBean.getNeedLogin())) {
                        if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                            share(shareBean.getCode(), shareBean.getPlatform(), shareBean.getPushShareMark());
                        } else {
                            showLoginDialog();
                        }
                    } else {
                        share(shareBean.getCode(), shareBean.getPlatform(), shareBean.getPushShareMark());
                    }
                    break;
                case 2:
                    screenshotShare(shareBean.getPlatform());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Trims but passes null through, so startApp can test for emptiness itself.
     */
    private static String safeTrim(String s) {
        return null == s ? null : s.trim();
    }

    /**
     * Pushes data to the page's replyCommentAppCallBack handler and ignores the page's reply.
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

    /**
     * Called from onPageFinished; the page's reply is ignored.
     */
    public void clientIsReady(String data) {
        mWebView.callHandler("clientIsReady", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Fetches the share info for the code. GetMyUserGetUserCodeUICallback then shows the share UI
     * and optionally reports the share.
     */
    public void share(String code, String platform, String pushShareMark) {
        MyUserCodeManager.getInstance().getWapShareInfo(BorrowMoneyWapActivity.this, code, new GetMyUserGetUserCodeUICallback(
                BorrowMoneyWapActivity.this, code, platform, pushShareMark));
    }

    /**
     * An empty platform opens the platform picker. Otherwise the string is parsed as an int and
     * passed to show, so 2 becomes show(2). An IOException while saving the screenshot ends in a
     * failure toast.
     */
    public void screenshotShare(String platform) {
        try {
            if (TextUtils.isEmpty(platform)) {
                String filePath = screenshotWebview();
                new ShareHelper(BorrowMoneyWapActivity.this, filePath).show();
            } else {
                String filePath = screenshotWebview();
                new ShareHelper(BorrowMoneyWapActivity.this, filePath).show(Integer.parseInt(platform));
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showToast(BorrowMoneyWapActivity.this, "分享失败");
        }

    }

    private String screenshotWebview() throws IOException {
        // Every screenshot overwrites the same Screenshot.jpg under AppConsts.Env.ROOT_CAMERA. The
        // path is returned for ShareHelper.
        String filePath = AppConsts.Env.ROOT_CAMERA + File.separator + "Screenshot.jpg";
        ImageUtils.saveImageToSD(BorrowMoneyWapActivity.this, filePath, Screenshot.getBitmapScreenshot(mWebView), 100);
        return filePath;
    }

    /**
     * Asks the page for a description, then shares it with mTitle and the current URL without its
     * query string.
     */
    private void getHeadLinesTitle() {
        mWebView.callHandler("getHeadLinesTitle", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                // Overwrites url with the WebView's current address.
                url = mWebView.getUrl().toString();
                if (null != url) {
                    // Splitting on ? keeps the part before the query: p/a?x=1 gives p/a, and a URL
                    // without ? is kept whole.
                    String[] titles = url.split("\\?");
                    new ShareHelper(BorrowMoneyWapActivity.this, mTitle, data, titles[0]).show();
                }
            }
        });
    }

    /**
     * Asks the page for share parameters and opens the share UI with them. Data that parses to
     * null shows nothing.
     */
    private void getShareParams() {
        mWebView.callHandler("getShareParams", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                ShareData shareData = JSON.parseObject(data, ShareData.class);
                if (null != shareData) {
                    new ShareHelper(BorrowMoneyWapActivity.this, shareData.getTitle(), shareData.getDescription(), shareData.getUrl(), shareData.getImageUrl()).show();
                }
            }
        });
    }

    /**
     * The page may send a JSON object with title, message and telephone. Each one that is missing
     * or empty falls back to a default.
     */
    public void callServicePhone(String data) {
        String title = null;
        String message = null;
        String telephone = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // optString returns an empty string for a missing key, so the TextUtils checks
                // below catch both missing and empty values.
                title = jsonObject.optString("title");
                message = jsonObject.optString("message");
                telephone = jsonObject.optString("telephone");
            }
            if (TextUtils.isEmpty(title)) {
                title = "拨打示例应用客服电话";
            }
            if (TextUtils.isEmpty(message)) {
                message = String.format(Locale.CHINA, PromptInfoHelper.getCustomerServiceTimePrompt(BorrowMoneyWapActivity.this));
            }
            if (TextUtils.isEmpty(telephone)) {
                telephone = PromptInfoHelper.getServiceNumberPrompt(BorrowMoneyWapActivity.this);
            }

            final String phone = telephone;
            new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setCancelable(false).setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 取消
                }
            }).show();
        } catch (JSONException e) {
            // Malformed JSON restarts with null. That skips parsing, so the retry cannot throw
            // again and shows all defaults.
            callServicePhone(null);
        }
    }

    /**
     * Only shows the login prompt and reports nothing back.
     */
    public void login() {
        if (!LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
            showLoginDialog();
        }
    }

    /**
     * Links with the app's own scheme need login and open as a VIEW intent in a new task, with
     * orderNo copied from the params' orderID when present. Any other URL opens in a new instance
     * of this activity. Any exception, such as a null bean or URL or no app for the link, ends in
     * a toast.
     */
    public void openUrl(OpenUrlBean openUrlBean) {
        try {
            if (openUrlBean.getUrl().startsWith("galsalor://")) {
                if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlBean.getUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    if (!TextUtils.isEmpty(openUrlBean.getParams())) {
                        Order order = JSON.parseObject(openUrlBean.getParams(), Order.class);
                        if (null != order && !TextUtils.isEmpty(order.getOrderID())) {
                            intent.putExtra("orderNo", order.getOrderID());
                        }
                    }

                    startActivity(intent);
                } else {
                    showLoginDialog();
                }
            } else {
                startActivity(BorrowMoneyWapActivity.this, openUrlBean.getUrl());
            }
        } catch (Exception e) {
            ToastHelper.showToast(BorrowMoneyWapActivity.this, "无法打开链接");
        }
    }

    private void startApp(String packageName, String activity, String params, String url) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Targets an explicit component by the package and class names the page supplied.
            intent.setClassName(packageName, activity);
            HashMap<String, String> args = new HashMap<String, String>();
            if (!TextUtils.isEmpty(params)) {
                // Parses params such as a=12&b=x&c=1=2&d=. a becomes int extra 12 and b string
                // extra x. c and d are dropped because they do not split into exactly two parts. A
                // repeated key keeps its last value.
                String[] strArray = params.split("&");
                if (null != strArray) {
                    for (String str : strArray) {
                        String[] temp = str.split("=");
                        if (null != temp && temp.length == 2) {
                            args.put(temp[0], temp[1]);
                        }
                    }
                }
                Iterator<String> iter = args.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = args.get(key);
                    try {
                        // A value that parses as an int goes in as an int. Anything else,
                        // including a number beyond int range, goes in as a string.
                        int valInt = Integer.parseInt(val);
                        bundle.putInt(key, valInt);
                    } catch (Exception e) {
                        bundle.putString(key, val);
                    }
                }
            }

            if (null != bundle) {
                intent.putExtras(bundle);
            }

            startActivity(intent);
        } catch (Exception e) {
            // When the component cannot be started, falls back to a VIEW intent for url. With no
            // url, nothing happens.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

    }

    /**
     * Non-cancelable login prompt. Cancel only closes it.
     */
    private void showLoginDialog() {
        new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setCancelable(false).setMessage("您尚未登录，请登录后参加活动")
                .setPositiveButton("去登录", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 确定
                        isReload = true;
                        // isReload is set first, so the page reloads when this activity starts
                        // again after login.
                        Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取消
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // The page is blanked and loading stopped before both clients are removed, so no
            // client callback reaches the activity during destroy.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            // Nulling the field lets dispatchKeyEvent and the delayed history clear see that the
            // WebView is gone.
            mWebView = null;

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on key release only. Other keys, and back when there is no WebView, take
        // the framework path.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (KeyEvent.ACTION_UP == event.getAction())
                && (mWebView != null)) {
            if (mWebView.canGoBack()) {
                // After a load error or login redirect, one press goes back two entries: history
                // A, failing page, warning page returns straight to A. If two steps are
                // impossible, the activity's own back handling runs, bypassing this class's
                // onBackPressed. An empty history list consumes the press.
                if (isReload) {
                    isReload = false;
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    if (mWebBackForwardList.getSize() > 0) {
                        if (mWebView.canGoBackOrForward(-2)) {
                            mWebView.goBackOrForward(-2);
                            return true;
                        } else {
                            super.onBackPressed();
                            return true;
                        }
                    }
                    return true;
                } else {
                    mWebView.goBack();
                    return true;
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same back logic as dispatchKeyEvent, for back presses that arrive here instead.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            if (isReload) {
                isReload = false;
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                if (mWebBackForwardList.getSize() > 0) {
                    if (mWebView.canGoBackOrForward(-2)) {
                        mWebView.goBackOrForward(-2);
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void clearWebViewHistory() {
        // Runs 1000 ms after the retry tap. It then clears the WebView history and its cache,
        // including disk files.
        mWebView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed within that second, and onDestroy nulls
                        // mWebView.
                        if (null != mWebView) {
                            mWebView.copyBackForwardList();
                            mWebView.clearHistory();
                            mWebView.clearCache(true);
                        }
                    }
                }, 1000);
    }

    /**
     * Fetches the deposit info and hands the trade type to ListDepositIUiCallbacks, which picks
     * the screen. Logged-out users go to login with isReload set.
     */
    private void gotoPage(int depositType, int tradeType) {
        if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
            DepositGoldManager.getInstance().getDepositInfoQuery(BorrowMoneyWapActivity.this, depositType, new ListDepositIUiCallbacks(BorrowMoneyWapActivity.this, tradeType));
        } else {
            isReload = true;
            Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fetches the deposit info for the finance chain; GetDepositMoneyInfoQueryUiCallback then
     * opens BuyFinancialActivity.
     */
    private void gotoPage1(int depositType, int tradeType) {
        if (LoginManager.getInstance().isLoggedIn(BorrowMoneyWapActivity.this)) {
            DepositGoldManager.getInstance().getDepositInfoQuery(BorrowMoneyWapActivity.this, depositType,
                    new GetDepositMoneyInfoQueryUiCallback(BorrowMoneyWapActivity.this));
        } else {
            isReload = true;
            Intent intent = new Intent(BorrowMoneyWapActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows a three-item menu for a comment. Report fires the report query with no callback and
     * shows a success toast at once, without waiting for a result. Reply opens FeedbackDialog and
     * sends the text to the page through appComment as a serialized AppCommentBean. Cancel only
     * closes the menu.
     */
    public void report(final String commentId) {
        final String[] names = new String[]{"回复", "举报", "取消"};
        new AlertDialog.Builder(BorrowMoneyWapActivity.this)
                .setTitle("更多")
                .setItems(names, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped label is matched against the report and reply labels to pick
                        // the action.
                        if ("举报".endsWith(names[which])) {
                            CommentManager.getInstance().reportCommentQuery(BorrowMoneyWapActivity.this, commentId, null);
                            ToastHelper.showToast(BorrowMoneyWapActivity.this, "举报成功");
                        } else if ("回复".endsWith(names[which])) {
                            final FeedbackDialog feedbackDialog = new FeedbackDialog(BorrowMoneyWapActivity.this);
                            feedbackDialog.setIssueComment(false);
                            feedbackDialog.setCommentId(commentId);
                            feedbackDialog.setFeedbackTitle("回复评论");

                            feedbackDialog.setOnSucceedListener(new FeedbackDialog.OnSucceedListener() {
                                @Override
                                public void onSucceeded(String data) {
                                    // call web
                                    AppCommentBean replyCommentBean = new AppCommentBean();
                                    replyCommentBean.setCommentId(commentId);
                                    replyCommentBean.setContent(data);
                                    appComment(JSON.toJSONString(replyCommentBean));
                                }
                            });
                            feedbackDialog.show();
                        }
                    }
                }).show();
    }

    /**
     * Pushes the reply to the page's appComment handler and ignores the page's answer.
     */
    public void appComment(String data) {
        mWebView.callHandler("appComment", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * Final step of shiftGold and buyGold. tradeType 1 opens AddDepositGoldActivity and 2 opens
     * BuyGoldActivity. Any other value, or a null Deposit, does nothing.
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
                                AddDepositGoldActivity.startActivity(BorrowMoneyWapActivity.this, deposit);
                                break;
                            case 2:
                                BuyGoldActivity.startActivity(BorrowMoneyWapActivity.this, deposit);
                                break;
                            default:
                                break;
                        }

                    }
                } else {
                    ToastHelper.showToast(BorrowMoneyWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Eligibility check for shiftGold and buyGold. Success continues to gotoPage with the stored
     * types. A refusal shows the server message in a dialog with only an OK button.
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
                    new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false)
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // 取消
                                }
                            }).show();

                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Eligibility check for buyFinance. Success continues to gotoPage1, and a refusal shows the
     * server message in an OK-only dialog.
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
                    new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false)
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // 取消
                                }
                            }).show();

                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Routes buyRealGold by the user's verification status. 0 opens identity verification, 1 shows
     * the under-review dialog, and 2 queries the spec for mBuyRealGoldProduct. Other values do
     * nothing.
     */
    class UserExtractGoldStatusUiCallback extends ProgressDlgUiCallback<GbResponse<Integer>> {
        private Context mContext;

        public UserExtractGoldStatusUiCallback(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void processResult(GbResponse<Integer> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    int result = gbResponse.getParsedResult();
                    switch (result) {
                        case 0:
                            // 0=没有完成实名认证
                            startActivity(new Intent(BorrowMoneyWapActivity.this, BullionWithdrawAuthenticationActivity.class));
                            break;
                        case 1:
                            // 1=完成实名认证，实名认证审核中
                            showUserCetificationDoingDialog();
                            break;
                        case 2:
                            // 2=完成实名认证，实名认证已通过
                            RealGoldManager.getInstance().getRealGoldProductSpec(BorrowMoneyWapActivity.this, mBuyRealGoldProduct.getProductId(), mGetRealGoldProductSpecUiCallback);
                            break;
                    }
                } else {
                    ToastHelper.showToast(BorrowMoneyWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Tells the user that verification is under review and offers to dial the service number,
     * which is looked up again when the button is tapped.
     */
    private void showUserCetificationDoingDialog() {
        new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setCancelable(false)
                .setMessage("认证完成才可提金哦，我们会在1工作日内短信反馈结果，请注意查收，如有问题请致电：" + PromptInfoHelper.getServiceNumberPrompt(this))
                .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(BorrowMoneyWapActivity.this)));
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 取消
            }
        }).show();
    }

    /**
     * Product chosen by the last buyRealGold call. UserExtractGoldStatusUiCallback and
     * mGetRealGoldProductSpecUiCallback read it.
     */
    private BuyRealGoldProduct mBuyRealGoldProduct;

    /**
     * First step after buyRealGold. At least one bank card continues to the extract-gold status
     * check, no cards opens AddBankCardActivity, and a null array does nothing.
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback
            = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {

        @Override
        protected void processResult(GbResponse<BankCard[]> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    BankCard[] bankCards = gbResponse.getParsedResult();
                    if (null != bankCards) {
                        if (bankCards.length > 0) {
                            BullionWithdrawManager.getInstance().getUserExtractGoldStatus(BorrowMoneyWapActivity.this, new UserExtractGoldStatusUiCallback(BorrowMoneyWapActivity.this));
                        } else {
                            startActivity(new Intent(BorrowMoneyWapActivity.this, AddBankCardActivity.class));
                        }
                    }
                } else {
                    ToastHelper.showToast(BorrowMoneyWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Last step of buyRealGold: shows BuyRealGoldDialog with the product name and the returned
     * specs. Back or an outside tap dismisses it.
     */
    private ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>> mGetRealGoldProductSpecUiCallback = new ProgressDlgUiCallback<GbResponse<ArrayList<RealGoldProductSpec>>>(BorrowMoneyWapActivity.this) {
        @Override
        protected void processResult(GbResponse<ArrayList<RealGoldProductSpec>> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    BuyRealGoldDialog buyRealGoldDialog = new BuyRealGoldDialog(BorrowMoneyWapActivity.this);
                    buyRealGoldDialog.setProductName(mBuyRealGoldProduct.getProductName());
                    buyRealGoldDialog.setSpec(gbResponse.getParsedResult());
                    buyRealGoldDialog.setCancelable(true);
                    buyRealGoldDialog.setCanceledOnTouchOutside(true);
                    buyRealGoldDialog.show();
                } else {
                    ToastHelper.showToast(BorrowMoneyWapActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Final step of buyFinance: opens BuyFinancialActivity with the returned Deposit, or shows a
     * refusal in an OK-only dialog.
     */
    class GetDepositMoneyInfoQueryUiCallback extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public GetDepositMoneyInfoQueryUiCallback(Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    Deposit depositMoneyInfo = gbResponse.getParsedResult();

                    if (null != depositMoneyInfo) {
                        BuyFinancialActivity.startActivity(BorrowMoneyWapActivity.this, depositMoneyInfo);
                    }
                } else {
                    new IOSAlertDialog(BorrowMoneyWapActivity.this).builder().setTitle(gbResponse.getMsg()).setCancelable(false)
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // 取消
                                }
                            }).show();
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Receives the share info for share(code, platform, pushShareMark). An empty platform or 0
     * opens the picker and reports only after the user picks. Any other value is parsed as the
     * platform ID, shown directly and reported at once. Reporting needs pushShareMark 1. A failed
     * response shows nothing.
     */
    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        String code;
        String platform;
        String pushShareMark;

        public GetMyUserGetUserCodeUICallback(Context context, String code, String platform, String pushShareMark) {
            super(context, true);
            this.code = code;
            this.platform = platform;
            this.pushShareMark = pushShareMark;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    MyUserCode myUserCode = gbResponse.getParsedResult();
                    if (null != myUserCode) {
                        ShareData shareData = myUserCode.getShareData();
                        if (null != shareData) {
                            if (TextUtils.isEmpty(platform) || "0".equals(platform)) {
                                ShareHelper.OnSharePlatformClickListener listener = new ShareHelper.OnSharePlatformClickListener() {
                                    @Override
                                    public void onPlatformClick(int platform) {
                                        if (!TextUtils.isEmpty(pushShareMark) && "1".equals(pushShareMark)) {
                                            // The picked platform number is sent as text, so 3
                                            // becomes the string 3.
                                            MyUserCodeManager.getInstance().shareInSuccessQueryer(BorrowMoneyWapActivity.this, code, platform + "", null);
                                        }
                                    }
                                };
                                new ShareHelper(BorrowMoneyWapActivity.this, shareData.getTitle(), shareData.getDescription(),
                                        shareData.getUrl(), shareData.getImageUrl()).show(listener);
                            } else {
                                int id = Integer.parseInt(platform);
                                new ShareHelper(BorrowMoneyWapActivity.this, shareData.getTitle(), shareData.getDescription(),
                                        shareData.getUrl(), shareData.getImageUrl()).show(id);
                                if (!TextUtils.isEmpty(pushShareMark) && "1".equals(pushShareMark)) {
                                    MyUserCodeManager.getInstance().shareInSuccessQueryer(BorrowMoneyWapActivity.this, code, platform, null);
                                }
                            }
                        }
                    }
                }
            } else {
                ToastHelper.showToast(BorrowMoneyWapActivity.this, R.string.no_network);
            }
        }
    }
}
