/*
 * Binds the gift screen's tab strip and pager to MyGiftActivity's fields, then clears them in
 * reset so the activity drops its view references.
 */
package com.galsalor.gbankerandroid.ui.mygift;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class MyGiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(MyGiftActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
