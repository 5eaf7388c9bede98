/*
 * Binds the deductible list view and its empty-state text to MoreDeductibleActivity's fields by
 * resource id, and clears both on reset.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;

public class MoreDeductibleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreDeductibleActivity target, Object source) {
    View view;
    // Both ids are required, and a missing one stops binding with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.my_deductible_listview, "field 'mListViewMyDeductibles'");
    target.mListViewMyDeductibles = (DropDownListView)view;
    view = finder.findRequiredView(source, R.id.my_deductible_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (TextView)view;
  }

  public static void reset(MoreDeductibleActivity target) {
    target.mListViewMyDeductibles = null;
    target.mIvEmpty = null;
  }
}
