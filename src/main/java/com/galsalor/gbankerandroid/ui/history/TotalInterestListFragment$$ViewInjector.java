/*
 * Looks up the fragment's list view and its empty-state text view by id in the given source and
 * stores them, cast to their widget types, in the fragment's fields; reset sets both fields back
 * to null.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class TotalInterestListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.history.TotalInterestListFragment target, Object source) {
    View view;
    // The last argument names the field being filled, so a failed lookup can be reported in terms
    // of that field.
    view = finder.findRequiredView(source, R.id.pda_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview_empty, "field 'mListViewEmpty'");
    target.mListViewEmpty = (AppCompatTextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.history.TotalInterestListFragment target) {
    target.mListView = null;
    target.mListViewEmpty = null;
  }
}
