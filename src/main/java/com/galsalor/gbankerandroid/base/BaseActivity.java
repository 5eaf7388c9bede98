/*
 * Abstract base for the app's screens that runs a fixed setup sequence in onCreate and ties
 * lifecycle events to analytics, login state and a pattern lock. onCreate registers the activity
 * with AppManager, inflates getLayoutId through the overridden setContentView, and wires the
 * toolbar. It then injects views and calls the subclass hooks init, getBundleData, initView,
 * initData and handleIntent, in that order. onPause records the current page and exit time in
 * LoginManager, and onResume compares them to decide whether to show the lock pattern after more
 * than a minute away. The class also owns a reusable wait dialog and forces the default resource
 * configuration.
 */
package com.galsalor.gbankerandroid.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ActivityManagerHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Method;

/**
 * 所有Activity的基类, 与App, UMS 等相关初始化入口.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseViewInterface, DialogControl, View.OnClickListener {

    public final String TAG = getClass().getSimpleName();
    /**
     * The fully qualified name is what gets stored as the last active page, so two screens with
     * the same simple name never match each other in the lock check.
     */
    private final String CURRENT_PAGE = this.getClass().getName();

    /**
     * Created lazily on the first showWaitDialog, reused while open, and set back to null by
     * hideWaitDialog.
     */
    private ProgressDlgView _waitDialog;

    /**
     * Set true only at the end of onCreate; showWaitDialog and hideWaitDialog do nothing while it
     * is false.
     */
    private boolean _isVisible;
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    protected LayoutInflater mInflater;
    private InputMethodManager imm;
    private AuthLockPatternWrapper lockPatternWrapper;
    /**
     * Mirrored into LoginManager.setIsLockPatternShow so that other activities can tell whether a
     * lock screen is already up.
     */
    private boolean isLockPatternShow = false;

    private String umengUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);
        onBeforeSetContentLayout();
        // A layout id of 0 means the subclass sets its own content, and the later findViewById
        // calls then return null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Push start-up failures are only printed and never abort activity creation.
        try {
            PushAgent.getInstance(this).onAppStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.my_toolbar_title);
        mInflater = getLayoutInflater();
        // hasToolBar lets a subclass opt out, and the null check covers layouts without
        // my_toolbar.
        if (hasToolBar() && mToolbar != null) {
            initToolbar(mToolbar);
        }
        // Injection must come after setContentView so the views exist, and before init and
        // initView, which use the injected fields.
        ButterKnife.inject(this);
        init(savedInstanceState);
        getBundleData(getIntent().getExtras());
        initView();
        initData();
        // Set before handleIntent so that a wait dialog requested from it can be shown.
        _isVisible = true;
        handleIntent(getIntent());
        initStatusBar();
    }

    /**
     * On KitKat and later the status bar is made translucent and tinted with colorPrimaryDark
     * through SystemBarTintManager. On Lollipop and later the window instead draws system bar
     * backgrounds, drops the translucent flag and colours the status bar directly.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);

        tintManager.setStatusBarTintResource(R.color.colorPrimaryDark);//通知栏所需颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and wrapped so that fitsSystemWindows pads the content below
        // the translucent status bar instead of letting it draw underneath.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        contentView.setClipToPadding(true);
        if (Build.VERSION.SDK_INT >= 14) {
            contentView.setFitsSystemWindows(true);
        }
        setContentView(contentView);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void getBundleData(Bundle bundle) {
    }

    /**
     * setIntent makes later getIntent calls return the new intent, and handleIntent is the same
     * hook onCreate calls for the first one.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // isFirstOpen is set to true by onStop when the app goes to the background, so this branch
        // logs one virtual app start per return to the foreground and resets the flag.
        if (LoginManager.getInstance().isFirstOpen(this)) {
            LoginManager.getInstance().setFirstOpen(this, false);
            LoginManager.getInstance().setBackgroundEnterApp(true);
            UmsAgent.onEvent(this, "page_virtualappstart", "clk_virtualenterapp");
        }
        if (isUmsEnabled()) {
            UmsAgent.onPageStart(this, getPageName());
        }

        String page = LoginManager.getInstance().getLastActivePage(this);
        long lastExitTime = LoginManager.getInstance().getLastExitTime(this);
        long mCurrentTime = System.currentTimeMillis();
        // The lock applies only when a pattern is stored, the user is logged in, this very screen
        // was the last one paused, and no lock is already showing.
        if (LoginManager.getInstance().getLockPattern(this) != null
                && LoginManager.getInstance().isLoggedIn(this)
                && CURRENT_PAGE.equals(page)
                && !isLockPatternShow) {
            LoginManager.getInstance().setIsOpenAssignActivePage(false);
            // Example: paused at time t and resumed at t+61,000 ms gives 61,000 > 60,000, so the
            // lock shows; a resume at exactly t+60,000 does not show it.
            if (mCurrentTime - lastExitTime > 60 * 1000) {
                lockPatternWrapper = new AuthLockPatternWrapper(this, AuthLockPatternWrapper.Type.AUTH_LOCK);
                lockPatternWrapper.setOnPatternVerified(new AuthLockPatternWrapper.OnPatternVerified() {
                    @Override
                    public void onPatternVerified() {
                        // Verification closes the wrapper and clears both the local and the shared
                        // flag, so the next onResume can evaluate the lock again.
                        lockPatternWrapper.close();
                        isLockPatternShow = false;
                        LoginManager.getInstance().setIsLockPatternShow(false);
                    }
                });
                lockPatternWrapper.show();
                isLockPatternShow = true;
                LoginManager.getInstance().setIsLockPatternShow(true);
            }
        }
        // If the lock was dismissed elsewhere, the shared flag is false while this activity still
        // holds a wrapper, so the wrapper is closed and the local flag is reset here.
        if (!LoginManager.getInstance().isLockPatternShow() && lockPatternWrapper != null) {
            lockPatternWrapper.close();
            isLockPatternShow = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isUmsEnabled()) {
            UmsAgent.onPageEnd(this);
        }
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        // Nothing is recorded while isOpenAssignActivePage is set. The exit time is frozen while a
        // lock is on screen, so leaving and returning to the lock does not restart the 60-second
        // window from that moment.
        if (LoginManager.getInstance().isLoggedIn(this) && !LoginManager.getInstance().isOpenAssignActivePage()) {
            if (!isLockPatternShow) {
                LoginManager.getInstance().setLastExitTime(this, System.currentTimeMillis());
            }
            LoginManager.getInstance().setLastActivePage(this, CURRENT_PAGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Clearing the last active page means the onResume lock check cannot match until some
        // activity pauses again and records itself.
        LoginManager.getInstance().setLastActivePage(this, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the first-open check in onResume: the flag flips only on the transition to
        // the background, so a virtual exit is logged once per backgrounding.
        if (ActivityManagerHelper.isApplicationBroughtToBackground(this)
                && !LoginManager.getInstance().isFirstOpen(this)) {
            LoginManager.getInstance().setFirstOpen(this, true);
            UmsAgent.onEvent(this, "page_virtualappstop", "clk_virtualvexitapp");
        }
    }

    @Override
    public void finish() {
        // Removes this activity from AppManager's list before the system finishes it; onDestroy
        // later also calls finishActivity for it.
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The menu is inflated straight into the toolbar, and item clicks are routed to
     * onOptionsItemSelected so subclasses handle them as ordinary options items.
     */
    protected void initToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            if (getMenuId() != 0) {
                toolbar.inflateMenu(getMenuId());
                setOverflowIconVisible(toolbar.getMenu());
                mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    @Instrumented
                    public boolean onMenuItemClick(MenuItem item) {
                        VdsAgent.onMenuItemClick(this, item);
                        boolean handled = onOptionsItemSelected(item);
                        VdsAgent.handleClickResult(new Boolean(handled));
                        return handled;
                    }
                });
            }

            if (hasBackButton()) {
                toolbar.setNavigationIcon(R.drawable.ic_btn_back);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onBackPressed();

                    }
                });
            }

            // An empty getToolbarTitle falls back to the activity's own title.
            String title = getToolbarTitle();
            if (TextUtils.isEmpty(title)) {
                title = String.valueOf(getTitle());
            }
            // A resource flag chooses between the centred TextView, which leaves the native title
            // blank, and the native toolbar title, which hides the TextView.
            if (getResources().getBoolean(R.bool.config_show_toolbar_title_center)) {
                mToolbarTitle.setText(title);
                toolbar.setTitle("");
            } else {
                toolbar.setTitle(title);
                mToolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return true;
    }

    protected void showToastShort(int textId) {
        showToastShort(getString(textId));
    }

    protected void showToastShort(String msg) {
        ToastHelper.showToast(BaseActivity.this, msg);
    }

    @Override
    public ProgressDlgView showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDlgView showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Returns null when the activity is not visible, so callers must allow for no dialog.
     */
    @Override
    public ProgressDlgView showWaitDialog(String message) {
        ProgressDlgView dlg = null;
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = new ProgressDlgView(this);
            }

            _waitDialog.setProgressMsg(message);
            _waitDialog.show();

            dlg = _waitDialog;
        }
        return dlg;
    }

    @Override
    public void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.close();
                // Dropping the reference makes the next showWaitDialog build a new dialog.
                _waitDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A resource id of 0 is ignored rather than resolved.
     */
    public void setToolbarTitle(int resId) {
        if (getToolbar() != null && resId != 0) {
            this.setToolbarTitle(getString(resId));
        }
    }

    public void setToolbarTitle(String title) {
        if (getToolbar() != null) {
            // An empty title falls back to app_name here, whereas initToolbar falls back to the
            // activity title.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }
            if (getResources().getBoolean(R.bool.config_show_toolbar_title_center)) {
                if (hasToolBar() && getToolbar() != null && mToolbarTitle != null) {
                    mToolbarTitle.setText(title);
                }
            } else {
                getToolbar().setTitle(title);
            }
        }
    }

    /**
     * what is passed as the flags of hideSoftInputFromWindow; exceptions are printed and
     * swallowed.
     */
    protected void hideSoftInput(View focusView, int what) {
        try {
            if (focusView != null && imm != null)
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showSoftInput(View focusView) {
        imm.showSoftInput(focusView, 0);
    }

    protected boolean hasBackButton() {
        return true;
    }

    protected boolean hasToolBar() {
        return true;
    }

    protected boolean isUmsEnabled() {
        return true;
    }

    protected String getToolbarTitle() {
        return null;
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected int getMenuId() {
        return 0;
    }

    protected void onBeforeSetContentLayout() {
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        setOverflowIconVisible(menu);
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Calls the hidden setOptionalIconsVisible on MenuBuilder through reflection so that overflow
     * items show their icons. The class is matched by simple name, and any reflection failure is
     * only printed. It runs both when the toolbar menu is inflated and whenever the menu opens.
     */
    protected void setOverflowIconVisible(Menu menu) {
        if (menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every call resets the shared Resources to a default Configuration, so system font scale and
     * similar settings never reach layouts or dimensions in this activity.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 使用默认配置, 不随系统字体大小等变化
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
