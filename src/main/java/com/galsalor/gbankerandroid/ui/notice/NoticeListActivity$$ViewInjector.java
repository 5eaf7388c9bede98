/*
 * Binds NoticeListActivity's tab strip and pager to the views with ids tabs and pager. reset sets
 * both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.notice;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class NoticeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.notice.NoticeListActivity target, Object source) {
    View view;
    // If the layout lacks the id, findRequiredView fails with the given field description instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.notice.NoticeListActivity target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
