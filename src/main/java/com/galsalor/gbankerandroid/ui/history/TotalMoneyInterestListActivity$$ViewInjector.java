/*
 * Looks up four views by id in the given source (the list, a title text, the empty-state text and
 * a number text) and assigns each, cast to its widget type, to the matching activity field. reset
 * clears all four fields to null.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class TotalMoneyInterestListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.history.TotalMoneyInterestListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pda_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.pda_title_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_empty, "field 'mListViewEmpty'");
    target.mListViewEmpty = (AppCompatTextView) view;
    // The number text bound here is where the activity writes the formatted total interest.
    view = finder.findRequiredView(source, R.id.pda_num_tv, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.history.TotalMoneyInterestListActivity target) {
    target.mListView = null;
    target.mTvTitle = null;
    target.mListViewEmpty = null;
    target.mTvNum = null;
  }
}
