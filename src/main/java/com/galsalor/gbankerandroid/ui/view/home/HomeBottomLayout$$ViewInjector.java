/*
 * Binds the list view with id home_bottom_banner to HomeBottomLayout.mListView, failing with the
 * field name if the id is missing from the inflated layout. reset sets the field back to null.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class HomeBottomLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.home.HomeBottomLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_bottom_banner, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.home.HomeBottomLayout target) {
    target.mListView = null;
  }
}
