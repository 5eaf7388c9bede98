/*
 * Connects each view field of MyGoldActivity to its element in the inflated layout, then clears
 * those references again on request. inject looks up every layout id through the ButterKnife
 * Finder, casts the found view to the field's declared type and stores it on the activity. reset
 * sets the same fields back to null. Fields must be injected before the activity's listeners and
 * callbacks touch them, and must not be used after reset.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyGoldActivity$$ViewInjector {
  /**
   * The source is what the Finder searches, typically the activity or a root view. The one local
   * view variable is reused for every lookup, and each result is cast straight into its field. If
   * the layout element is of another type than the field, the cast throws ClassCastException at
   * injection time rather than later on first use.
   */
  public static void inject(ButterKnife.Finder finder, final MyGoldActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted field
    // description is what appears in that error. So every id listed here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.mygold_history, "field 'mVgHistory'");
    target.mVgHistory = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.mygold_demandgold_accumulated_profit, "field 'mVgDemandGoldAccumulatedProfit'");
    target.mVgDemandGoldAccumulatedProfit = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.mygold_depositgold_accumulated_profit, "field 'mVgDepositGoldAccumulatedProfit'");
    target.mVgDepositGoldAccumulatedProfit = (ViewGroup) view;
    // Despite its prefix, this field is typed AppCompatTextView, so the layout element with this
    // id must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.mygold_deposit_gold, "field 'mVgDepositGold'");
    target.mVgDepositGold = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.goldValueContainer, "field 'mVgGoldValueContainer'");
    target.mVgGoldValueContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.profitAndLossContainer, "field 'mVgProfitAndLossContainer'");
    target.mVgProfitAndLossContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.depositProfitAndLossContainer, "field 'mVgDepositProfitAndLossContainer'");
    target.mVgDepositProfitAndLossContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.goldWeight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.goldValue, "field 'mTvGoldValue'");
    target.mTvGoldValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.demandGoldWeight, "field 'mTvDemandGoldWeight'");
    target.mTvDemandGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.profitAndLoss, "field 'mTvProfitAndLoss'");
    target.mTvProfitAndLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.demandTotalMoneyInterest, "field 'mTvDemandGoldTotalMoneyInterest'");
    target.mTvDemandGoldTotalMoneyInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.depositGoldWeight, "field 'mTvDepositGoldWeight'");
    target.mTvDepositGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.depositProfitAndLoss, "field 'mTvDepositProfitAndLoss'");
    target.mTvDepositProfitAndLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_total_money_interest, "field 'mTvDepositTotalMoneyInterestNew'");
    target.mTvDepositTotalMoneyInterestNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_total_money_interest_hint, "field 'mTvDepositTotalMoneyInterestHint'");
    target.mTvDepositTotalMoneyInterestHint = (TextView) view;
    // The activity sets this scroll view's mode and refresh listener and calls onRefreshComplete
    // on it, so it must resolve to the pull-to-refresh library's scroll view.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (PullToRefreshScrollView) view;
    // This custom layout shows loading and error states and is also clickable to retry, so its
    // element must be a TipInfoLayout.
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.mygold_freeze_gold, "field 'mTvFreezeGold'");
    target.mTvFreezeGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.mygold_freeze_gold_container, "field 'mVgFreezeGoldContainer'");
    target.mVgFreezeGoldContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.mine_sell_gold, "field 'mTvSellGold'");
    target.mTvSellGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_bullion_withdraw, "field 'mTvBullionWithdraw'");
    target.mTvBullionWithdraw = (TextView) view;
    view = finder.findRequiredView(source, R.id.demand_avg_price, "field 'mTvDemandAvgPrice'");
    target.mTvDemandAvgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_avg_price, "field 'mTvDepositAvgPrice'");
    target.mTvDepositAvgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_deposit_gold, "field 'mTvDepositGold'");
    target.mTvDepositGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_profit_and_loss_tv, "field 'mTvHistoryProfitAndLoss'");
    target.mTvHistoryProfitAndLoss = (TextView) view;
    // No cast is needed here because the field is declared as plain View, so any element type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.mygold_demand_gold, "field 'mVgDemandGold'");
    target.mVgDemandGold = view;
    view = finder.findRequiredView(source, R.id.investRank, "field 'mTvInvestRank'");
    target.mTvInvestRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.history_profit_and_loss_container_gv, "field 'mVgAccountHistoryProfitContainer'");
    target.mVgAccountHistoryProfitContainer = (ViewGroup) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, one for one, so the activity stops holding its
   * views. Any listener or callback that runs afterwards and dereferences one of these fields will
   * throw NullPointerException.
   */
  public static void reset(MyGoldActivity target) {
    target.mVgHistory = null;
    target.mVgDemandGoldAccumulatedProfit = null;
    target.mVgDepositGoldAccumulatedProfit = null;
    target.mVgDepositGold = null;
    target.mVgGoldValueContainer = null;
    target.mVgProfitAndLossContainer = null;
    target.mVgDepositProfitAndLossContainer = null;
    target.mTvGoldWeight = null;
    target.mTvGoldValue = null;
    target.mTvDemandGoldWeight = null;
    target.mTvProfitAndLoss = null;
    target.mTvDemandGoldTotalMoneyInterest = null;
    target.mTvDepositGoldWeight = null;
    target.mTvDepositProfitAndLoss = null;
    target.mTvDepositTotalMoneyInterestNew = null;
    target.mTvDepositTotalMoneyInterestHint = null;
    target.mPullRefreshScrollView = null;
    target.mTipInfo = null;
    target.mTvFreezeGold = null;
    target.mVgFreezeGoldContainer = null;
    target.mTvSellGold = null;
    target.mTvBullionWithdraw = null;
    target.mTvDemandAvgPrice = null;
    target.mTvDepositAvgPrice = null;
    target.mTvDepositGold = null;
    target.mTvHistoryProfitAndLoss = null;
    target.mVgDemandGold = null;
    target.mTvInvestRank = null;
    target.mVgAccountHistoryProfitContainer = null;
  }
}
