/*
 * Binds the tab strip and view pager of DepositInfoGoldActivity through the ButterKnife finder,
 * casting each view to its field type. reset nulls both fields so the activity stops holding the
 * views.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class DepositInfoGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.financial.DepositInfoGoldActivity target, Object source) {
    View view;
    // findRequiredView throws if R.id.tabs or R.id.pager is absent from the layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.financial.DepositInfoGoldActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
