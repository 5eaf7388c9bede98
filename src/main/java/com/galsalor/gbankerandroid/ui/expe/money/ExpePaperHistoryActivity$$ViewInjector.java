/*
 * Binds the list, empty-state text, amount text and expiration text of ExpePaperHistoryActivity by
 * id into their fields. The list is cast to DropDownListView and the rest to TextView, and reset
 * nulls all four. That activity's getBundleData writes into two of these fields, so this binding
 * must be in place before it runs.
 */
package com.galsalor.gbankerandroid.ui.expe.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;

public class ExpePaperHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.expe.money.ExpePaperHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expe_money_listview, "field 'mListView'");
    target.mListView = (DropDownListView) view;
    view = finder.findRequiredView(source, R.id.expe_money_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_money, "field 'mTvExpeMoney'");
    target.mTvExpeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_expiration_time, "field 'mTvExpeExpirationTime'");
    target.mTvExpeExpirationTime = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.expe.money.ExpePaperHistoryActivity target) {
    target.mListView = null;
    target.mTvEmpty = null;
    target.mTvExpeMoney = null;
    target.mTvExpeExpirationTime = null;
  }
}
