/*
 * Shows the user's experience-gold holdings (weight, money, interest, current profit and loss) and
 * routes taps to history, profit and trading screens. initData, or a tap on the tip layout, asks
 * WalletManager for the data. mQueryMyExpeGoldInfoUiCallback stores the reply in mMyExpeGoldInfo,
 * fills the text views and hides the tip. All clicks go through one login-aware listener, and two
 * of its branches need mMyExpeGoldInfo, so they do nothing until a load has succeeded. Buying
 * first checks a cached verified flag and otherwise asks VerifyManager, whose callback opens the
 * buy screen or real-name verification behind a progress dialog.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyExpeGoldInfo;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.expe.ExpeProfitAndLossActivity;
import com.galsalor.gbankerandroid.ui.expe.gold.ExpeGoldHistoryActivity;
import com.galsalor.gbankerandroid.ui.expe.money.ExpePaperHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyExpeGoldActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.myexpe_history)
    ViewGroup mVgHistory;
    @InjectView(R.id.myexpe_paper_history)
    ViewGroup mVgPaperHistory;
    @InjectView(R.id.myexpe_interest)
    ViewGroup mVgInterest;
    @InjectView(R.id.myexpe_profit_loss)
    ViewGroup mVgProfitLoss;

    @InjectView(R.id.expeWeight)
    TextView mTvExpeWeight;
    @InjectView(R.id.expeMoney)
    TextView mTvExpeMoney;
    @InjectView(R.id.expeInterest)
    TextView mTvExpeInterest;
    @InjectView(R.id.expeCurrentProfitLoss)
    TextView mTvExpeCurrentProfitLoss;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    @InjectView(R.id.bugExpeGold)
    TextView mTvBuyExpeGold;

    @InjectView(R.id.sellExpeGold)
    TextView mTvSellExpeGold;
    /**
     * Null until the first successful query, and replaced on each later success, including one
     * started by onRefresh.
     */
    private MyExpeGoldInfo mMyExpeGoldInfo;

    /**
     * Held so ensureProgressDlgClosed can dismiss it. newProgressDlg closes any previous dialog
     * first, so at most one is open at a time.
     */
    protected ProgressDlgView mProgressDlg;

    /**
     * Sends no extras, so the screen depends only on what initData loads.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyExpeGoldActivity.class);
        context.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_my_expe_gold;
    }

    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
    }
    /**
     * One listener is shared by all six clickable views, and clickLogic picks the action from the
     * tapped view's id.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            switch (v.getId()) {
                case R.id.myexpe_history:
                    startActivity(new Intent(MyExpeGoldActivity.this, ExpeGoldHistoryActivity.class));
                    break;
                case R.id.myexpe_paper_history:
                    // Skipped when no data has loaded yet; for example, a tap made before the
                    // first query returns does nothing.
                    if (mMyExpeGoldInfo != null) {
                        ExpePaperHistoryActivity.startActivity(MyExpeGoldActivity.this,
                                mMyExpeGoldInfo.getExpeMoney(),
                                mMyExpeGoldInfo.getExpeExpirationTime()
                        );
                    }
                    break;
                case R.id.myexpe_interest:
                    // Unlike the branches around it, this one does not read mMyExpeGoldInfo, so it
                    // works before loading finishes.
                    ProfitDetailActivity.startActivity(MyExpeGoldActivity.this,
                            ProfitType.ACCUMULATED_PROFIT,
                            -2,
                            "\u4f53\u9a8c\u91d1");
                    break;
                case R.id.myexpe_profit_loss:
                    if (mMyExpeGoldInfo != null) {
                        ExpeProfitAndLossActivity.startActivity(MyExpeGoldActivity.this,
                                mMyExpeGoldInfo.getExpeCurrentProfitAndLoss(),
                                mMyExpeGoldInfo.getExpeSumProfit());
                    }
                    break;
                case R.id.bugExpeGold:
                    // The stored flag defaults to false, so a missing entry takes the server round
                    // trip below instead of opening the buy screen directly.
                    final boolean isVerified = PreferenceHelper.getUserPref(MyExpeGoldActivity.this,
                            "user_is_verified", false);

                    if (isVerified) {
                        BuyGoldActivity.startActivity(MyExpeGoldActivity.this, null);
                    } else {
                        // The answer arrives in queryUserHasRealInfoUiCallback, which chooses
                        // between the buy screen and real-name verification.
                        final String phone = LoginManager.getInstance().getUserInfo(MyExpeGoldActivity.this).getPhone();
                        VerifyManager.getInstance().queryUserHasRealInfo(MyExpeGoldActivity.this,
                                phone,
                                queryUserHasRealInfoUiCallback);
                    }
                    break;
                case R.id.sellExpeGold:
                    // Passes the EXPE order type to the sell screen; this path makes no
                    // verification check.
                    SellGoldActivity.startActivity(MyExpeGoldActivity.this, BuySellGoldOrderType.EXPE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Wraps the real-name query in a progress dialog that opens before the request and closes on
     * completion or cancellation.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public final void onPostExecute(GbResponse<RealInfo> result) {
            // A null result is reported as a network failure.
            if (result == null) {
                ToastHelper.showToast(MyExpeGoldActivity.this, R.string.no_network);
            } else if (result.isSucc()) {
                final RealInfo hasRealInfo = result.getParsedResult();
                // Users with real-name information on record go straight to buying; the rest are
                // sent to verification, with true passed to VerifyRealNameActivity.
                if (hasRealInfo.isHasRealInfo()) {
                    BuyGoldActivity.startActivity(MyExpeGoldActivity.this, null);
                } else {
                    VerifyRealNameActivity.startActivity(MyExpeGoldActivity.this, true);
                }
            } else {
                ToastHelper.showToast(MyExpeGoldActivity.this, result);
            }
            // Runs after all three branches, so the dialog closes whether the query succeeded,
            // failed or returned null.
            ensureProgressDlgClosed();
        }

        @Override
        public final void onProgressUpdate(int progress) {
        }

        @Override
        public final void onCancelled() {
            ensureProgressDlgClosed();
        }
    };
    /**
     * Handles the holdings query started from initData, from onRefresh and from the tip layout's
     * retry tap.
     */
    private ConcurrentManager.IUiCallback<GbResponse<MyExpeGoldInfo>> mQueryMyExpeGoldInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MyExpeGoldInfo>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<MyExpeGoldInfo> result) {
            // On success the info is stored before it is shown, so the click branches can use it.
            // On failure the tip layout shows the server's message instead.
            if (result.isSucc()) {
                mMyExpeGoldInfo = result.getParsedResult();
                initMyExpeGoldInfo(mMyExpeGoldInfo);
                mTipInfo.setHiden();
            } else {
                mTipInfo.setLoadError(result.getMsg());
            }
            // Called on success and failure alike, and again on cancellation below, so every
            // finished query ends the refresh state.
            setSwipeRefreshLoadedState();
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
            setSwipeRefreshLoadedState();
        }
    };

    @Override
    public void initView() {
        mVgHistory.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgPaperHistory.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgInterest.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgProfitLoss.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvBuyExpeGold.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvSellExpeGold.setOnClickListener(mLoginStatusAwaredOnClick);
        // The tip layout doubles as a retry control. With a network it switches to loading and
        // reissues the query; without one it only shows a toast.
        mTipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!NetworkHelper.networkAvailable(MyExpeGoldActivity.this)) {
                    showToastShort(R.string.no_network);
                } else {
                    mTipInfo.setLoading();
                    WalletManager.getInstance().queryMyExpeGoldInfo(MyExpeGoldActivity.this, mQueryMyExpeGoldInfoUiCallback);
                }
            }
        });
    }

    /**
     * A null info object leaves the earlier text in place. Weight is formatted with
     * StringHelper.toG and the three money values with toRmb, each called with false as the second
     * argument.
     */
    private void initMyExpeGoldInfo(MyExpeGoldInfo myExpeGoldInfo) {
        if (myExpeGoldInfo != null) {
            mTvExpeWeight.setText(StringHelper.toG(myExpeGoldInfo.getExpeWeight(), false));
            mTvExpeMoney.setText(StringHelper.toRmb(myExpeGoldInfo.getExpeMoney(), false));
            mTvExpeInterest.setText(StringHelper.toRmb(myExpeGoldInfo.getExpeInterest(), false));
            mTvExpeCurrentProfitLoss.setText(StringHelper.toRmb(myExpeGoldInfo.getExpeCurrentProfitAndLoss(), false));
        }
    }

    @Override
    public void initData() {
        // Without a network the first load is not started and the tip layout shows the no-network
        // error, which a tap can retry later.
        if (!NetworkHelper.networkAvailable(MyExpeGoldActivity.this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mTipInfo.setLoading();
            WalletManager.getInstance().queryMyExpeGoldInfo(MyExpeGoldActivity.this, mQueryMyExpeGoldInfoUiCallback);
        }
    }

    @Override
    public void onRefresh(){
        if (!NetworkHelper.networkAvailable(MyExpeGoldActivity.this)) {
            ToastHelper.showToast(MyExpeGoldActivity.this, R.string.no_network);
            setSwipeRefreshLoadedState();
        } else {
            if (LoginManager.getInstance().isLoggedIn(MyExpeGoldActivity.this)) {
                WalletManager.getInstance().queryMyExpeGoldInfo(MyExpeGoldActivity.this, mQueryMyExpeGoldInfoUiCallback);
            } else {
                ToastHelper.showToast(MyExpeGoldActivity.this, R.string.not_login);
                setSwipeRefreshLoadedState();
            }
        }
    }

    void setSwipeRefreshLoadedState() {
    }
    /**
     * Repeated calls are harmless: after the first, the field is null and nothing happens until a
     * new dialog is created.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closes any dialog still open before creating the new one, so queries that overlap do not
     * stack dialogs.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(MyExpeGoldActivity.this);
        mProgressDlg.show();
    }
}
