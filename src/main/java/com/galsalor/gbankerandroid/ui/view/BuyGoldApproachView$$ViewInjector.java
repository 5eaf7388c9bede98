/*
 * Binds the cash and weight text views of a BuyGoldApproachView from the source, and either one
 * missing makes injection fail. No click listeners are attached here. reset nulls both fields.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BuyGoldApproachView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BuyGoldApproachView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgav_by_cash, "field 'mTvByCash'");
    target.mTvByCash = (TextView) view;
    view = finder.findRequiredView(source, R.id.bgav_by_weight, "field 'mTvByWeight'");
    target.mTvByWeight = (TextView) view;
  }

  public static void reset(BuyGoldApproachView target) {
    target.mTvByCash = null;
    target.mTvByWeight = null;
  }
}
