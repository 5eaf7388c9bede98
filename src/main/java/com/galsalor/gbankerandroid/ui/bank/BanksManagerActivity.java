/*
 * Shows a bank menu with three rows for withdrawal, deposit and the user's bank cards. All three
 * rows share one LoginStateAwareOnClickListener. Its clickLogic branches on the clicked view's id,
 * records an analytics event tagged with this page's name, and opens the matching screen.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.view.View;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.deposit.DepositActivity;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;

public class BanksManagerActivity extends BaseActivity {

    @InjectView(R.id.bank_withdraw)
    SettingRowView mWithdraw;
    @InjectView(R.id.bank_deposit)
    SettingRowView mDeposit;
    @InjectView(R.id.bank_my)
    SettingRowView mMyBanks;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_banks_manager;
    }

    /**
     * One shared listener serves every row, so a new row needs both a binding here and an id
     * branch in clickLogic.
     */
    @Override
    public void initView() {
        mWithdraw.setOnClickListener(mLoginStatusAwaredOnClick);
        mDeposit.setOnClickListener(mLoginStatusAwaredOnClick);
        mMyBanks.setOnClickListener(mLoginStatusAwaredOnClick);
    }


    /**
     * Used as the page tag of every UmsAgent event that these row clicks send.
     */
    @Override
    protected String getPageName(){
        return "page_bankcard";
    }
    @Override
    public void initData() {
    }

    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View view) {

            // Any other id does nothing. Withdraw and deposit open with the source tag "settings",
            // and the card list opens in VIEW mode.
            int id = view.getId();
            if(id == R.id.bank_withdraw) {
                UmsAgent.onEvent(BanksManagerActivity.this,getPageName(),"clk_withdrawal");
                WithdrawActivity.startActivity(BanksManagerActivity.this,"settings");
            } else if (id == R.id.bank_deposit) {
                UmsAgent.onEvent(BanksManagerActivity.this,getPageName(),"clk_recharge");
                DepositActivity.startActivity(BanksManagerActivity.this,"settings");
            } else if (id == R.id.bank_my) {
                UmsAgent.onEvent(BanksManagerActivity.this,getPageName(),"clk_bankcard");
                MyBanksActivity.startActivity(BanksManagerActivity.this,MyBanksActivity.Mode.VIEW);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }
}
