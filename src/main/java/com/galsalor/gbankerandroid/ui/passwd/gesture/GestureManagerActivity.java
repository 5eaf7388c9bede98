/*
 * Lets the user turn the gesture password on or off and change it. The switch starts from whether
 * LoginManager holds a pattern. Turning it on shows a prompt and then opens the new-pattern
 * screen; turning it off opens the verification screen with the close code; tapping the settings
 * row opens it with the modify code. onActivityResult applies each outcome: success updates the
 * settings group, and a cancel puts the switch back without re-running its own listener.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GestureManagerActivity extends BaseActivity {

    @InjectView(R.id.gesture_passwd_switch)
    SwitchButton mSbGesturePasswdSwitch;

    @InjectView(R.id.gesture_passwd_setting)
    SettingRowView mGesturePasswdSetting;

    @InjectView(R.id.gesture_passwd_setting_group)
    LinearLayout mGesturePasswdSettingGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_manager;
    }

    @Override
    public void initView() {
        // A stored pattern means the feature is on, so the switch is checked and the
        // change-pattern row is visible; otherwise both are off. The listener is attached only
        // after this, so restoring the state here cannot start either flow.
        if (LoginManager.getInstance().getLockPattern(this) != null) {
            mSbGesturePasswdSwitch.setChecked(true);
            mGesturePasswdSettingGroup.setVisibility(View.VISIBLE);
        } else {
            mSbGesturePasswdSwitch.setChecked(false);
            mGesturePasswdSettingGroup.setVisibility(View.GONE);
        }

        mGesturePasswdSetting.setOnClickListener(mLoginStatusAwaredOnClick);
        mSbGesturePasswdSwitch.setOnCheckedChangeListener(mGesturePasswdSwitchListener);
    }


    @Override
    public void initData() {
    }

    /**
     * Each toggle logs an event and then starts the flow for the new state; the cancel paths in
     * onActivityResult undo the toggle if that flow is abandoned.
     */
    CompoundButton.OnCheckedChangeListener mGesturePasswdSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            if (isChecked) {
                UmsAgent.onEvent(GestureManagerActivity.this, getPageName(), "clk_opengesture");
                // The prompt is built non-cancelable with only an OK button, whose click opens the
                // new-pattern screen.
                IOSAlertDialog latestOrFailDialog = new IOSAlertDialog(GestureManagerActivity.this)
                        .builder().setCancelable(false).setMessage("请设置手势密码")
                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                showNewLockPatternWrapper();
                            }
                        });
                latestOrFailDialog.show();
            } else {

                UmsAgent.onEvent(GestureManagerActivity.this, getPageName(), "clk_closegesture");
                // Nothing is cleared yet; the pattern is removed only after the verification
                // screen accepts the current one.
                showCloseLockPatternWrapper();
            }
        }
    };

    /**
     * Only the settings row gets this listener; a click on it starts verification with the modify
     * code.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            if (v.getId() == R.id.gesture_passwd_setting) {
                showAuthLockPatternWrapper();
            }
        }
    };

    @Override
    protected String getPageName() {
        return "page_setgesture";
    }

    private void showNewLockPatternWrapper() {
        GestureNewLockPatternActivity.startActivityForResult(GestureManagerActivity.this);
    }

    private void showCloseLockPatternWrapper() {
        GestureAuthLockPatternActivity.startActivityForResult(GestureManagerActivity.this, GestureAuthLockPatternActivity.AUTH_LOCK_REQUEST_CODE_CLOSE);
    }

    private void showAuthLockPatternWrapper() {
        GestureAuthLockPatternActivity.startActivityForResult(GestureManagerActivity.this, GestureAuthLockPatternActivity.AUTH_LOCK_REQUEST_CODE_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the close code and NEW_LOCK_REQUEST_CODE are handled; any other code, including the
        // modify code 101, leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GestureAuthLockPatternActivity.AUTH_LOCK_REQUEST_CODE_CLOSE:
                //关闭手势密码
                if (resultCode == RESULT_OK) {
                    //手势密码关闭成功！
                    LoginManager.getInstance().setLockPattern(this, null);
                    mGesturePasswdSettingGroup.setVisibility(View.GONE);
                } else if (resultCode == RESULT_CANCELED) {
                    //手势密码关闭失败!
                    mSbGesturePasswdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        @Instrumented
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                        }
                    });
                    mSbGesturePasswdSwitch.setChecked(true);
                    mSbGesturePasswdSwitch.setOnCheckedChangeListener(mGesturePasswdSwitchListener);
                }
                break;
            case GestureNewLockPatternActivity.NEW_LOCK_REQUEST_CODE:
                // On success the new pattern is in place, so the change-pattern row is shown.
                if (resultCode == RESULT_OK) {
                    //手势密码打开成功！
                    mGesturePasswdSettingGroup.setVisibility(View.VISIBLE);
                } else if (resultCode == RESULT_CANCELED) {
                    //手势密码打开失败！
                    mGesturePasswdSettingGroup.setVisibility(View.GONE);
                    // This is the same swap as in the close case: the switch goes back to off
                    // without reopening the set-pattern prompt.
                    mSbGesturePasswdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        @Instrumented
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                        }
                    });
                    mSbGesturePasswdSwitch.setChecked(false);
                    mSbGesturePasswdSwitch.setOnCheckedChangeListener(mGesturePasswdSwitchListener);
                }
                break;
        }
    }
}
