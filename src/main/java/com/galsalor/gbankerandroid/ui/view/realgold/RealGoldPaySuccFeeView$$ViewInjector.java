/*
 * Binds the name and amount TextViews of a RealGoldPaySuccFeeView by their view ids, casting each
 * found view to TextView, and nulls both references again in reset.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldPaySuccFeeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.realgold.RealGoldPaySuccFeeView target, Object source) {
    View view;
    // Lookup by id in the given source fails with the quoted field description if fee_name is
    // missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.fee_name, "field 'mTvFeeName'");

      target.mTvFeeName = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.fee_money, "field 'mTvFeeMoney'");

      target.mTvFeeMoney = (android.widget.TextView) view;

  }

  /**
   * Clears both view references held by the target.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.realgold.RealGoldPaySuccFeeView target) {
    target.mTvFeeName = null;
    target.mTvFeeMoney = null;
  }
}
