/*
 * Binds the done button and the start and end time labels of the breakeven success screen from a
 * view source into the activity's fields, and clears them again. inject has to run before the
 * activity reads those fields, and reset nulls all three afterward.
 */
package com.galsalor.gbankerandroid.ui.breakeven;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BuyBreakevenSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.breakeven.BuyBreakevenSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_done, "field 'mbtnDeposit'");
    target.mbtnDeposit = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_breakeven_start_time, "field 'mTvstartTime'");
    target.mTvstartTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_breakeven_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = (android.widget.TextView) view;
  }

  /**
   * Nulls the same three fields that inject sets, so the activity drops its references to the
   * views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.breakeven.BuyBreakevenSuccessActivity target) {
    target.mbtnDeposit = null;
    target.mTvstartTime = null;
    target.mTvEndTime = null;
  }
}
