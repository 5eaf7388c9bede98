/*
 * Binds MyDeductibleFragment's list and tip views from the fragment's root view. inject looks up
 * each id as a required view and casts it to the field's type, and reset sets both fields back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class MyDeductibleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.deductible.MyDeductibleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.deductible.MyDeductibleFragment target) {
    target.mListView = null;
    target.mTipInfo = null;
  }
}
