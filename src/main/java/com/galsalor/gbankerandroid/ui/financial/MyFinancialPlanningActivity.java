/*
 * Shows the user's finance account totals and routes taps to history, redeem and deposit screens.
 * initView sets up pull-to-refresh, and initData, when the network is up, starts two queries:
 * finance info through FinanceManager into mQueryMyGoldInfoUiCallback and the redeem prompt
 * through OrderStatusManager into mQueryRedeemPromptInfoUiCallback. The finance callback fills the
 * text views via initMyGoldInfo, hides the tip and shows the scroll view. The prompt callback only
 * stores mRedeemPromptInfo, which onClick reads to decide whether a confirm dialog comes before
 * demand redeem. A tap on the tip or a pull re-runs only the finance query, and the injected view
 * fields must be bound before initView or initData touch them.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.finance.FinanceAccountInfo;
import com.galsalor.gbankerandroid.model.order.RedeemPromptInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.history.FinanceWaterActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 我的理财页面
 */
public class MyFinancialPlanningActivity extends BaseActivity{

    @InjectView(R.id.financial_planning_container)
    ViewGroup mFinancialContainer;
    @InjectView(R.id.financial_planning_total_money_tv)
    TextView mFinancialTotalMoney;
    @InjectView(R.id.financial_pocketmoney_container)
    ViewGroup mPocketMoneyContainer;
    @InjectView(R.id.pocket_total_money_tv)
    TextView mPocketTotalMoney;
    @InjectView(R.id.pecket_money_redeem_tv)
    TextView mRedeemPocketMoney;
    @InjectView(R.id.pocket_money_accumulate_income_tv)
    TextView mPocketMoneyAccumulateIncome;
    @InjectView(R.id.financial_demand_container)
    ViewGroup mDemandFinancialContainer;
    @InjectView(R.id.demand_financial_total_money_tv)
    TextView mDemandFinancialTotalMoney;
    @InjectView(R.id.demand_financial_freeze_money_tv)
    TextView mDemandFinancialFreezeMoney;
    @InjectView(R.id.demand_pro_financial_freeze_money_tv)
    TextView mDemandProFinancialFreezeMoney;
    @InjectView(R.id.demand_financial_redeem_tv)
    TextView mRedeemDemandFinancial;
    @InjectView(R.id.demand_financial_accumulate_income_tv)
    TextView mDemandFinancialAccumulateIncome;
    @InjectView(R.id.financial_deposit_container)
    ViewGroup mDepositFinancialContainer;
    @InjectView(R.id.deposit_financial_total_tv)
    TextView mDepositFinancialTotalMoney;
    @InjectView(R.id.deposit_financial_accumulate_income_tv)
    TextView mDepositFinancialPlanningAccumulateIncome;


    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * Holds at most one open dialog: newProgressDlg closes any previous one before creating, and
     * ensureProgressDlgClosed resets it to null.
     */
    protected ProgressDlgView mProgressDlg;

    /**
     * Last successful finance result; a failed query does not overwrite it.
     */
    private FinanceAccountInfo mFinanceAccountInfo;
    /**
     * Stays null until the prompt query succeeds, and a failed query leaves it unchanged, so with
     * no prompt the demand redeem tap opens the redeem screen directly.
     */
    private RedeemPromptInfo mRedeemPromptInfo;

    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    /**
     * 开始我的理财Activity
     * @param context 上下文
     */
    public static void startActivity(final Context context) {
        final Intent intent = new Intent(context, MyFinancialPlanningActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_financial_planning;
    }

    @Override
    public void initView() {
        // Only wires pull-to-refresh here; the first load happens in initData.
        initPull2Refresh();
    }

    /**
     * The ids listed here must match the ones the injector wires; the switch has no default, so
     * any other id falls through with no action.
     */
    @OnClick({R.id.financial_planning_container, R.id.financial_pocketmoney_container,
            R.id.pecket_money_redeem_tv, R.id.financial_demand_container,
            R.id.demand_financial_redeem_tv, R.id.financial_deposit_container, R.id.tip_info})
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        switch(v.getId()) {
            case R.id.tip_info:
                // Retry path from the tip: it shows the loading state and re-queries finance info
                // only, so the redeem prompt is not fetched again here.
                if (!NetworkHelper.networkAvailable(MyFinancialPlanningActivity.this)) {
                    showToastShort(R.string.no_network);
                } else {
                    mTipInfo.setLoading();
                    FinanceManager.getInstance()
                            .getFinanceInfoQueryer(MyFinancialPlanningActivity.this, mQueryMyGoldInfoUiCallback);
                }
                break;
            case R.id.financial_planning_container:
                // 跳转理财流水界面，参数为-1
                FinanceWaterActivity.startActivity(this, -1);
                break;
            case R.id.financial_pocketmoney_container:
                FinanceWaterActivity.startActivity(this, 2);
                break;
            case R.id.pecket_money_redeem_tv:
                // 跳转零钱包赎回
                FinancialRedeemActivity.startActivity(MyFinancialPlanningActivity.this, 2);
                break;
            case R.id.financial_demand_container:
                FinanceWaterActivity.startActivity(this, 0);
                break;
            case R.id.demand_financial_redeem_tv:
                // (活期理财)赎回提示
                if(mRedeemPromptInfo != null) {
                    String promptInfoTxt = mRedeemPromptInfo.getPromptInfo();
                    if (!TextUtils.isEmpty(promptInfoTxt)) {
                        showWithDrawCashDelayRemindPrompt(promptInfoTxt);
                    } else {
                        FinancialRedeemActivity.startActivity(MyFinancialPlanningActivity.this, 0);
                    }
                } else {
                    FinancialRedeemActivity.startActivity(MyFinancialPlanningActivity.this, 0);
                }

                break;

            case R.id.financial_deposit_container:
                DepositInfoFinancialActivity.startActivity(MyFinancialPlanningActivity.this);
                break;
        }
    }

    private void initPull2Refresh() {
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);

        // Only pulling down from the top starts a refresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                        if (!NetworkHelper.networkAvailable(MyFinancialPlanningActivity.this)) {
                            ToastHelper.showToast(MyFinancialPlanningActivity.this, R.string.no_network);
                            // Each early exit ends the refresh itself, because no query is started
                            // and so no callback would stop the spinning indicator.
                            setSwipeRefreshLoadedState();
                        } else if (!LoginManager.getInstance().isLoggedIn(MyFinancialPlanningActivity.this)) {
                            ToastHelper.showToast(MyFinancialPlanningActivity.this, R.string.not_login);
                            setSwipeRefreshLoadedState();
                        } else {
                            // Reuses the same callback as initData, so a refresh updates the same
                            // views and then ends the refresh in onPostExecute.
                            FinanceManager.getInstance()
                                    .getFinanceInfoQueryer(MyFinancialPlanningActivity.this, mQueryMyGoldInfoUiCallback);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // With no network, neither query starts and the tip shows the error text, which a tap can
        // retry.
        if (!NetworkHelper.networkAvailable(this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mTipInfo.setLoading();
            FinanceManager.getInstance()
                    .getFinanceInfoQueryer(this, mQueryMyGoldInfoUiCallback);
            // Runs alongside the finance query with no fixed order of completion; a redeem tap
            // before it returns finds mRedeemPromptInfo null and skips the dialog.
            OrderStatusManager.getInstance()
                    .getRedeemPromptInfoQuery(MyFinancialPlanningActivity.this, mQueryRedeemPromptInfoUiCallback);
        }
    }


    @Override
    protected String getPageName() {
        return "page_financial_planning";
    }

    /**
     * Shared by initData, the tip retry and pull-to-refresh; it runs whichever way the query was
     * started.
     */
    private ConcurrentManager.IUiCallback<GbResponse<FinanceAccountInfo>> mQueryMyGoldInfoUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<FinanceAccountInfo>>() {
                @Override
                public void onPreExecute() {
                    // 不需要处理
                }

                @Override
                public void onPostExecute(final GbResponse<FinanceAccountInfo> myGoldInfoGbResponse) {
                    // A null response is shown as no network in the tip.
                    if(myGoldInfoGbResponse != null && myGoldInfoGbResponse.isSucc()) {
                        mFinanceAccountInfo = myGoldInfoGbResponse.getParsedResult();

                        initMyGoldInfo(mFinanceAccountInfo);
                        mTipInfo.setHiden();
                        mPullRefreshScrollView.setVisibility(View.VISIBLE);
                    } else {
                        // A non-null failed response shows the server's message; the previous
                        // values on screen and in mFinanceAccountInfo are kept.
                        mTipInfo.setLoadError(myGoldInfoGbResponse == null
                                ? getString(R.string.no_network) : myGoldInfoGbResponse.getMsg());
                    }

                    // Called on both branches so the pull indicator stops even when the query came
                    // from initData or the tip, where it is simply a no-op end.
                    setSwipeRefreshLoadedState();
                }

                @Override
                public void onProgressUpdate(int percent) {
                    //不需要处理
                }

                @Override
                public void onCancelled() {
                    // Cancellation only ends the pull refresh; the tip is left in whatever state
                    // it was set to.
                    setSwipeRefreshLoadedState();
                }
            };

    private void showWithDrawCashDelayRemindPrompt(final String descPrompt) {
        final View.OnClickListener confirmClick = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                FinancialRedeemActivity.startActivity(MyFinancialPlanningActivity.this, 0);
            }
        };
        // The title is empty and the prompt text is the message; only the confirm listener leads
        // on to redeem.
        IOSDialogHelper.show(this, "", descPrompt, confirmClick, null);
    }

    /**
     * Built with this activity as its argument; processResult keeps a successful result and
     * ignores failures without any message to the user.
     */
    private ProgressDlgUiCallback<GbResponse<RedeemPromptInfo>> mQueryRedeemPromptInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<RedeemPromptInfo>>(this) {
                @Override
                protected void processResult(final GbResponse<RedeemPromptInfo> redeemPromptInfoResponse) {
                    if (redeemPromptInfoResponse != null && redeemPromptInfoResponse.isSucc()) {
                        mRedeemPromptInfo = redeemPromptInfoResponse.getParsedResult();
                    }
                }
            };

    /**
     * Package-visible so the refresh listener and both query callbacks can end the pull refresh
     * through one method.
     */
    void setSwipeRefreshLoadedState() {
        mPullRefreshScrollView.onRefreshComplete();
    }

    private void initMyGoldInfo(final FinanceAccountInfo financeAccountInfo) {
        // A null result leaves every view showing its previous text.
        if (financeAccountInfo != null) {
            // 理财仓位的总金额
            mFinancialTotalMoney.setText(StringHelper.toRmb(financeAccountInfo.getTotalFinanceMoney(), false));
            // 零钱包部分的值
            mPocketTotalMoney.setText(StringHelper.toRmb(financeAccountInfo.getLqbFinanceMoney(), false));
            mPocketMoneyAccumulateIncome.setText(StringHelper.toRmb(financeAccountInfo.getLqbFinanceInterest(), false));
            // 活期部分的值
            mDemandFinancialTotalMoney.setText(StringHelper.toRmb(financeAccountInfo.getDemandFinanceMoney(), false));
            mDemandFinancialAccumulateIncome.setText(StringHelper.toRmb(financeAccountInfo.getDemandFinanceMoneyInterest(), false));
            // 活期显示的冻结金额
            if(financeAccountInfo.getDemandFreezeMoney() > 0) {
                mDemandFinancialFreezeMoney.setVisibility(View.VISIBLE);
                mDemandFinancialFreezeMoney.setText("资产冻结金额(元)：" + StringHelper.toRmb(financeAccountInfo.getDemandFreezeMoney(), false));
            } else {
                mDemandFinancialFreezeMoney.setVisibility(View.GONE);
            }

            // 零钱包显示的冻结金额
            if (financeAccountInfo.getLqbFreezeMoney() > 0) {
                mDemandProFinancialFreezeMoney.setVisibility(View.VISIBLE);
                mDemandProFinancialFreezeMoney.setText("资产冻结金额(元)：" + StringHelper.toRmb(financeAccountInfo.getLqbFreezeMoney(), false));
            } else {
                mDemandProFinancialFreezeMoney.setVisibility(View.GONE);
            }

            //定期理财
            mDepositFinancialTotalMoney.setText(StringHelper.toRmb(financeAccountInfo.getDepositFinanceMoney(), false));
            mDepositFinancialPlanningAccumulateIncome.setText(StringHelper.toRmb(financeAccountInfo.getDepositFinanceMoneyInterest(), false));
        }
    }

    /**
     * Opens a progress dialog when the query starts; on success it passes the returned boolean to
     * StoreGoldActivity, on a failed response it toasts that response, and on a null response it
     * toasts no network. Both onPostExecute and onCancelled close the dialog, so it never outlives
     * the query.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Boolean>>() {
        @Override
        public final void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public final void onPostExecute(final GbResponse<Boolean> response) {
            if (response != null) {
                if (response.isSucc()) {
                    final boolean userHasRealNameInfo = response.getParsedResult();
                    StoreGoldActivity.startActivity(MyFinancialPlanningActivity.this, userHasRealNameInfo, null);
                } else {
                    ToastHelper.showToast(MyFinancialPlanningActivity.this, response);
                }
            } else {
                ToastHelper.showToast(MyFinancialPlanningActivity.this, R.string.no_network);
            }

            ensureProgressDlgClosed();
        }

        @Override
        public final void onProgressUpdate(final int percent) {
        }

        @Override
        public final void onCancelled() {
            ensureProgressDlgClosed();
        }
    };

    /**
     * Safe to call repeatedly: after the first close the field is null, so later calls do nothing.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    private void newProgressDlg() {
        // Closing first keeps two dialogs from stacking when a new query starts before the
        // previous one finished.
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(this);
        mProgressDlg.show();
    }
}
