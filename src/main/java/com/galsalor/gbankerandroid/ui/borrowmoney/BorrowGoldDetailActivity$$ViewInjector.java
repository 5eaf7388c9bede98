/*
 * Binds the tab strip and the view pager of the borrow-gold detail screen to the target's fields
 * through required lookups. reset nulls both fields again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BorrowGoldDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
  }
  /**
   * Only the two field references are cleared.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldDetailActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
