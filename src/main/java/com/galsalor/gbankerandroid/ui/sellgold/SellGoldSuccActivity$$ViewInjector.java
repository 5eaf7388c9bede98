/*
 * Binds and unbinds the seven view fields of SellGoldSuccActivity: inject looks up each view by
 * its resource id in source and casts it to the field's type, and reset sets all of them back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.sellgold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SellGoldSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.sellgold.SellGoldSuccActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_sell_gold_sum, "field 'mTvSellGoldSum'");
    target.mTvSellGoldSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_gold_price, "field 'mTvSellGoldPrice'");
    target.mTvSellGoldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_gold_money, "field 'mTvSellGoldMoney'");
    target.mTvSellGoldMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_gold_summary, "field 'mTvSellGoldSummary'");
    target.mTvSellGoldSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_gold_price_list, "field 'getmTvSellGoldPriceList'");
    target.getmTvSellGoldPriceList = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_gold_fee, "field 'getmTvSellGoldFee'");
    target.getmTvSellGoldFee = (TextView) view;
    // The ad view is cast to ImageView; if the layout gives this id another view type, the cast
    // throws.
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * After reset these fields are null, so any later callback that touches them, such as the
   * promotion result, would throw.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.sellgold.SellGoldSuccActivity target) {
    target.mTvSellGoldSum = null;
    target.mTvSellGoldPrice = null;
    target.mTvSellGoldMoney = null;
    target.mTvSellGoldSummary = null;
    target.getmTvSellGoldPriceList = null;
    target.getmTvSellGoldFee = null;
    target.mIvBuyGoldSucc = null;
  }
}
