/*
 * Binds FinanceWaterActivity's filter grid and its container after the base class binds its own
 * views, and sets both fields back to null in reset. findRequiredView fails when either id is
 * missing from the layout; the quoted field name labels that failure.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity$$ViewInjector;

// Generated code from Butter Knife. Do not modify!
public class FinanceWaterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinanceWaterActivity target, Object source) {
    BasePullRefreshListActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridViewContainer, "field 'mVgGridViewContainer'");
    target.mVgGridViewContainer = (ViewGroup) view;
  }

  public static void reset(FinanceWaterActivity target) {
    BasePullRefreshListActivity$$ViewInjector.reset(target);

    // The base views are reset first, then this class's two fields.
    target.mGridView = null;
    target.mVgGridViewContainer = null;
  }
}
