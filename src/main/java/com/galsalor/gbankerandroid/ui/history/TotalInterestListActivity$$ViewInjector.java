/*
 * Binds the tab strip and the view pager to TotalInterestListActivity's fields by view id, and
 * findRequiredView throws if either is missing. reset nulls both fields.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class TotalInterestListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TotalInterestListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  /**
   * There is no base injector call here, unlike the list activity's injector.
   */
  public static void reset(TotalInterestListActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
