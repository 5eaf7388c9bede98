/*
 * Binds MyPropertyActivity's pager and tab indicator by id and casts each view to its field type.
 * reset sets both fields to null again. If an id is missing, findRequiredView fails and names the
 * quoted field.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyPropertyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.myproperty.MyPropertyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (com.viewpagerindicator.TabPageIndicator) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.myproperty.MyPropertyActivity target) {
    target.mViewPager = null;
    target.indicator = null;
  }
}
