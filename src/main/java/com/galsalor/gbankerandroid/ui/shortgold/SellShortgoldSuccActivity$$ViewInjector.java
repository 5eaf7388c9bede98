/*
 * Binds SellShortgoldSuccActivity's seven view fields. inject finds each view by its layout id and
 * casts it to TextView or ImageView. reset sets all of them back to null. The field names are
 * matched exactly, including the getm-prefixed price-list and fee fields.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SellShortgoldSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SellShortgoldSuccActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description when its id is missing,
    // so the sell layout must contain every id listed here.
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
    // The ad view here uses iv_buy_gold_succ_ad, not the iv_buy_succ_ad id that the purchase
    // screen binds.
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Clears every reference that inject assigned; after this, the views must not be used until
   * inject runs again.
   */
  public static void reset(SellShortgoldSuccActivity target) {
    target.mTvSellGoldSum = null;
    target.mTvSellGoldPrice = null;
    target.mTvSellGoldMoney = null;
    target.mTvSellGoldSummary = null;
    target.getmTvSellGoldPriceList = null;
    target.getmTvSellGoldFee = null;
    target.mIvBuyGoldSucc = null;
  }
}
