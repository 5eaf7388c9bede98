/*
 * Binds the four views that BasePullRefreshListActivity marks with @InjectView: each is looked up
 * by resource id in the given source and cast to its field's type, so the layout must hold a
 * ListView, a TipInfoLayout and two ViewStubs under those ids. The field description passed to
 * findRequiredView names the field if a view is absent.
 */
package com.galsalor.gbankerandroid.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class BasePullRefreshListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BasePullRefreshListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_header, "field 'mViewStubListViewHeader'");
    target.mViewStubListViewHeader = (ViewStub) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_bottom, "field 'mViewStubListViewBottom'");
    target.mViewStubListViewBottom = (ViewStub) view;
  }

  /**
   * Nulls every bound field so the activity keeps no view references after reset.
   */
  public static void reset(BasePullRefreshListActivity target) {
    target.mListView = null;
    target.mTipInfo = null;
    target.mViewStubListViewHeader = null;
    target.mViewStubListViewBottom = null;
  }
}
