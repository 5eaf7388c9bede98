/*
 * Binds the add, minus and number text views of NumChooseView by id and nulls them in reset; a
 * missing id makes findRequiredView fail with the quoted field name.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class NumChooseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NumChooseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ncv_add_tv, "field 'mTvAdd'");
    target.mTvAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.ncv_minus_tv, "field 'mTvMinus'");
    target.mTvMinus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ncv_num_tv, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
  }

  /**
   * Afterward the target's fields stay null until inject runs again.
   */
  public static void reset(NumChooseView target) {
    target.mTvAdd = null;
    target.mTvMinus = null;
    target.mTvNum = null;
  }
}
