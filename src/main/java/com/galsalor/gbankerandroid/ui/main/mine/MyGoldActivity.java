/*
 * Shows the signed-in user's gold holdings and links onward to sell, withdraw, deposit and history
 * screens. initData checks the network, puts the tip layout into its loading state and fires two
 * requests, one for the gold summary through WalletManager and one for image prompt URLs through
 * PromptInfoManager. The gold callback stores the result in myGoldInfo, fills the text views
 * through initMyGoldInfo and reveals the scroll view; pull-to-refresh and taps on the tip layout
 * send the same gold query again. Navigation taps go to one login-aware listener that switches on
 * the view id, and the info containers open image prompts.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.promptinfo.PromptInfoManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyGoldInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity;
import com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity;
import com.galsalor.gbankerandroid.ui.financial.DepositInfoGoldActivity;
import com.galsalor.gbankerandroid.ui.history.DemandGoldWaterActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWaterActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.view.ImagePromptView;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Map;

/**
 * my gold infos
 */


public class MyGoldActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.goldValueContainer)
    ViewGroup mVgGoldValueContainer;

    @InjectView(R.id.profitAndLossContainer)
    ViewGroup mVgProfitAndLossContainer;

    @InjectView(R.id.depositProfitAndLossContainer)
    ViewGroup mVgDepositProfitAndLossContainer;

    @InjectView(R.id.goldWeight)
    TextView mTvGoldWeight;

    @InjectView(R.id.goldValue)
    TextView mTvGoldValue;

    @InjectView(R.id.demandGoldWeight)
    TextView mTvDemandGoldWeight;

    @InjectView(R.id.profitAndLoss)
    TextView mTvProfitAndLoss;

    @InjectView(R.id.demandTotalMoneyInterest)
    TextView mTvDemandGoldTotalMoneyInterest;

    @InjectView(R.id.depositGoldWeight)
    TextView mTvDepositGoldWeight;

    @InjectView(R.id.depositProfitAndLoss)
    TextView mTvDepositProfitAndLoss;

    @InjectView(R.id.tv_deposit_total_money_interest)
    TextView mTvDepositTotalMoneyInterestNew;

    @InjectView(R.id.tv_deposit_total_money_interest_hint)
    TextView mTvDepositTotalMoneyInterestHint;

    @InjectView(R.id.mygold_demand_gold)
    View mVgDemandGold;

    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    @InjectView(R.id.mygold_freeze_gold)
    TextView mTvFreezeGold;

    @InjectView(R.id.mygold_freeze_gold_container)
    ViewGroup mVgFreezeGoldContainer;

    @InjectView(R.id.mine_sell_gold)
    TextView mTvSellGold;

    @InjectView(R.id.mine_bullion_withdraw)
    TextView mTvBullionWithdraw;

    @InjectView(R.id.demand_avg_price)
    TextView mTvDemandAvgPrice;

    @InjectView(R.id.deposit_avg_price)
    TextView mTvDepositAvgPrice;

    @InjectView(R.id.mine_deposit_gold)
    TextView mTvDepositGold;

    @InjectView(R.id.history_profit_and_loss_tv)
    TextView mTvHistoryProfitAndLoss;
    @InjectView(R.id.history_profit_and_loss_container_gv)
    ViewGroup mVgAccountHistoryProfitContainer;

    @InjectView(R.id.mygold_history)
    ViewGroup mVgHistory;

    @InjectView(R.id.mygold_demandgold_accumulated_profit)
    ViewGroup mVgDemandGoldAccumulatedProfit;

    @InjectView(R.id.mygold_depositgold_accumulated_profit)
    ViewGroup mVgDepositGoldAccumulatedProfit;

    @InjectView(R.id.mygold_deposit_gold)
    AppCompatTextView mVgDepositGold;

    @InjectView(R.id.investRank)
    TextView mTvInvestRank;
    /**
     * Assigned only by the gold-info callback on success and read by the invest-rank click
     * handler. The rank view stays hidden until a successful result carries a non-empty rank,
     * which is when this is first filled.
     */
    private MyGoldInfo myGoldInfo;

    /**
     * Launches this screen with a bare intent, since the screen loads everything it shows from the
     * network.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyGoldActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds at most one open progress dialog; newProgressDlg closes any existing one before
     * creating another.
     */
    protected ProgressDlgView mProgressDlg;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by the view injector, because each lookup there
        // is required.
        return R.layout.activity_my_gold;
    }

    @Override
    public void initView() {

        //Initialize the text of the "Pull to Refresh" label
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
        // Only a pull from the top edge starts a refresh, so pulling up at the bottom does
        // nothing.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Each of the three branches ends the refresh spinner. The two failure branches call
        // setSwipeRefreshLoadedState directly, and the query branch leaves that to
        // mQueryMyGoldInfoUiCallback, which calls it on success, error and cancel.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                if (!NetworkHelper.networkAvailable(MyGoldActivity.this)) {
                    ToastHelper.showToast(MyGoldActivity.this, R.string.no_network);
                    setSwipeRefreshLoadedState();
                } else if (LoginManager.getInstance().isLoggedIn(MyGoldActivity.this)) {
                    WalletManager.getInstance().queryMyGold(MyGoldActivity.this, mQueryMyGoldInfoUiCallback);
                } else {
                    ToastHelper.showToast(MyGoldActivity.this, R.string.not_login);
                    setSwipeRefreshLoadedState();
                }
            }
        });

        // All of these views share one listener, which picks the action from the clicked view's
        // id. A view whose id has no case in clickLogic does nothing when tapped.
        mVgHistory.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgDepositGoldAccumulatedProfit.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgDepositGold.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvSellGold.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvBullionWithdraw.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvDepositGold.setOnClickListener(mLoginStatusAwaredOnClick);
        // The rank text gets its own listener because its target URL depends on myGoldInfo rather
        // than on the view id.
        mTvInvestRank.setOnClickListener(mInvestRankOnClickListener);
        mVgDemandGold.setOnClickListener(mLoginStatusAwaredOnClick);
        mVgGoldValueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics agent before the screen's own
                // handling runs.
                VdsAgent.onClick(this, v);
                showImageTips(PromptInfoHelper.getIcValueNowQuestionPrompt(MyGoldActivity.this));
            }
        });

        mVgAccountHistoryProfitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showImageTips(PromptInfoHelper.getIcHistoryProfitLossTipsPrompt(MyGoldActivity.this));
            }
        });

        mVgProfitAndLossContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showImageTips(PromptInfoHelper.getDemandGoldProfitLossPrompt(MyGoldActivity.this));
            }
        });

        mVgDepositProfitAndLossContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showImageTips(PromptInfoHelper.getDepositGoldProfitLossPrompt(MyGoldActivity.this));
            }
        });

        // Works as a retry button. It checks the network but not the login state, unlike
        // pull-to-refresh, and it re-queries only the gold summary.
        mTipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!NetworkHelper.networkAvailable(MyGoldActivity.this)) {
                    showToastShort(R.string.no_network);
                } else {
                    mTipInfo.setLoading();
                    WalletManager.getInstance().queryMyGold(MyGoldActivity.this, mQueryMyGoldInfoUiCallback);
                }
            }
        });
    }
    /**
     * Appends platform, version and phone to the server-supplied rank link. It joins with an
     * ampersand when the link already has a query string and with a question mark otherwise, so
     * "/rank?a=1" becomes "/rank?a=1&platform=ANDROID&version=…&telephone=…".
     */
    private View.OnClickListener mInvestRankOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String url = myGoldInfo.getInvestRankLink();
            String param = "";
            if(url.contains("?")) {
                param += "&platform=ANDROID";
                // Each part is added only after its value is obtained. If the version lookup
                // throws, only the platform is sent; if the user info is missing, platform and
                // version are sent. The page still opens in both cases.
                try {
                    param += "&version=" + GalsalorApplication.getAppVersionName(MyGoldActivity.this);
                    param += "&telephone=" + LoginManager.getInstance().getUserInfo(MyGoldActivity.this).getPhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InvestRankWapShareActivity.startActivity(MyGoldActivity.this, url + param, true);
            } else {
                param += "?platform=ANDROID";
                try {
                    param += "&version=" + GalsalorApplication.getAppVersionName(MyGoldActivity.this);
                    param += "&telephone=" + LoginManager.getInstance().getUserInfo(MyGoldActivity.this).getPhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InvestRankWapShareActivity.startActivity(MyGoldActivity.this, url + param, true);
            }
        }
    };
    /**
     * Builds a fresh prompt view on every tap and shows the image at the given URL.
     */
    private void showImageTips(String url) {
        ImagePromptView hintView = new ImagePromptView(this);
        hintView.setImage(url);
        hintView.show();
    }

    @Override
    public void initData() {
        // Without a network, the error goes into the tip layout and no request is made. Otherwise
        // both requests start together. The prompt-URL query runs only here, so neither refresh
        // path repeats it.
        if (!NetworkHelper.networkAvailable(this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mTipInfo.setLoading();
            WalletManager.getInstance().queryMyGold(this, mQueryMyGoldInfoUiCallback);
            PromptInfoManager.getInstance().queryImgUrlPromptInfo(MyGoldActivity.this,mQueryImgUrlPromptInfoIUiCallback);
        }
    }

    @Override
    protected String getPageName(){
        return "page_goldaccount";
    }


    @Override
    public void onRefresh() {
        if (!NetworkHelper.networkAvailable(this)) {
            ToastHelper.showToast(this, R.string.no_network);
            setSwipeRefreshLoadedState();
        } else if (LoginManager.getInstance().isLoggedIn(this)) {
            WalletManager.getInstance().queryMyGold(this, mQueryMyGoldInfoUiCallback);
        } else {
            ToastHelper.showToast(this, R.string.not_login);
            setSwipeRefreshLoadedState();
        }
    }

    void setSwipeRefreshLoadedState() {
        // Stops the pull-to-refresh indicator. It is called on every path that finishes or
        // abandons a gold query.
        mPullRefreshScrollView.onRefreshComplete();
    }

    private ConcurrentManager.IUiCallback<GbResponse<MyGoldInfo>> mQueryMyGoldInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MyGoldInfo>>() {
        @Override
        public void onPostExecute(GbResponse<MyGoldInfo> gbResponse) {
            // On success the result replaces myGoldInfo, the views are filled, the tip layout is
            // hidden and the scroll view is made visible. On failure the server message goes into
            // the tip layout and any values shown earlier stay in place.
            if (gbResponse.isSucc()) {
                myGoldInfo = gbResponse.getParsedResult();
                initMyGoldInfo(myGoldInfo);
                mTipInfo.setHiden();
                mPullRefreshScrollView.setVisibility(View.VISIBLE);
            } else {
                mTipInfo.setLoadError(gbResponse.getMsg());
            }

            // Runs after both branches so that a failed request also releases the pull-to-refresh
            // spinner.
            setSwipeRefreshLoadedState();
        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onCancelled() {
            setSwipeRefreshLoadedState();
        }

        @Override
        public void onPreExecute() {
        }
    };

    /**
     * Fills every summary view from the long values in the result; a null result leaves all views
     * as they were. Profit figures are formatted with a third argument of true and colored by
     * sign, while average prices are formatted with false.
     */
    private void initMyGoldInfo(MyGoldInfo myGoldInfo) {
        if (myGoldInfo != null) {
            mTvGoldWeight.setText(StringHelper.toG(myGoldInfo.getTotalGoldWeight(), false));
            // The rank text is treated as HTML and shown only when non-empty. This also keeps the
            // rank view hidden, and so not clickable, until a rank has arrived.
            if (!StringUtil.isEmpty(myGoldInfo.getInvestRank())) {
                mTvInvestRank.setText(Html.fromHtml(myGoldInfo.getInvestRank()));
                mTvInvestRank.setVisibility(View.VISIBLE);
            } else {
                mTvInvestRank.setVisibility(View.GONE);
            }

            mTvGoldValue.setText(StringHelper.toRmb(myGoldInfo.getTotalGoldValue(), false));

            // Despite its name, this variable carries the profit-and-loss amounts, reused in turn
            // for the account, demand and deposit figures.
            long tmpWeight = myGoldInfo.getAccountHistoryProfit();
            mTvHistoryProfitAndLoss.setText(StringHelper.toRmb(tmpWeight, false,true));
            setPriceColor(mTvHistoryProfitAndLoss, tmpWeight);

            mTvDemandGoldWeight.setText(StringHelper.toG(myGoldInfo.getDemandGoldWeight(), false));
            mTvDemandAvgPrice.setText(StringHelper.toRmb(myGoldInfo.getDemandAvgPrice(), false, false));
            mTvDemandGoldTotalMoneyInterest.setText(StringHelper.toRmb(myGoldInfo.getDemandTotalMoneyInterest(), false));
            tmpWeight = myGoldInfo.getDemandProfitAndLoss();
            mTvProfitAndLoss.setText(StringHelper.toRmb(tmpWeight, false,true));
            setPriceColor(mTvProfitAndLoss, tmpWeight);


            mTvDepositGoldWeight.setText(StringHelper.toG(myGoldInfo.getDepositGoldWeight(), false));
            mTvDepositAvgPrice.setText(StringHelper.toRmb(myGoldInfo.getDepositAvgPrice(), false, false));
            tmpWeight = myGoldInfo.getDepositProfitAndLoss();
            mTvDepositProfitAndLoss.setText(StringHelper.toRmb(tmpWeight, false,true));
            setPriceColor(mTvDepositProfitAndLoss, tmpWeight);

            mTvDepositTotalMoneyInterestNew.setText(StringHelper.toRmb(myGoldInfo.getDepositTotalMoneyInterest(), false));

            // The frozen-gold row appears only for a strictly positive weight; zero or a negative
            // value hides the whole container.
            if (myGoldInfo.getFreezeGoldWeight() > 0) {
                mTvFreezeGold.setText(StringHelper.toG(myGoldInfo.getFreezeGoldWeight(), false));
                mVgFreezeGoldContainer.setVisibility(View.VISIBLE);
            } else {
                mVgFreezeGoldContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colors a figure by its sign: negative uses green_price, positive red_price and zero
     * black_font. For example, -150 turns green. The three branches cover every long value, so a
     * color is always set.
     */
    private void setPriceColor(TextView tv, long price) {
        if (price < 0) {
            tv.setTextColor(getResources().getColor(R.color.green_price));
        } else if (price > 0) {
            tv.setTextColor(getResources().getColor(R.color.red_price));
        } else if (price == 0) {
            tv.setTextColor(getResources().getColor(R.color.black_font));
        }
    }


    /**
     * Dispatches on the clicked view's id. Ids without a case fall through to default and are
     * ignored.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            switch (v.getId()) {
                case R.id.mine_sell_gold:
                    UmsAgent.onEvent(MyGoldActivity.this, "page_mine", "clk_sale");
                    SellGoldActivity.startActivity(MyGoldActivity.this);
                    break;

                case R.id.mine_deposit_gold:
                    UmsAgent.onEvent(MyGoldActivity.this, "page_mine", "clk_entry");
                    Intent intent = new Intent(MyGoldActivity.this, BullionWithdrawActivity.class);
                    startActivity(intent);
                    // The deposit entry stores offline_mode as "1" and the bullion-withdraw entry
                    // stores "0" in AppManager, and each opens its own withdraw screen. Here the
                    // value is written right after startActivity, which only queues the launch, so
                    // the value is already in place when the new screen is created.
                    AppManager.getAppManager().putVal("offline_mode","1");
                    break;
                case R.id.mine_bullion_withdraw:
                    AppManager.getAppManager().putVal("offline_mode","0");
                    UmsAgent.onEvent(MyGoldActivity.this, "page_mine", "clk_extraction");
                    BullionWithdrawIndexActivity.startActivity(MyGoldActivity.this, false);
                    break;

                case R.id.mygold_demand_gold:
                    DemandGoldWaterActivity.startActivity(MyGoldActivity.this,11);//活期流水
                    break;
                  case R.id.mygold_history:
                      GoldWaterActivity.startActivity(MyGoldActivity.this, GoldWaterActivity.START_TYPE_OTHER);
                    break;

                case R.id.mygold_deposit_gold:
                    Intent intent2 = new Intent(MyGoldActivity.this, DepositInfoGoldActivity.class);
                    startActivity(intent2);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Copies every key and value of the prompt response into the default preferences. An exception
     * while writing stops the loop, leaving the remaining entries unwritten. A failed or null
     * response is ignored without any message.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Map<String,String>>> mQueryImgUrlPromptInfoIUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Map<String, String>>>() {
        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<Map<String, String>> mapGbResponse) {
            if(mapGbResponse != null && mapGbResponse.isSucc()){
                Map<String,String> promptMap = mapGbResponse.getParsedResult();
                if(MyGoldActivity.this == null){
                    return;
                }
                if(promptMap != null){
                    try{
                        for(Map.Entry<String,String> entry : promptMap.entrySet()){
                            PreferenceHelper.setDefautPref(MyGoldActivity.this, entry.getKey(), entry.getValue());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Shows a progress dialog while the request runs. When it ends, success opens
     * StoreGoldActivity with the returned flag, a server failure shows the response as a toast and
     * a null response shows the no-network toast. The dialog is closed after each of these
     * outcomes and on cancel.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<Boolean>>() {
        @Override
        public final void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public final void onPostExecute(GbResponse<Boolean> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    boolean hasRealInfo = gbResponse.getParsedResult();
                    StoreGoldActivity.startActivity(MyGoldActivity.this,hasRealInfo, null);
                } else {
                    ToastHelper.showToast(MyGoldActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MyGoldActivity.this, R.string.no_network);
            }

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
     * Closes and forgets the current dialog. Clearing the field makes a second call do nothing.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }
    /**
     * Closes any dialog still open before showing a new one, so that an older dialog is not left
     * open on screen with no reference to it.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(MyGoldActivity.this);
        mProgressDlg.show();
    }
}
