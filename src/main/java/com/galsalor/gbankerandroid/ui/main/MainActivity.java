/*
 * Hosts the four-tab main screen and, when its view is built, fires background queries whose
 * replies are cached in preferences or turned into dialogs. initView builds the tabs through
 * TabHostHelper, starts gold price monitoring, and starts the start-info, prompt-info and (only
 * when logged in) real-name queries, each answering through one of the UI callback fields.
 * Deep-link data from the launching or newest intent is turned by processExtraData into a pending
 * tab index and URL, which onResume applies once and then clears. onDestroy cancels the start-info
 * job and stops price monitoring only when the widget has been deleted.
 */
package com.galsalor.gbankerandroid.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.promptinfo.PromptInfoManager;
import com.galsalor.gbankerandroid.biz.startpage.AsyncImageLoader;
import com.galsalor.gbankerandroid.biz.startpage.StartPageManager;
import com.galsalor.gbankerandroid.biz.update.UpdateManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.MyGold;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.main.NewUserActInfo;
import com.galsalor.gbankerandroid.model.main.StartInfo;
import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.model.startpage.StartPageInfo;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.AppEnforceConfirmActivity;
import com.galsalor.gbankerandroid.ui.WidgetGoldPriceProvider;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.ADDialog;
import com.galsalor.gbankerandroid.ui.view.GiftDialog;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity {
    /**
     * Window in milliseconds for the double-back exit: a second press within 3500 ms of the first
     * exits, while one 3600 ms later counts as a new first press.
     */
    private static final int RELEASE_EXIT_CHECK_TIMEOUT = 3500;
    private TabHostHelper mTabHostHelper = new TabHostHelper(this);
    /**
     * URL taken from the intent's "url" extra; onResume opens it in the web activity and resets it
     * to null.
     */
    private String umengUrl = null;
    /**
     * Tab index picked from the intent's data host, or -1 when no switch is pending; onResume
     * consumes it.
     */
    private int umengTabIndex = -1;
    /**
     * Time of the last first back press, or -1 before any press.
     */
    private long mExitBackTimeout = -1;
    /**
     * Handle of the start-info query, kept so onDestroy can cancel it.
     */
    private ConcurrentManager.IJob mjob;
    private AsyncImageLoader loader;
    // last gold summary the wallet tab received, shown again when its view is rebuilt
    private MyGold mCachedMyGold;

    /**
     * Copies each key/value of the prompt-info reply into preferences; a null result shows the
     * no-network toast, while a non-success reply is ignored.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Map<String, String>>> mQueryImgUrlPromptInfoIUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<Map<String, String>>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int updateProgress) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPostExecute(GbResponse<Map<String, String>> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Map<String, String> promptInfo = result.getParsedResult();
                    if (MainActivity.this != null && promptInfo != null) {
                        try {
                            // Each entry goes into both the default and the user preference store;
                            // an exception on one entry stops the remaining entries.
                            for (Map.Entry<String, String> entry : promptInfo.entrySet()) {
                                PreferenceHelper.setDefautPref(MainActivity.this, entry.getKey(), entry.getValue());
                                PreferenceHelper.setUserPref(MainActivity.this, entry.getKey(), entry.getValue());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ToastHelper.showToast(MainActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Runs the five process steps in order on a successful reply; an exception in any step, such
     * as a null StartInfo, is caught and skips the steps after it.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<StartInfo>> mStartInfoUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<StartInfo>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(int updateProgress) {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(GbResponse<StartInfo> result) {
            try {
                if (result != null && result.isSucc()) {
                    StartInfo startInfo = result.getParsedResult();
                    processCardList(startInfo.getCardList());
                    processUserProtocol(startInfo.getProtocolList());
                    processGiftCount(startInfo.getUnOpenGiftCount(), startInfo.getNewUserActInfo());
                    processUpdateBean(startInfo.getDetectionUpdated());
                    processStartPage(startInfo.getStartPageInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * CA info is checked only for users who already have real-name info, and processCA opens the
     * confirm screen when CA info is missing.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        public final void onPreExecute() {
        }

        public final void onProgressUpdate(int progress) {
        }

        public final void onCancelled() {
        }

        public final void onPostExecute(GbResponse<RealInfo> result)
        {
            if (result != null && result.isSucc())
            {
                boolean electronicVisaRemind = result.getParsedResult().isHasRealInfo();
                if (electronicVisaRemind)
                {
                    electronicVisaRemind = result.getParsedResult().isHasCAInfo();

                    processCA(electronicVisaRemind);
                }
            }
        }
    };

    /**
     * setIntent comes before processExtraData so that getIntent() there returns this new intent;
     * the resulting tab or URL is applied in the following onResume.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent)
    {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_main);
        // The helper looks up the tabhost by id, so the content view must be set first.
        mTabHostHelper.onActivityCreate();
        // 初始化界面时先启动价格监控
        GoldPriceManager.getInstance().startPriceMonitoring(this);
        mjob = StartPageManager.getInstance().getStartInfoQuery(this, mStartInfoUiCallback);
        PromptInfoManager.getInstance().queryImgUrlPromptInfo(this, mQueryImgUrlPromptInfoIUiCallback);     //获取前置页的url
        if(LoginManager.getInstance().isLoggedIn(MainActivity.this)) {
            // The real-name query needs the logged-in user's phone, so it runs only when logged
            // in.
            VerifyManager.getInstance().queryUserHasRealInfo(this,
                    LoginManager.getInstance().getUserInfo(this).getPhone(),
                    queryUserHasRealInfoUiCallback);
        }
        // processStartPage calls methods on loader, so it is created here; images are cached as
        // files under the app cache directory.
        loader = new AsyncImageLoader(getApplicationContext());
        loader.setCache2File(true);
        loader.setCachedDir(getCacheDir().getAbsolutePath());
        processExtraData();
    }

    @Override
    public void initData() {

    }

    /**
     * Starts the Sensors Data analytics SDK with two endpoints in debug-and-track mode.
     */
    private void initSensorsData() {
        final SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;

        // 初始化 SDK
        SensorsDataAPI.sharedInstance(
                this,
                "http://sensor.analytics.example:8006/sa",
                "http://sensor.analytics.example:8007/api/vtrack/config",
                SA_DEBUG_MODE);
    }

    /**
     * Host names map case-insensitively to tab indices in the order TabHostHelper adds the tabs:
     * page_home 0, page_financing 1, page_customservice 2, page_mine 3.
     */
    private void processExtraData(){
        Intent intent=this.getIntent();
        if(intent!=null)
        {
            umengUrl = intent.getStringExtra("url");

            Uri data = getIntent().getData();
            if (data != null) {
                String host = data.getHost();

                if (!TextUtils.isEmpty(host)) {
                    if (host.equalsIgnoreCase("page_customservice")) {
                        umengTabIndex = 2;
                    } else if (host.equalsIgnoreCase("page_financing")) {
                        umengTabIndex = 1;
                    } else if (host.equalsIgnoreCase("page_home")) {
                        umengTabIndex = 0;
                    } else if (host.equalsIgnoreCase("page_mine")) {
                        umengTabIndex = 3;
                    }
                }
            }

            // A URL with no recognised host falls back to the home tab; for example an intent with
            // only a "url" extra selects tab 0 and then opens the page.
            if (!TextUtils.isEmpty(umengUrl) && umengTabIndex < 0) {
                umengTabIndex = 0;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // Setting the tab fires TabHostHelper's change listener; the index is reset to -1 so later
        // resumes do not switch again.
        if (umengTabIndex >= 0) {
            getTabHostHelper().getTabHost().setCurrentTab(umengTabIndex);
            umengTabIndex = -1;
        }

        // The URL is opened once, with a banner-click event logged, and then cleared.
        if (!TextUtils.isEmpty(umengUrl)) {
            if (umengUrl != null && !"".equals(umengUrl)) {
                UmsAgent.onEvent(this, "page_home", "clk_banner");
                GalsalorWapActivity.startActivity(MainActivity.this, umengUrl);
            }
            umengUrl = null;
        }

    }

    @Override
    public void onBackPressed() {
        // A resource boolean chooses between double-press exit and a confirm dialog.
        if (getResources().getBoolean(R.bool.config_double_back_button_exit_app)) {
            long ct = System.currentTimeMillis();
            boolean firstTime;

            // 第一次连点
            firstTime = (mExitBackTimeout == -1)
                    // 已经超时
                    || (ct - mExitBackTimeout > RELEASE_EXIT_CHECK_TIMEOUT);

            if (firstTime) {
                mExitBackTimeout = System.currentTimeMillis();
                ToastHelper.showToast(this, "再按一次返回键关闭程序");

            } else {
                // Exit path: the default back handling runs, then AppManager exits the app.
                super.onBackPressed();
                AppManager.getAppManager().AppExit(MainActivity.this);
            }
        } else {
            // Dialog path: OK runs the default back handling, and Cancel only records the click.
            new IOSAlertDialog(this).builder().setCancelable(false)
                    .setTitle(String.format(Locale.CHINA, getString(R.string.exit_dialog_messgae), getString(R.string.app_name)))
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            MainActivity.super.onBackPressed();
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            }).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 主页隐藏后，再回来，重启价格监控
        GoldPriceManager.getInstance().startPriceMonitoring(this);

    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i(TAG, "onPause");

    }

    @Override
    protected void onStop() {
        // Clears the flag marking that the app was entered from the background.
        super.onStop();
        Log.i(TAG, "onStop");

        // 如果是后台唤醒的在跳转
        if (LoginManager.getInstance().isBackgroundEnterApp()) {
            LoginManager.getInstance().setBackgroundEnterApp(false);
        }
    }

    /**
     * Cancels the pending start-info job and clears the last active page; price monitoring keeps
     * running while the widget still exists.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");

        if (mjob != null) {
            mjob.cancelJob();
        }

        // 界面销毁，清空上次访问的界面
        LoginManager.getInstance().setLastActivePage(this, "");

        // 退出时判断Widget如果删除，则停止价格监控
        if (WidgetGoldPriceProvider.isDeleted()) {
            GoldPriceManager.getInstance().stopPriceMonitoring();
        }

        super.onDestroy();
    }

    public TabHostHelper getTabHostHelper() {
        return mTabHostHelper;
    }

    public MyGold getCachedMyGold() {
        return mCachedMyGold;
    }

    public void setCachedMyGold(MyGold myGold) {
        mCachedMyGold = myGold;
    }

    /**
     * Stores the protocol list as JSON under "user_protocol"; a null list leaves any earlier
     * value.
     */
    private void processUserProtocol(List<UserProtocol> userProTocols) {
        // 保存用户协议
        if (userProTocols != null) {
            PreferenceHelper.setUserPref(this ,  "user_protocol", new Gson().toJson(userProTocols));
        }
    }

    /**
     * Caches the card list as JSON; a null list leaves the earlier cache.
     */
    private void processCardList(List<BankCard> cardList){
        if(cardList != null){
            MyBankCacheHelper.cacheBanks(this, new Gson().toJson(cardList));
        }
    }

    /**
     * Shows at most one dialog: with unopened gifts and "gift_no_alert" true (true when unset) the
     * gift dialog, otherwise the new-user ad if one is given; for example two gifts with the
     * preference false shows the ad.
     */
    private void processGiftCount(int giftCount,NewUserActInfo newUserActInfo) {
        if(giftCount > 0) {
            boolean isGift = PreferenceHelper.getUserPref(this, "gift_no_alert", true);
            if (isGift) {
                final GiftDialog gif = new GiftDialog(this);
                gif.setGiftTitle(giftCount);
                gif.show();
            }else {
                processNewUserActInfo(newUserActInfo);
            }
        }else {
            processNewUserActInfo(newUserActInfo);
        }

    }
    /**
     * The notice dialog appears only when a new version is flagged and its code differs from the
     * one the user chose to skip.
     */
    private void processUpdateBean(UpdateBean update){
        if (update != null) {
            if (update.isHasNewVersion()) {
                if (!PromptInfoHelper.getSkipVersionCode(this).equals(update.getNewVersionCode())) {
                    UpdateManager.getInstance().showNoticeDialog(this, update, true);
                }
            }
        }
    }
    /**
     * Opens the enforce-confirm screen when the user has no CA info.
     */
    private void processCA(boolean electronicVisaRemind)
    {
        if (!electronicVisaRemind)
        {
            Intent startIntent = new Intent(MainActivity.this, AppEnforceConfirmActivity.class);
            startActivity(startIntent);
        }
    }
    /**
     * Shows the new-user ad dialog with its image and link; a null info shows nothing.
     */
    private void processNewUserActInfo(NewUserActInfo newUserActInfo){
        if(newUserActInfo!=null){
            ADDialog adDialog = new ADDialog(this);
            adDialog.setAdImg(newUserActInfo.getImgUrl());
            adDialog.setAdLink(newUserActInfo.getImgLink());
            adDialog.show();
        }
    }


    /**
     * Picks one id at random from the show list (for 3 ids, nextInt gives 0 to 2), stores it as
     * "nextShowId" and caches that page's title, content and URL; an empty or missing list stores
     * an empty id.
     */
    private void processStartPage(StartPageInfo startPageInfo) {
        if (startPageInfo != null) {
            List<StartPage> startPageList = startPageInfo.getStartPageList();
            if (startPageList != null) {
                List<String> showStartPageList = startPageInfo.getShowStartPageList();
                String showId = "";
                if (showStartPageList != null && showStartPageList.size() > 0) {
                    int showIndex = new Random().nextInt(showStartPageList.size());
                    showId = showStartPageList.get(showIndex);
                    PreferenceHelper.setUserPref(this, "nextShowId", showId);
                } else {
                    PreferenceHelper.setUserPref(this, "nextShowId", "");
                }
                //需要展示的
                for (int i = 0; i < startPageList.size(); i++) {
                    StartPage page = startPageList.get(i);

                    if (page != null) {
                        if (page.getId().equals(showId)) {
                            //只缓存一份就行
                            PreferenceHelper.setUserPref(this, "title", page.getTitle());
                            PreferenceHelper.setUserPref(this, "content", page.getContent());
                            PreferenceHelper.setUserPref(this, "url", page.getUrl());
                        }

                        // On Wi-Fi, a page not yet in the database is added and its image
                        // downloaded; a known page is downloaded again only if its image file is
                        // gone. Off Wi-Fi nothing is added or downloaded.
                        if (!StartPageManager.getInstance().isStartPageExist(page) && NetworkHelper.isWifi(this)) {
                            //如果数据库中不存在且是wifi  则添加到数据库 并下载图片
                            StartPageManager.getInstance().addStartPage(page);
                            loader.downloadImage(page.getId(), page.getResourceUrl());
                        } else {
                            //数据库中有 或不是wifi
                            //数据库中有,判断是否有缓存,没有则重新下载
                            if (null == loader.getBitmapFromFile(page.getId())&& NetworkHelper.isWifi(this)) {
                                loader.downloadImage(page.getId(), page.getResourceUrl());
                            }
                        }
                    }
                }
            }
        }
    }

}
