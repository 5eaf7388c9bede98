/*
 * Shows the security-settings screen, where five SettingRowView rows open the login-password,
 * pay-password, gesture, real-name and enforce screens through one click listener that dispatches
 * on view id. initData caches the user info. Each onResume refreshes the gesture summary from the
 * stored lock pattern and, when a user is cached, starts a real-info query. The query's callback
 * fills the real-name and enforce summaries, picks the login-row title, sets hasLoginPw and shows
 * or hides the pay-password row. onDestroy cancels the most recently started query job.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bank.MyEnforceActivity;
import com.galsalor.gbankerandroid.ui.passwd.gesture.GestureManagerActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.login.ModifyLoginPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.ModifyPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class SafeCenterActivity extends BaseActivity{
    @InjectView(R.id.modify_passwd_login)
    SettingRowView mModifyLoginPasswd;
    @InjectView(R.id.modify_passwd_pay_ll)
    View mModifyLoginPasswdLL;
    @InjectView(R.id.modify_passwd_pay)
    SettingRowView mModifyPayPasswd;
    @InjectView(R.id.modify_gesture_passwd_setting)
    SettingRowView mModifyGesture;
    @InjectView(R.id.more_verify_real_name)
    SettingRowView mVerifyRealName;
    @InjectView(R.id.more_enforce)
    SettingRowView mVerifyEnforce;
    /**
     * The login row click reads this to choose between setting and modifying the password. It
     * stays false until a successful query reports a login password, so a click before the result
     * arrives opens the set-password screen.
     */
    private boolean hasLoginPw = false;
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            // Each case logs an event under this page's name before starting its screen, except
            // the enforce row, which logs nothing.
            switch (v.getId()){
                case R.id.modify_passwd_login:
                    UmsAgent.onEvent(SafeCenterActivity.this, getPageName(), "clk_loginpwd");
                    if (!hasLoginPw) {
                        // The user's phone and this class's simple name are passed to the
                        // set-password screen.
                        String userName = LoginManager.getInstance().getUserInfo(SafeCenterActivity.this).getPhone();
                        SetLoginPwdActivity.startActivity(SafeCenterActivity.this, userName, SafeCenterActivity.class.getSimpleName());
                    } else {
                        SafeCenterActivity.this.startActivity(new Intent(SafeCenterActivity.this, ModifyLoginPasswordActivity.class));
                    }
                    break;
                case R.id.modify_passwd_pay:
                    UmsAgent.onEvent(SafeCenterActivity.this, getPageName(), "clk_paypwd");
                    SafeCenterActivity.this.startActivity(new Intent(SafeCenterActivity.this, ModifyPaymentPasswordActivity.class));
                    break;
                case R.id.modify_gesture_passwd_setting:
                    UmsAgent.onEvent(SafeCenterActivity.this, getPageName(), "clk_gesturepwd");
                    SafeCenterActivity.this.startActivity(new Intent(SafeCenterActivity.this, GestureManagerActivity.class));
                    break;
                case R.id.more_verify_real_name:
                    UmsAgent.onEvent(SafeCenterActivity.this, getPageName(), "clk_authentication");
                    VerifyRealNameActivity.startActivity(SafeCenterActivity.this, false);
                    break;
                case R.id.more_enforce:
                    SafeCenterActivity.this.startActivity(new Intent(SafeCenterActivity.this, MyEnforceActivity.class));
                    break;
            }
        }
    };
    /**
     * While this is null, onResume starts no real-info query, so the summaries, the title and
     * hasLoginPw keep their initial state.
     */
    private UserInfo userInfo;
    /**
     * Holds the latest real-info query; each onResume replaces it, and onDestroy cancels whichever
     * one is current.
     */
    private ConcurrentManager.IJob mJob;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_center;
    }

    @Override
    public void initView() {
        mModifyLoginPasswd.setOnClickListener(mLoginStatusAwaredOnClick);
        mModifyPayPasswd.setOnClickListener(mLoginStatusAwaredOnClick);
        mModifyGesture.setOnClickListener(mLoginStatusAwaredOnClick);
        mVerifyRealName.setOnClickListener(mLoginStatusAwaredOnClick);
        mVerifyEnforce.setOnClickListener(mLoginStatusAwaredOnClick);
    }

    @Override
    public void initData() {
        userInfo = LoginManager.getInstance().getUserInfo(this);
    }

    @Override
    protected String getPageName() {
        return "page_safety";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the summary follows a lock pattern that was
        // added or removed elsewhere.
        if (LoginManager.getInstance().getLockPattern(this) != null) {
            mModifyGesture.setSummary("打开");
        } else {
            mModifyGesture.setSummary("关闭");
        }
        if (userInfo != null) {
            mJob = VerifyManager.getInstance().queryUserHasRealInfo(this, userInfo.getPhone(), queryUserHasRealInfoUiCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // mJob is null if onResume never started a query.
        if (mJob != null) {
            mJob.cancelJob();
        }
        super.onDestroy();
    }

    /**
     * Only onPostExecute does any work; the other hooks are empty.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {

        @Override
        public final void onPreExecute() {}

        @Override
        public final void onProgressUpdate(int progress) {}

        @Override
        public final void onPostExecute(GbResponse<RealInfo> gbResponse) {
            // A null response, a failed one or one without a parsed result leaves every row as it
            // was.
            if (gbResponse != null && gbResponse.isSucc() && gbResponse.getParsedResult() != null) {
                // getParsedResult is checked for null above, so the check on realInfo below
                // always passes.
                if (gbResponse.getParsedResult().isHasRealInfo()) {
                    mVerifyRealName.setSummary("已认证");
                }else{
                    mVerifyRealName.setSummary("未认证");
                }
                RealInfo realInfo = gbResponse.getParsedResult();
                if (realInfo != null) {
                    // Statuses 1 to 4 each map to their own enforce summary. Any other value
                    // leaves the summary unchanged; for example, 0 keeps whatever was shown
                    // before.
                    switch (realInfo.getCaApplyStatus()) {
                        case 1:
                            mVerifyEnforce.setSummary("未申请");
                            break;
                        case 2:
                            mVerifyEnforce.setSummary("申请中");
                            break;
                        case 3:
                            mVerifyEnforce.setSummary("已生成");
                            break;
                        case 4:
                            mVerifyEnforce.setSummary("申请失败");
                            break;
                    }
                    // The row title and hasLoginPw are kept in step, so the next click on the
                    // login row matches what the title shows.
                    if (realInfo.isHasLoginPw()) {
                        mModifyLoginPasswd.setTitle("修改登录密码");
                        hasLoginPw = true;
                    } else {
                        hasLoginPw = false;
                        mModifyLoginPasswd.setTitle("设置登录密码");
                    }
                    //判断是否有交易密码
                    if (realInfo.isHasPayPw()) {
                        // mModifyLoginPasswdLL is the container bound to the pay-password row, so
                        // the pay-password entry is shown only when the user has a pay password.
                        mModifyLoginPasswdLL.setVisibility(View.VISIBLE);
                    } else {
                        mModifyLoginPasswdLL.setVisibility(View.GONE);
                    }

                }
            }
        }

        @Override
        public final void onCancelled() {}
    };
}
