/*
 * Binds the gold-water screen's filter grid and its container. The base pull-to-refresh list
 * screen's injector runs first, so the inherited fields are set as well. reset clears them in the
 * same order.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity$$ViewInjector;

public class DemandGoldWaterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.history.DemandGoldWaterActivity target, Object source) {
    // Delegating here fills the list and refresh views declared by BasePullRefreshListActivity,
    // which this activity extends.
    BasePullRefreshListActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (ViewGroup) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.history.DemandGoldWaterActivity target) {
    BasePullRefreshListActivity$$ViewInjector.reset(target);

    target.mGridView = null;
    target.mVgGridViewContainer = null;
  }
}
