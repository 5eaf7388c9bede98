/*
 * Binds the two views that BuyGoldFastPayActivity needs, a web view and an action bar, from the
 * inflated layout, and clears them again later. inject looks up each id through the finder and
 * casts the view to the field's type. reset nulls the same two fields so the activity no longer
 * holds the views.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;
import com.galsalor.gbankerandroid.ui.view.actionbar.ActionBarNormal;

public class BuyGoldFastPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyGoldFastPayActivity target, Object source) {
    View view;
    // The quoted field description goes to findRequiredView, which uses it to name the field when
    // the id cannot be found.
    view = finder.findRequiredView(source, R.id.fastpay_webview, "field 'mFastPayWebView'");
    target.mFastPayWebView = (FastPayWebView) view;
    view = finder.findRequiredView(source, R.id.fastpay_action_bar_normal, "field 'mFastpayActionBarNormal'");
    target.mFastpayActionBarNormal = (ActionBarNormal) view;
  }

  public static void reset(BuyGoldFastPayActivity target) {
    target.mFastPayWebView = null;
    target.mFastpayActionBarNormal = null;
  }
}
