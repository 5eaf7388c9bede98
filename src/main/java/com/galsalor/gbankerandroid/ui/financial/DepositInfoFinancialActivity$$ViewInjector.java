/*
 * Binds the tab strip and view pager of DepositInfoFinancialActivity and later releases them.
 * inject looks up each id in the source through the ButterKnife finder and casts the view to the
 * field's type, and reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class DepositInfoFinancialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.financial.DepositInfoFinancialActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and names the field in the message, so the
    // layout must contain both tabs and pager.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.financial.DepositInfoFinancialActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
