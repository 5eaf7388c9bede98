/*
 * Fills the six view fields of PriceRemindActivity from a layout source through ButterKnife, and
 * clears them again.
 */
package com.galsalor.gbankerandroid.ui.priceremind;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

public class PriceRemindActivity$$ViewInjector {
  /**
   * Each id is looked up with findRequiredView, which fails when the view is missing; its message
   * names the field being filled. The result is cast to that field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, PriceRemindActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_remind_gold_price_view, "field 'mGoldPriceView'");
    target.mGoldPriceView = (GoldPriceView) view;
    view = finder.findRequiredView(source, R.id.price_remind_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_remind_high_price, "field 'mEtHighPrice'");
    target.mEtHighPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_remind_low_price, "field 'mEtLowPrice'");
    target.mEtLowPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_remind_high_price_switch, "field 'mHighPriceSwitch'");
    target.mHighPriceSwitch = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.price_remind_low_price_switch, "field 'mLowPriceSwitch'");
    target.mLowPriceSwitch = (SwitchButton) view;
  }

  /**
   * Drops every reference set by inject, so the activity no longer holds its views.
   */
  public static void reset(PriceRemindActivity target) {
    target.mGoldPriceView = null;
    target.mTvTips = null;
    target.mEtHighPrice = null;
    target.mEtLowPrice = null;
    target.mHighPriceSwitch = null;
    target.mLowPriceSwitch = null;
  }
}
