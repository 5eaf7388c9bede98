/*
 * Binds and clears the thirteen view fields of ExpeAccountFragment by layout id. inject looks up
 * each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and assigns it to target. reset nulls the same thirteen fields. The two methods must list the
 * same fields, or a view reference would survive reset.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;

public class ExpeAccountFragment$$ViewInjector {
  /**
   * Every lookup is required: a missing id makes ButterKnife fail with an error naming the field
   * in the description string, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ExpeAccountFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myPropertyView, "field 'myPropertyView'");
    target.myPropertyView = (MyPropertyView) view;
    view = finder.findRequiredView(source, R.id.myproperty_expe_interest, "field 'mExpeInterest'");
    target.mExpeInterest = (MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_expe_money, "field 'mExpeMoney'");
    target.mExpeMoney = (MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_expe_current_profit_loss, "field 'mExpeCurrentProfitLoss'");
    target.mExpeCurrentProfitLoss = (MyPropertyLine) view;
    // The buy and sell controls are bound as TextView, so the layout elements for these ids must
    // be TextView or a subclass.
    view = finder.findRequiredView(source, R.id.myproperty_expe_buy, "field 'mBtnBuy'");
    target.mBtnBuy = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_expe_sell, "field 'mBtnSell'");
    target.mBtnSell = (TextView) view;
    // In the fragment these four containers only receive click listeners; the text views that
    // share their id prefixes are bound separately below.
    view = finder.findRequiredView(source, R.id.myproperty_faq_container, "field 'mVgFaqContainer'");
    target.mVgFaqContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_profit_loss_container, "field 'mVgProfitLossContainer'");
    target.mVgProfitLossContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_value_now_container, "field 'mVgGoldValueNowContainer'");
    target.mVgGoldValueNowContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost_container, "field 'mVgGoldAverageBuyCoseContainer'");
    target.mVgGoldAverageBuyCoseContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_profit_loss, "field 'mTvProfitLoss'");
    target.mTvProfitLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_value_now, "field 'mTvValueNow'");
    target.mTvValueNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_average_buy_cost, "field 'mTvAverageBuyCost'");
    target.mTvAverageBuyCost = (TextView) view;
  }

  /**
   * Leaves the fragment without view references, so any access to these fields before another
   * inject would hit null.
   */
  public static void reset(ExpeAccountFragment target) {
    target.myPropertyView = null;
    target.mExpeInterest = null;
    target.mExpeMoney = null;
    target.mExpeCurrentProfitLoss = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.mVgFaqContainer = null;
    target.mVgProfitLossContainer = null;
    target.mVgGoldValueNowContainer = null;
    target.mVgGoldAverageBuyCoseContainer = null;
    target.mTvProfitLoss = null;
    target.mTvValueNow = null;
    target.mTvAverageBuyCost = null;
  }
}
