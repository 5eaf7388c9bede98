/*
 * Connects InvestFragment's view fields to views found under a root by id. inject looks up each id
 * with finder.findRequiredView, casts the result to the field's type and stores it on the target.
 * reset sets the same ten fields back to null. The string passed with each lookup names the field
 * it fills, for the finder to use when reporting a missing view. The fields are package-private,
 * which lets this class in the same package assign them directly.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class InvestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.main.fragment.InvestFragment target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.invest_price_title, "field 'mTvInvestPriceTitle'");
    target.mTvInvestPriceTitle = (com.galsalor.gbankerandroid.ui.view.GoldPriceTextView) view;
    view = finder.findRequiredView(source, R.id.invest_menu_price_refresh, "field 'mIvInvestMenuPriceRefresh'");
    target.mIvInvestMenuPriceRefresh = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.invest_deposit_gold_listview, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.invest_listview_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.invest_gold_weight, "field 'mGoldWeight'");
    target.mGoldWeight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.invest_demand_gold_weight, "field 'mDemandGoldWeight'");
    target.mDemandGoldWeight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.invest_deposit_gold_weight, "field 'mDepositGoldWeight'");
    target.mDepositGoldWeight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.invest_my_gold_vg, "field 'mVgMyGold'");
    // mVgMyGold is declared as a plain View, so it needs no cast.
    target.mVgMyGold = view;
  }

  /**
   * Drops the view references, so afterwards every one of these fields reads null, which is why
   * onDestroy checks mTvInvestPriceTitle before using it.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.main.fragment.InvestFragment target) {
    target.mToolbar = null;
    target.mTvInvestPriceTitle = null;
    target.mIvInvestMenuPriceRefresh = null;
    target.mListView = null;
    target.mIvEmpty = null;
    target.mPullRefreshScrollView = null;
    target.mGoldWeight = null;
    target.mDemandGoldWeight = null;
    target.mDepositGoldWeight = null;
    target.mVgMyGold = null;
  }
}
