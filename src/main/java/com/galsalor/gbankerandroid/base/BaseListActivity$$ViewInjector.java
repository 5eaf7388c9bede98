/*
 * Binds BaseListActivity's three view fields to the views with ids listView, tip_info and
 * viewstub_listview_header, found in source through the ButterKnife finder, and casts each view to
 * its field's type. findRequiredView receives each field's description for its error text, so a
 * missing id fails at injection time; reset sets the same three fields back to null.
 */
package com.galsalor.gbankerandroid.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class BaseListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.base.BaseListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_header, "field 'mViewStubListViewHeader'");
    target.mViewStubListViewHeader = (ViewStub) view;
  }

  public static void reset(com.galsalor.gbankerandroid.base.BaseListActivity target) {
    target.mListView = null;
    target.mTipInfo = null;
    target.mViewStubListViewHeader = null;
  }
}
