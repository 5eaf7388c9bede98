/*
 * Binds and clears PickAddressActivity's list field: inject finds the required view by id in the
 * source and assigns it to mListView, and reset sets the field back to null.
 */
package com.galsalor.gbankerandroid.ui.addr;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PickAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PickAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pick_addr_listview, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(PickAddressActivity target) {
    target.mListView = null;
  }
}
