/*
 * Binds the three layout views that MyOrderCenterActivity marks with @InjectView. Each is looked
 * up by id in source, cast to the field's type and assigned, and findRequiredView fails when an id
 * is missing rather than leaving the field null.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyOrderCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (android.widget.GridView) view;
  }

  /**
   * Clears the same three fields, so they stay null until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity target) {
    target.mPullRefreshListView = null;
    target.mVgGridViewContainer = null;
    target.mGridView = null;
  }
}
