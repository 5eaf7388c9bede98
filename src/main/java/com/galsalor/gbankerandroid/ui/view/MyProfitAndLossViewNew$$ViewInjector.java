/*
 * Binds the gold price text, the average cost text and two container groups into
 * MyProfitAndLossViewNew's fields by id, and nulls them in reset.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyProfitAndLossViewNew$$ViewInjector {
  /**
   * Any id missing from source makes findRequiredView fail with the quoted field text.
   */
  public static void inject(ButterKnife.Finder finder, MyProfitAndLossViewNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_price, "field 'mTvGoldPrice'");
    target.mTvGoldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost, "field 'mTvAverageBuyCost'");
    target.mTvAverageBuyCost = (TextView) view;
    // The field named mVgProfitLossContainer takes the view with id
    // myproperty_tv_average_buy_cost_container, the id the target's click listener switches on.
    view = finder.findRequiredView(source, R.id.myproperty_tv_average_buy_cost_container, "field 'mVgProfitLossContainer'");
    target.mVgProfitLossContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost_container, "field 'mVgGoldAverageBuyCostContainer'");
    target.mVgGoldAverageBuyCostContainer = (ViewGroup) view;
  }

  public static void reset(MyProfitAndLossViewNew target) {
    target.mTvGoldPrice = null;
    target.mTvAverageBuyCost = null;
    target.mVgProfitLossContainer = null;
    target.mVgGoldAverageBuyCostContainer = null;
  }
}
