/*
 * Binds the two views RealGoldActivity marks with @InjectView. inject looks up each required view
 * by id in the source and casts it into the activity's field. reset sets both fields back to null
 * so the activity stops referencing those views.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldWebView;

public class RealGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RealGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_realgold_webview, "field 'realGoldWebView'");
    target.realGoldWebView = (RealGoldWebView) view;
    view = finder.findRequiredView(source, R.id.real_gold_product_buy, "field 'mBtnBuy'");
    target.mBtnBuy = (Button) view;
  }

  public static void reset(RealGoldActivity target) {
    target.realGoldWebView = null;
    target.mBtnBuy = null;
  }
}
