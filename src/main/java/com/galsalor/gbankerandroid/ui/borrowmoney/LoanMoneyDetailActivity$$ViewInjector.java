/*
 * Binds the detail activity's tab strip and pager fields from the given source by view id, and
 * clears them again in reset.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class LoanMoneyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneyDetailActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the string names the
    // field for that error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneyDetailActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
