/*
 * Shows the user's account money, accumulated profit and frozen money, and routes four clickable
 * views to deposit, withdraw, profit and history screens. initData asks WalletManager for a
 * MoneyInfo, and the answer comes back through mQueryMyCashInfoUiCallback. A successful response
 * is stored in mMyCashInfo and written into the text views by initMyCashInfo; a failed one only
 * shows its message as a toast. initView gives all four clickable views one shared listener, which
 * picks the action by view id, logs a click event under this page name and starts the target
 * activity.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MoneyInfo;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.deposit.DepositActivity;
import com.galsalor.gbankerandroid.ui.history.MoneyWaterActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class MyMoneyActivity extends BaseActivity {
    /**
     * Null until the first successful query; a failed query leaves the previous value in place.
     */
    private MoneyInfo mMyCashInfo;
    @InjectView(R.id.mycash_deposit)
    TextView mVgDeposit;
    @InjectView(R.id.mycash_withdraw)
    TextView mVgWithdraw;
    @InjectView(R.id.mycash_accumulated_profit)
    ViewGroup mVgAccumulatedProfit;
    @InjectView(R.id.mycash_history)
    ViewGroup mVgHistory;
    @InjectView(R.id.accountCash)
    TextView mTvAccountCash;
    @InjectView(R.id.accumulatedProfit)
    TextView mTvAccumulatedProfit;
    @InjectView(R.id.mycash_freezen_money)
    TextView mTvFreezenMoney;
    @InjectView(R.id.mycash_freezen_money_container)
    ViewGroup mVgFreezenMoneyContainer;

    /**
     * Starts this screen with no extras, which matches getBundleData reading nothing of its own.
     */
    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, MyMoneyActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cash;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
    }

    /**
     * A new clickable view needs both a listener here and a matching case in clickLogic, or its
     * clicks do nothing.
     */
    @Override
    public void initView() {
        mVgDeposit.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgWithdraw.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgAccumulatedProfit.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgHistory.setOnClickListener(mLoginStatusAwaredOnClick);
    }

    /**
     * Also passed as the page argument of every UmsAgent.onEvent call in the click listener.
     */
    @Override
    protected String getPageName() {
        return "page_goldaccount";
    }

    /**
     * A null cashInfo leaves all views as they were. All three amounts are formatted with
     * StringHelper.toRmb and false as the second argument.
     */
    private void initMyCashInfo(MoneyInfo cashInfo) {
        if (cashInfo != null) {
            mTvAccountCash.setText(StringHelper.toRmb(cashInfo.getAccountMoney(), false));
            mTvAccumulatedProfit.setText(StringHelper.toRmb(cashInfo.getTotalInterest(), false));

            // Only a strictly positive frozen amount shows the row; with 0 the container is set to
            // GONE, so it takes no layout space, and its text keeps whatever was set before.
            if (cashInfo.getFreezeMoney() > 0) {
                mTvFreezenMoney.setText(StringHelper.toRmb(cashInfo.getFreezeMoney(), false));
                mVgFreezenMoneyContainer.setVisibility(View.VISIBLE);
            } else {
                mVgFreezenMoneyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // The callback's empty hooks mean no loading state is shown while the query runs.
        WalletManager.getInstance().getMoneyInfoQueryer(this, mQueryMyCashInfoUiCallback);
    }

    private ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>> mQueryMyCashInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MoneyInfo>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<MoneyInfo> gbResponse) {
            // On failure the views keep their current text, and the response's message is shown as
            // a toast.
            if (gbResponse.isSucc()) {
                mMyCashInfo = gbResponse.getParsedResult();
                initMyCashInfo(mMyCashInfo);
            } else {
                ToastHelper.showToast(MyMoneyActivity.this, gbResponse.getMsg());
            }
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onProgressUpdate(int progress) {
        }
    };

    /**
     * Unknown view ids fall through the switch and do nothing.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            switch (v.getId()) {
                case R.id.mycash_history://历史凭证
                    UmsAgent.onEvent(MyMoneyActivity.this, getPageName(), "clk_cash");
                    MoneyWaterActivity.startActivity(MyMoneyActivity.this);
                    break;
                case R.id.mycash_accumulated_profit://累计收益
                    UmsAgent.onEvent(MyMoneyActivity.this, getPageName(), "clk_interest");
                    // Opens the profit detail screen in accumulated-profit mode, passing -1 and an
                    // empty string unchanged.
                    ProfitDetailActivity.startActivity(MyMoneyActivity.this, ProfitType.ACCUMULATED_PROFIT, -1, "");
                    break;
                case R.id.mycash_withdraw://提现
                    UmsAgent.onEvent(MyMoneyActivity.this, getPageName(), "clk_extraction");
                    // Withdraw and deposit both receive the same "myCash" string as their second
                    // argument.
                    WithdrawActivity.startActivity(MyMoneyActivity.this, "myCash");
                    break;
                case R.id.mycash_deposit://充值
                    UmsAgent.onEvent(MyMoneyActivity.this, getPageName(), "clk_recharge");
                    DepositActivity.startActivity(MyMoneyActivity.this, "myCash");
                    break;
            }
        }
    };
}
