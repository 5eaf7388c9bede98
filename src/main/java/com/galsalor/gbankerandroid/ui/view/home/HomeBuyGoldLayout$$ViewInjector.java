/*
 * Binds the nine views of HomeBuyGoldLayout's inflated layout to the layout's package-private
 * fields by resource id, and clears them again. The layout's init calls ButterKnife.inject(this,
 * view) right after inflating, and ButterKnife runs inject here; reset undoes it.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.HomeGoldPriceTextSwitcher;
import com.galsalor.gbankerandroid.ui.view.StrikeThroughTextView;

public class HomeBuyGoldLayout$$ViewInjector {
  /**
   * Each findRequiredView looks the id up in source. The quoted field name is used only for the
   * error raised when that id is absent. The cast must match the view class declared in the layout
   * XML, or a ClassCastException is thrown during injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.home.HomeBuyGoldLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_buy_gold, "field 'mTvHomeBuyGold'");
    target.mTvHomeBuyGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_gold_price, "field 'mTvHomeBuyPrice'");
    target.mTvHomeBuyPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_bug_gold_my_price_tv, "field 'mTvHomeBugGoldMyPriceTv'");
    target.mTvHomeBugGoldMyPriceTv = (HomeGoldPriceTextSwitcher) view;
    view = finder.findRequiredView(source, R.id.home_bug_gold_price_refresh, "field 'mIvHomeBugGoldPriceRefresh'");
    target.mIvHomeBugGoldPriceRefresh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_bug_gold_bazaar_price_tv, "field 'mTvMarketPrice'");
    target.mTvMarketPrice = (StrikeThroughTextView) view;
    view = finder.findRequiredView(source, R.id.home_bug_gold_price_info, "field 'mTvGoldPriceInfo'");
    target.mTvGoldPriceInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_news_content, "field 'mTvNewsContent'");
    target.mTvNewsContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_news_content_ll, "field 'mLlNewsContent'");
    target.mLlNewsContent = (LinearLayout) view;
    // No cast is needed here because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.home_bug_gold_my_price_ll, "field 'mLlHomeBugGoldMyPrice'");
    target.mLlHomeBugGoldMyPrice = view;
  }

  /**
   * Nulls exactly the nine fields that inject assigns, so the target stops holding references to
   * the views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.home.HomeBuyGoldLayout target) {
    target.mTvHomeBuyGold = null;
    target.mTvHomeBuyPrice = null;
    target.mTvHomeBugGoldMyPriceTv = null;
    target.mIvHomeBugGoldPriceRefresh = null;
    target.mTvMarketPrice = null;
    target.mTvGoldPriceInfo = null;
    target.mTvNewsContent = null;
    target.mLlNewsContent = null;
    target.mLlHomeBugGoldMyPrice = null;
  }
}
