/*
 * Binds MyDeductibleTitleBar's single title TextView from a source by resource id in inject, and
 * reset clears it to null.
 */
package com.galsalor.gbankerandroid.ui.view.deductible.list;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyDeductibleTitleBar$$ViewInjector {
  /**
   * The description string lets the Finder name the field if the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleTitleBar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deductible_group_title, "field 'mDeductibleGroupTitle'");
    target.mDeductibleGroupTitle = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleTitleBar target) {
    target.mDeductibleGroupTitle = null;
  }
}
