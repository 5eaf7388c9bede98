/*
 * Looks up DepositInfoViewListActivity's single list view in the layout passed as source and
 * stores it; findRequiredView fails when the id is missing.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositInfoViewListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.main.mine.DepositInfoViewListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_info_view_listview, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  /**
   * Sets the reference back to null so the activity stops holding the view.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.main.mine.DepositInfoViewListActivity target) {
    target.mListView = null;
  }
}
