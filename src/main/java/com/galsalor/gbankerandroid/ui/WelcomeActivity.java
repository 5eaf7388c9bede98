/*
 * Entry screen that waits for application initialisation, then chooses between the guide screen, a
 * start-page ad and MainActivity. If AppInitialization already reports done, a delayed
 * WHAT_START_MAIN message runs processFinish after 1000 ms; otherwise the INIT_COMPLETED local
 * broadcast triggers it. processFinish opens GuideActivity on first entry. Otherwise it opens
 * StartPageActivity for a result when a cached image exists for the stored nextShowId, and
 * MainActivity when none does. onActivityResult continues after the start page, and the lifecycle
 * methods report page time and app start and stop events to the analytics agents.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.galsalor.gbankerandroid.BuildConfig;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppInitialization;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.startpage.AsyncImageLoader;
import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ActivityManagerHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.parceler.Parcels;

public class WelcomeActivity extends Activity{

    public static final String UMENG_ONLINE_PARAM = "pathInfo";

    private static final int WHAT_START_MAIN = 100;
    private static final int WHAT_FINISH_WELCOME = 101;
    private AuthLockPatternWrapper lockPatternWrapper;

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Runs on the main thread; WHAT_START_MAIN is the delayed trigger for processFinish.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_MAIN:{
                    WelcomeActivity.this.processFinish();
                    break;
                }
                case WHAT_FINISH_WELCOME:{
                    lockPatternWrapper.close();
                    WelcomeActivity.this.finish();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initGrowingIO();
        if (this != null) {
            try {
                // The FMAgent environment follows the build type: "production" for release and
                // "sandbox" for everything else. An init failure is only printed, so startup
                // continues.
                if (BuildConfig.BUILD_TYPE.equals("release"))
                    FMAgent.init(this, "production");
                else
                    FMAgent.init(this, "sandbox");
            } catch (FMException e) {
                e.printStackTrace();
            }
        }

        // debug flag
        if (BuildConfig.BUILD_TYPE.equals("release"))
            PreferenceHelper.setUserPref(this, "debuggable", false);
        else
            PreferenceHelper.setUserPref(this, "debuggable", true);

        //如果application已经初始化完成，1000ms后再结束欢迎页面，否则在LocalBroadcast中接收再结束
        if (AppInitialization.getInited()) {
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_START_MAIN;
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            // If initialisation is not yet done, processFinish waits for this broadcast; the
            // receiver is unregistered in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(mInitBroadcastReceiver, new IntentFilter("com.galsalor.gbankerandroid.INIT_COMPLETED"));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);

        // Turns off automatic activity duration tracking, so the explicit onPageStart/onPageEnd
        // calls with TAG are this page's record.
        MobclickAgent.openActivityDurationTrack(false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable(); //开启友盟的消息推送

        if (LoginManager.getInstance().isFirstActive(this)){
            LoginManager.getInstance().setFirstActive(this,false);
        }
    }

    private void initGrowingIO(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // isFirstOpen works as a pending-start flag. onResume consumes it and logs a virtual app
        // start, and onStop sets it again when the app goes to the background.
        if (LoginManager.getInstance().isFirstOpen(this)){
            LoginManager.getInstance().setFirstOpen(this,false);
            UmsAgent.onEvent(this, "page_virtualappstart", "clk_virtualenterapp");
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        if (ActivityManagerHelper.isApplicationBroughtToBackground(WelcomeActivity.this)){
            //只有所有界面都不可见，才认为程序进入后台
            if (!LoginManager.getInstance().isFirstOpen(this)){
                LoginManager.getInstance().setFirstOpen(this,true);
                UmsAgent.onEvent(this, "page_virtualappstop", "clk_virtualvexitapp");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInitBroadcastReceiver);
        // Drops a pending delayed processFinish, so it does not navigate from a destroyed
        // activity.
        mHandler.removeMessages(WHAT_START_MAIN);
    }

    /**
     * The result depends only on LoginManager.isFirstIn; isVersionEnter is never set. A version
     * change just updates the stored code. For example, a stored 0 (the default) and a current 25
     * writes 25.
     */
    private boolean showGuideActivity() {
        boolean result = false;
        boolean isFirstIn;
        isFirstIn = LoginManager.getInstance().isFirstIn(this);
        boolean isVersionEnter = false;
        int versionCode = GalsalorApplication.getAppVersionCode(this);
        // 判断当前版本代码和记录的上一次版本代码
        int lastVersionCode = PreferenceHelper.getUserPref(this, "last_app_version_code", 0);
        if (versionCode != lastVersionCode) {
            PreferenceHelper.setUserPref(this, "last_app_version_code", versionCode);
        }

        if (isFirstIn  || isVersionEnter) {
            result = true;
        }
        return result;
    }

    // 进入引导页、启动页或主页
    private void processFinish(){
        if (showGuideActivity()) {
            startGuideActivity();
        } else {
            // The bitmap is loaded here only to test whether a cached image exists; an empty id
            // skips the lookup, and StartPageActivity loads the file again itself.
            String startPageId = PreferenceHelper.getUserPref(this, "nextShowId", "");
            Bitmap startPageBmp = null;
            if (!TextUtils.isEmpty(startPageId)) {
                AsyncImageLoader loader = new AsyncImageLoader(getApplicationContext());
                startPageBmp = loader.getBitmapFromFile(startPageId);
            }
            if (startPageBmp != null) {
                // WelcomeActivity is not finished here, so it stays alive to receive the start
                // page's result.
                StartPageActivity.startActivityForResult(this, startPageId);
            } else {
                startMainActivity();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Data with a url means the image was tapped, so MainActivity opens with that url.
            // Null data means skip, back or the timer, so MainActivity opens plainly.
            case StartPageActivity.REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        StartPage startPage = Parcels.unwrap(data.getParcelableExtra(StartPageActivity.BUNDLE_ARG_KEY_STARTPAGE));
                        if (startPage != null && !TextUtils.isEmpty(startPage.getUrl())) {
                            startMainActivityUrl(startPage.getUrl());
                        }
                    } else {
                        startMainActivity();
                    }
                }
                break;
            }
            default:
                break;
        }
    }



    /**
     * Records MainActivity as the last active page and finishes, so this screen leaves the back
     * stack.
     */
    private void startMainActivity(){
        Intent startMainActivityIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        LoginManager.getInstance().setLastActivePage(this, MainActivity.class.getName());
        startActivity(startMainActivityIntent);
        finish();
    }

    /**
     * Same as startMainActivity, but hands the start page's url to MainActivity as the "url"
     * extra.
     */
    private void startMainActivityUrl(String url){
        Intent startMainActivityIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        startMainActivityIntent.putExtra("url",url);
        LoginManager.getInstance().setLastActivePage(this, MainActivity.class.getName());
        startActivity(startMainActivityIntent);
        finish();
    }

    private void startGuideActivity() {
        Intent startGuideActivityIntent = new Intent(WelcomeActivity.this, GuideActivity.class);
        // Tells GuideActivity this is a first entry through the "isFirstIn" extra.
        startGuideActivityIntent.putExtra("isFirstIn", true);
        startActivity(startGuideActivityIntent);
        finish();
    }

    /**
     * 接收Application初始化完成的广播，之后结束欢迎页
     */
    private final BroadcastReceiver mInitBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs processFinish as soon as the broadcast arrives, without the 1000 ms delay used
            // when initialisation was already done.
            WelcomeActivity.this.processFinish();
        }
    };
}
