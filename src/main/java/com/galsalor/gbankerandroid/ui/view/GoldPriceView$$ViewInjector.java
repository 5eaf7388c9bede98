/*
 * Binds the price label of a GoldPriceView. inject looks up the required view by id in the given
 * source and stores it in mTvPrice, and reset sets that field back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class GoldPriceView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.GoldPriceView target, Object source) {
    View view;
    // findRequiredView fails, naming field 'mTvPrice', when source has no view with this id.
    view = finder.findRequiredView(source, R.id.gpv_tv_title, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.GoldPriceView target) {
    target.mTvPrice = null;
  }
}
