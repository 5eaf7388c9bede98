/*
 * Binds the name and amount TextViews of a RealGoldOrderDetailFeeView from a source view, and
 * clears them again. The source is searched by view id, and each binding casts the found view to
 * TextView.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldOrderDetailFeeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.realgold.RealGoldOrderDetailFeeView target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without fee_name stops injection here.
    view = finder.findRequiredView(source, R.id.fee_name, "field 'mTvFeeName'");

      target.mTvFeeName = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.fee_money, "field 'mTvFeeMoney'");

      target.mTvFeeMoney = (android.widget.TextView) view;

  }

  /**
   * Drops both view references so the target no longer holds the views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.realgold.RealGoldOrderDetailFeeView target) {
    target.mTvFeeName = null;
    target.mTvFeeMoney = null;
  }
}
