/*
 * Binds the four views that MyDeductibleActivityNew uses from its inflated layout into the
 * activity's fields, and can clear them again. inject looks up each id as a required view and
 * casts it to the field's type. reset sets the same four fields back to null.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;

public class MyDeductibleActivityNew$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView with a description naming the field it fills. The
   * cast that follows assumes the layout's view at that id has the declared type, and a mismatched
   * view throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivityNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'mEtCouponCode'");
    target.mEtCouponCode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_convert, "field 'mTvConvert'");
    target.mTvConvert = (Button) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivityNew target) {
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mEtCouponCode = null;
    target.mTvConvert = null;
  }
}
