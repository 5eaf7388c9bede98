/*
 * Binds the list view with id supported_bank_listview into the activity's mListView field when
 * inject runs. Reset sets that field back to null, so the activity no longer holds the view.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SupportedBanksActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bank.SupportedBanksActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supported_bank_listview, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.bank.SupportedBanksActivity target) {
    target.mListView = null;
  }
}
