/*
 * Looks up DepositGoldHistoryActivity's paging list and its empty-state text in the layout passed
 * as source and stores each, cast to its field's type. The list is cast to DropDownListView, and
 * findRequiredView fails when either id is missing.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;

public class DepositGoldHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.DepositGoldHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_gold_history_listview, "field 'mListView'");
    target.mListView = (DropDownListView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_history_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
  }

  /**
   * Sets both references back to null so the activity stops holding its views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.depositgold.DepositGoldHistoryActivity target) {
    target.mListView = null;
    target.mTvEmpty = null;
  }
}
