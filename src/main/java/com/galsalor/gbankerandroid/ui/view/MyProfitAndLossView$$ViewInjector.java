/*
 * Binds the four views that MyProfitAndLossView reads into its package-private fields by id,
 * casting each found View to the field's type, and clears them again in reset.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyProfitAndLossView$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, naming the quoted field in
   * its message; a view of another type makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, MyProfitAndLossView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_profit_loss, "field 'mTvProfitLoss'");
    target.mTvProfitLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost, "field 'mTvAverageBuyCost'");
    target.mTvAverageBuyCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_profit_loss_container, "field 'mVgProfitLossContainer'");
    target.mVgProfitLossContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost_container, "field 'mVgGoldAverageBuyCostContainer'");
    target.mVgGoldAverageBuyCostContainer = (ViewGroup) view;
  }

  /**
   * Nulls every bound field so the target keeps no view references after unbinding.
   */
  public static void reset(MyProfitAndLossView target) {
    target.mTvProfitLoss = null;
    target.mTvAverageBuyCost = null;
    target.mVgProfitLossContainer = null;
    target.mVgGoldAverageBuyCostContainer = null;
  }
}
