/*
 * Binds the filter grid and its container to ShortGoldWaterActivity's fields by view id, after the
 * base list activity's injector has bound its own views. findRequiredView throws when an id is
 * absent. reset clears the same fields after running the base reset.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity$$ViewInjector;

public class ShortGoldWaterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShortGoldWaterActivity target, Object source) {
    // The inherited fields are bound first, so the base views are set before this class's own.
    BasePullRefreshListActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (ViewGroup) view;
  }

  /**
   * Clears the base fields first, then this class's two fields.
   */
  public static void reset(ShortGoldWaterActivity target) {
    BasePullRefreshListActivity$$ViewInjector.reset(target);
    target.mGridView = null;
    target.mVgGridViewContainer = null;
  }
}
