/*
 * Common base for the app's plain activities. It registers each activity with the activity
 * registry and starts push and analytics. On creation and on each new intent, it opens the push
 * message page when a url extra is present. Each pause of a logged-in user stores the exit time
 * and page class name. The next resume of that same page more than a minute later shows the lock
 * pattern. Going to the background re-arms the first-open flag, so the next resume records an open
 * action.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.other.UserActionManager;
import com.galsalor.gbankerandroid.ui.umeng.UMengPushMessageActivity;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper;
import com.galsalor.gbankerandroid.util.ActivityManagerHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * BaseActivity: 基础BaseActivity
 */
public class BaseActivity extends Activity {

    public final String TAG = getClass().getSimpleName();

    //当前Activity的名称
    private final String CURRENT_PAGE = getClass().getName();
    /**
     * Stops a second lock dialog from being stacked while one is already on screen. It is cleared
     * only when the pattern is verified.
     */
    private boolean isLockPatternShow = false;
    private String umengUrl = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first lets processExtraData read the url from the new intent rather
        // than from the one the activity started with.
        setIntent(intent);
        processExtraData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 管理activity
        AppManager.getAppManager().addActivity(this);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Skipped when the activity is recreated from saved state, so the push page is not opened
        // again.
        if (savedInstanceState == null) {
            processExtraData();
        }
    }

    /**
     * 处理友盟信息
     */
    private void processExtraData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                umengUrl = intent.getStringExtra("url");
            }
            if (!TextUtils.isEmpty(umengUrl)) {
                UMengPushMessageActivity.startActivity(this, umengUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // 判断是否首次打开，是-》则行为收集记一次活跃
        if (LoginManager.getInstance().isFirstOpen(this)) {
            UserActionManager.getInstance().submitInsertUserActionCollect(this, "open", null);
            LoginManager.getInstance().setFirstOpen(this, false);
        }
        // 判断是否需要重新进行手势密码验证
        String page = LoginManager.getInstance().getLastActivePage(this);
        long mLastTime = LoginManager.getInstance().getLastExitTime(this);
        long mCurrentTime = System.currentTimeMillis();
        // 判断条件：
        // 1、是否已经处于登录状态
        // 2、当前页面名称与之前的相同
        // 3、手势密码对话框当前不存在
        // 4、时间间隔超过1分钟
        if (LoginManager.getInstance().isLoggedIn(this) && CURRENT_PAGE.equals(page) && !isLockPatternShow && (mCurrentTime - mLastTime > 60 * 1000)) {
            final AuthLockPatternWrapper lockPatternWrapper = new AuthLockPatternWrapper(this);
            lockPatternWrapper.setOnPatternVerified(new AuthLockPatternWrapper.OnPatternVerified() {
                @Override
                public void onPatternVerified() {
                    lockPatternWrapper.close();
                    isLockPatternShow = false;
                }
            });
            lockPatternWrapper.show();
            isLockPatternShow = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        // Nothing is recorded while logged out, so the resume check keeps the values from the last
        // logged-in pause.
        if (LoginManager.getInstance().isLoggedIn(this)) {
            // 标志当前退出时间
            LoginManager.getInstance().setLastExitTime(this, System.currentTimeMillis());
            // 标志当前onPause的页面
            LoginManager.getInstance().setLastActivePage(this, CURRENT_PAGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //当应用程序放置later backgrand（如按home键）的情况，置首次打开标致为true
        if (ActivityManagerHelper.isApplicationBroughtToBackground(this) && !LoginManager.getInstance().isFirstOpen(this)) {
            LoginManager.getInstance().setFirstOpen(this, true);
        }
    }

    @Override
    public void finish() {
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

}
