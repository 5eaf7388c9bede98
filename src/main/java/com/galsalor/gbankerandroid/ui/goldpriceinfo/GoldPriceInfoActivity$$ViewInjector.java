/*
 * Binds the gold-price page's web view and share text view into the activity's fields by resource
 * id, and clears them on reset. Both lookups are required, so a layout missing either id fails at
 * inject time.
 */
package com.galsalor.gbankerandroid.ui.goldpriceinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.goldpriceinfo.GoldPriceInfoWebView;

public class GoldPriceInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpi_webview, "field 'mGoldPriceInfoFAQ'");
    target.mGoldPriceInfoFAQ = (GoldPriceInfoWebView) view;
    view = finder.findRequiredView(source, R.id.action_share, "field 'mTvActionShare'");
    target.mTvActionShare = (TextView) view;
  }

  /**
   * Nulls both fields so the activity stops holding the views after teardown.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceInfoActivity target) {
    target.mGoldPriceInfoFAQ = null;
    target.mTvActionShare = null;
  }
}
