/*
 * Binds the three required child views of a GoldPriceViewNew by id: the price switcher into
 * mTvPrice, the hint label into mTvHint and the real-price label into mTvRealGold. reset sets all
 * three back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class GoldPriceViewNew$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpv_tv_title, "field 'mTvPrice'");
    // The cast requires the gpv_tv_title view in the inflated layout to be a
    // GoldPriceTextSwitcher.
    target.mTvPrice = (com.galsalor.gbankerandroid.ui.view.GoldPriceTextSwitcher) view;
    view = finder.findRequiredView(source, R.id.gpv_tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.gpv_tv_real_gold, "field 'mTvRealGold'");
    target.mTvRealGold = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew target) {
    target.mTvPrice = null;
    target.mTvHint = null;
    target.mTvRealGold = null;
  }
}
