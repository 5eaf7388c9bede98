/*
 * Binds MoneyWaterActivity's two annotated views, the rule grid and its container, and clears them
 * again. Both lookups use findRequiredView, so a layout missing either id makes inject fail.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity$$ViewInjector;

public class MoneyWaterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.history.MoneyWaterActivity target, Object source) {
    // The base class's views are bound first, then this class's fields.
    BasePullRefreshListActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (ViewGroup) view;
  }

  /**
   * Nulls the base fields first, then the grid and container references.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.history.MoneyWaterActivity target) {
    BasePullRefreshListActivity$$ViewInjector.reset(target);
    target.mGridView = null;
    target.mVgGridViewContainer = null;
  }
}
