/*
 * Binds a WalletFragment's view fields to views found by id in a source, and clears those fields
 * again. inject looks up each id through the ButterKnife Finder as a required view, casts it to
 * the field's declared type and assigns it. reset sets the same twelve fields back to null.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class WalletFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the target field, which ButterKnife uses in its error
   * when the id is missing. Each cast relies on the layout having a view of that type at that id;
   * a different type throws ClassCastException right at injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.main.fragment.WalletFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_wallet_mygold_unit, "field 'frag_wallet_mygold_unit'");
    target.frag_wallet_mygold_unit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_mygold_num, "field 'mTvMyGoldNum'");
    target.mTvMyGoldNum = (com.galsalor.gbankerandroid.ui.view.NumTextViewWeightUnitAware) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_yest_profit_tv, "field 'mTvYesterdayProfit'");
    target.mTvYesterdayProfit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_yest_profit_title, "field 'mTvYesterdayProfitTitle'");
    target.mTvYesterdayProfitTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_vg_mygold, "field 'mLayoutMyGold'");
    target.mLayoutMyGold = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_vg_yesterday_profit, "field 'mLayoutYesterdayProfit'");
    target.mLayoutYesterdayProfit = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.frag_post_message_tv, "field 'mTvPostMessage'");
    target.mTvPostMessage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) view;
    // The field mDemanGold and the view id use this spelling as it stands; the fragment's
    // preference key for this product matches it.
    view = finder.findRequiredView(source, R.id.deman_gold, "field 'mDemanGold'");
    target.mDemanGold = (com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldProductView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold, "field 'mDepositGold'");
    target.mDepositGold = (com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldProductView) view;
    view = finder.findRequiredView(source, R.id.frag_wallet_expe_gold, "field 'mIvExpeGold'");
    target.mIvExpeGold = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_estimate_interest, "field 'mTvEstimateInterest'");
    target.mTvEstimateInterest = (android.widget.TextView) view;
  }

  /**
   * Undoes inject field by field so the fragment keeps no references to a discarded view tree. Any
   * field added to inject needs a matching line here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.main.fragment.WalletFragment target) {
    target.frag_wallet_mygold_unit = null;
    target.mTvMyGoldNum = null;
    target.mTvYesterdayProfit = null;
    target.mTvYesterdayProfitTitle = null;
    target.mLayoutMyGold = null;
    target.mLayoutYesterdayProfit = null;
    target.mTvPostMessage = null;
    target.mPullRefreshScrollView = null;
    target.mDemanGold = null;
    target.mDepositGold = null;
    target.mIvExpeGold = null;
    target.mTvEstimateInterest = null;
  }
}
