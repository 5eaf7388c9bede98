/*
 * Binds the views of MyOrderCenterActivity3. inject first runs the base class's injector so the
 * inherited fields are filled, then looks up the grid and its container by id. reset clears them
 * in the same order, base fields first.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity$$ViewInjector;

public class MyOrderCenterActivity3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity3 target, Object source) {
    BasePullRefreshListActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (android.view.ViewGroup) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity3 target) {
    BasePullRefreshListActivity$$ViewInjector.reset(target);
    target.mGridView = null;
    target.mVgGridViewContainer = null;
  }
}
