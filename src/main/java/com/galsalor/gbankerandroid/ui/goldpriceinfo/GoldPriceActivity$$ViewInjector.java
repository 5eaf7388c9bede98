/*
 * Binds the views of the gold price layout onto the package-visible fields of GoldPriceActivity,
 * and clears them again. inject looks up each id through the ButterKnife Finder on the given
 * source and casts it to the field's type. reset nulls the same ten fields.
 */
package com.galsalor.gbankerandroid.ui.goldpriceinfo;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceBigTextView;
import com.galsalor.gbankerandroid.ui.view.pricechart.PriceWebView;

public class GoldPriceActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source, so a layout lacking any of these
   * ten views stops here instead of leaving a null field. The quoted field name is only used in
   * that failure message. Each cast must match the class the layout declares; for example,
   * gold_price_title must be a GoldPriceBigTextView.
   */
  public static void inject(ButterKnife.Finder finder, GoldPriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_price_webview, "field 'priceWebView'");
    target.priceWebView = (PriceWebView) view;
    view = finder.findRequiredView(source, R.id.frag_price_scroll_view, "field 'priceScrollView'");
    target.priceScrollView = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.price_buy_gold, "field 'mTvPriceBuyGold'");
    target.mTvPriceBuyGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_sell_gold, "field 'mTvPriceSellGold'");
    target.mTvPriceSellGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.gold_price_hint, "field 'mTvGoldPriceHint'");
    target.mTvGoldPriceHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.gold_price_title, "field 'mTvGoldPriceTitle'");
    target.mTvGoldPriceTitle = (GoldPriceBigTextView) view;
    view = finder.findRequiredView(source, R.id.gold_price_unit, "field 'mTvGoldPriceUnit'");
    target.mTvGoldPriceUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.gold_price_refresh, "field 'mIvGoldPriceRefresh'");
    target.mIvGoldPriceRefresh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gold_price_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.gold_price_title_container, "field 'mLlTitleContainer'");
    target.mLlTitleContainer = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order, so the activity stops holding
   * references to its views once the binding is released.
   */
  public static void reset(GoldPriceActivity target) {
    target.priceWebView = null;
    target.priceScrollView = null;
    target.mTvPriceBuyGold = null;
    target.mTvPriceSellGold = null;
    target.mTvGoldPriceHint = null;
    target.mTvGoldPriceTitle = null;
    target.mTvGoldPriceUnit = null;
    target.mIvGoldPriceRefresh = null;
    target.mToolbar = null;
    target.mLlTitleContainer = null;
  }
}
