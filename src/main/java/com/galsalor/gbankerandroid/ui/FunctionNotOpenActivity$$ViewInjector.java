/*
 * Gives ButterKnife the steps to set FunctionNotOpenActivity's tips text view from a view source,
 * and to clear it again.
 */
package com.galsalor.gbankerandroid.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class FunctionNotOpenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.FunctionNotOpenActivity target, Object source) {
    View view;
    // Throws with the field name in its message when the id is missing, so
    // activity_function_not_open must contain it.
    view = finder.findRequiredView(source, R.id.function_not_open_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.FunctionNotOpenActivity target) {
    target.mTvTips = null;
  }
}
