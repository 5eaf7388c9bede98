/*
 * Looks up DepositGoldActivity's product list and its empty-state text in the layout passed as
 * source and stores each, cast to its field's type; findRequiredView fails when either id is
 * missing.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.DepositGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_gold_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
  }

  /**
   * Sets both view references back to null so the activity stops holding its views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.depositgold.DepositGoldActivity target) {
    target.mListView = null;
    target.mTvEmpty = null;
  }
}
