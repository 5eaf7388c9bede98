/*
 * Binds ProfitDetailActivity's four annotated views, the list, the title, the empty text and the
 * total, and clears them again. Each lookup uses findRequiredView, so a layout missing any of
 * these ids makes inject fail before later fields are set.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ProfitDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pda_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.pda_title_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_empty, "field 'mListViewEmpty'");
    target.mListViewEmpty = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.pda_num_tv, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
  }

  /**
   * Sets the same four fields back to null; unlike MoneyWaterActivity's injector, there is no base
   * class reset to call.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity target) {
    target.mListView = null;
    target.mTvTitle = null;
    target.mListViewEmpty = null;
    target.mTvNum = null;
  }
}
