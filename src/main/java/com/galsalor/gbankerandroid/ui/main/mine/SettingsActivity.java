/*
 * Settings screen that turns taps on its rows into navigation to other screens and handles logging
 * out. Rows are wired in initView; About Us gets a plain listener, and every other row plus the
 * logout button share one LoginStateAwareOnClickListener whose clickLogic picks the action by view
 * id. Logging out runs from the button through a confirmation dialog to LoginManager.logout, whose
 * result reaches mLogoutUiCallback. onResume shows or hides the logout button from the current
 * login state each time the screen returns.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.about.AboutUsActivity;
import com.galsalor.gbankerandroid.ui.addr.AddressListActivity;
import com.galsalor.gbankerandroid.ui.bank.MyBanksActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.SafeCenterActivity;
import com.galsalor.gbankerandroid.ui.priceremind.PriceRemindActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SettingsActivity extends BaseActivity {
    @InjectView(R.id.settings_my_banks)
    SettingRowView mMyBanksRow;
    @InjectView(R.id.settings_my_address)
    SettingRowView mDeliveryAddressRow;//收货地址
    @InjectView(R.id.settings_safe_center)
    SettingRowView mSafeCenter;
    @InjectView(R.id.settings_gold_price_remind)
    SettingRowView mGoldPriceRemind;//黄金价格提醒
    @InjectView(R.id.settings_about_us)
    SettingRowView mAboutUs;

    @InjectView(R.id.settings_my_inviter)
    SettingRowView mMyInviter;//我的邀请人

    @InjectView(R.id.settings_logout)
    Button mBtnLogout;

    /**
     * Only listener not built on LoginStateAwareOnClickListener. It records the "clk_gbank" event
     * and then opens AboutUsActivity.
     */
    private final View.OnClickListener mAboutUsOnClick = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // The listener itself, not the activity, is passed as the first argument, so the
            // analytics hook sees the real click source.
            VdsAgent.onClick(this, v);
            UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_gbank");

            Intent i = new Intent(SettingsActivity.this, AboutUsActivity.class);
            startActivity(i);
        }
    };

    /**
     * Shared by six views, so the case must come from v.getId(). An id with no case, such as About
     * Us, falls to default and does nothing.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            switch (v.getId()) {
                case R.id.settings_my_banks:
                    UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_bankcard");
                    MyBanksActivity.startActivity(SettingsActivity.this, MyBanksActivity.Mode.VIEW);
                    break;
                case R.id.settings_my_address:
                    UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_address");
                    Intent deliveryAddressIntent = new Intent(SettingsActivity.this, AddressListActivity.class);
                    startActivity(deliveryAddressIntent);
                    break;
                case R.id.settings_safe_center:
                    UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_safety");
                    Intent safeCenterIntent = new Intent(SettingsActivity.this, SafeCenterActivity.class);
                    startActivity(safeCenterIntent);
                    break;
                case R.id.settings_gold_price_remind:
                    UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_remindprice");
                    Intent goldPriceIntent = new Intent(SettingsActivity.this, PriceRemindActivity.class);
                    startActivity(goldPriceIntent);
                    break;
                case R.id.settings_my_inviter:
                    // Unlike the other cases, this one records no analytics event before
                    // navigating.
                    Intent inviterIntent = new Intent(SettingsActivity.this, MyInviterActivity.class);
                    startActivity(inviterIntent);
                    break;
                case R.id.settings_logout:
                    UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_quit");
                    // Logging out waits for confirmation; nothing is sent until the dialog's
                    // positive button is pressed.
                    showLogoutDialog(SettingsActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built while the activity is constructed, so `this` binds the progress dialog to this
     * activity. processResult treats any non-null response as a successful logout and goes back to
     * MainActivity; null shows the no-network toast.
     */
    private final ProgressDlgUiCallback<GbResponse> mLogoutUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse response) {
            if (response != null) {
                ToastHelper.showToast(SettingsActivity.this, "成功退出当前账户！");
                Intent i = new Intent(SettingsActivity.this, MainActivity.class);
                startActivity(i);
            } else {
                ToastHelper.showToast(SettingsActivity.this, R.string.no_network);
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        mMyBanksRow.setOnClickListener(mLoginStatusAwaredOnClick);
        mDeliveryAddressRow.setOnClickListener(mLoginStatusAwaredOnClick);
        mSafeCenter.setOnClickListener(mLoginStatusAwaredOnClick);
        mGoldPriceRemind.setOnClickListener(mLoginStatusAwaredOnClick);
        mMyInviter.setOnClickListener(mLoginStatusAwaredOnClick);
        mAboutUs.setOnClickListener(mAboutUsOnClick);
        mBtnLogout.setOnClickListener(mLoginStatusAwaredOnClick);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume so the button follows a login or logout made on another screen.
        // INVISIBLE keeps the button's space in the layout.
        if (!LoginManager.getInstance().isLoggedIn(SettingsActivity.this)) {
            mBtnLogout.setVisibility(View.INVISIBLE);
        } else {
            mBtnLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        return "page_set";
    }

    /**
     * The dialog is not cancelable, so the user must pick OK or Cancel. context goes to logout,
     * while the callback is always this activity's.
     */
    private void showLogoutDialog(final Context context) {
        IOSAlertDialog dlg = new IOSAlertDialog(this).builder()
                .setTitle(R.string.more_logout_dialog_message).setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_confirmquit");
                                // Results reach mLogoutUiCallback.processResult.
                                LoginManager.getInstance().logout(context, SettingsActivity.this.mLogoutUiCallback);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Cancel only records the event; the account stays logged in.
                                UmsAgent.onEvent(SettingsActivity.this, getPageName(), "clk_cancelquit");
                            }
                        });

        dlg.show();
    }
}
