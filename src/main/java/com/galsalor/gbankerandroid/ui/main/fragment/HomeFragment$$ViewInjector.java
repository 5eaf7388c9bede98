/*
 * Binds HomeFragment's view fields to the views with matching ids inside the inflated home layout,
 * and clears those fields again. inject looks up each id through the finder's required lookup,
 * passing a field description for its error message, then casts the result to the field's declared
 * type. reset nulls the same nine fields, so the fragment no longer holds views once they are
 * released. inject can only succeed after a layout containing every one of these ids exists under
 * source.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bannerlayout.widget.BannerLayout;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.home.HomeBottomLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeBuyGoldLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeInsuranceLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeTopLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeFragment$$ViewInjector {
  /**
   * Here source is the root view that HomeFragment.onCreateView inflates. Each cast assumes the
   * layout element has exactly the field's type; if it does not, the cast throws a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_toolbar, "field 'mHomeToolbar'");
    target.mHomeToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.home_toolbar_title, "field 'mMyToolbarTitle'");
    target.mMyToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_buy_gold_top_layout, "field 'mLlHomeBuyGoldTop'");
    target.mLlHomeBuyGoldTop = (HomeTopLayout) view;
    view = finder.findRequiredView(source, R.id.home_buy_gold_layout, "field 'mLlHomeBuyGold'");
    target.mLlHomeBuyGold = (HomeBuyGoldLayout) view;
    view = finder.findRequiredView(source, R.id.home_insurance_layout, "field 'mLlInsuranceLayout'");
    target.mLlInsuranceLayout = (HomeInsuranceLayout) view;
    view = finder.findRequiredView(source, R.id.home_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = (HomeBottomLayout) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.home_notice_space, "field 'mNoticeSpace'");
    target.mNoticeSpace = (Space) view;
    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = (BannerLayout) view;
  }

  /**
   * Undoes inject field for field and touches nothing else, so any field added to inject must also
   * be nulled here.
   */
  public static void reset(HomeFragment target) {
    target.mHomeToolbar = null;
    target.mMyToolbarTitle = null;
    target.mLlHomeBuyGoldTop = null;
    target.mLlHomeBuyGold = null;
    target.mLlInsuranceLayout = null;
    target.mLlBottomLayout = null;
    target.mPullRefreshScrollView = null;
    target.mNoticeSpace = null;
    target.bannerLayout = null;
  }
}
