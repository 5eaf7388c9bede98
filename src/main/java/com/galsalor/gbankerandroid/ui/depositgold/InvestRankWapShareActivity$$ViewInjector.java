/*
 * Binds the activity's two view fields through ButterKnife: inject finds the web view and reload
 * views by id in the given source and assigns them, and reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class InvestRankWapShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity target, Object source) {
    View view;
    // The field description string is used in the error ButterKnife raises when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.webViewInvest, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.reload, "field 'mReload'");
    target.mReload = view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity target) {
    target.mWebView = null;
    target.mReload = null;
  }
}
