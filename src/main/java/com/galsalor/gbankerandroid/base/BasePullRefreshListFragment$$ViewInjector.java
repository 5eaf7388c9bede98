/*
 * Binds the three views that BasePullRefreshListFragment marks with @InjectView, finding each by
 * resource id in the source and casting it to the field's type; reset nulls the same three fields.
 */
package com.galsalor.gbankerandroid.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class BasePullRefreshListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BasePullRefreshListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_header, "field 'mViewStubListViewHeader'");
    target.mViewStubListViewHeader = (ViewStub) view;
  }

  /**
   * Clears the references so that the fragment holds no views of a destroyed layout.
   */
  public static void reset(BasePullRefreshListFragment target) {
    target.mListView = null;
    target.mTipInfo = null;
    target.mViewStubListViewHeader = null;
  }
}
