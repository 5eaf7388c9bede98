/*
 * Binds BorrowMoneyWapActivity's views: inject looks up the webViewShare view (cast to
 * BridgeWebView) and the reload view in source and stores them in mWebView and mReload.
 * findRequiredView fails, naming the field, when a view is absent. reset nulls both fields.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.jsbridge.BridgeWebView;

public class BorrowMoneyWapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BorrowMoneyWapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webViewShare, "field 'mWebView'");
    target.mWebView = (BridgeWebView) view;
    view = finder.findRequiredView(source, R.id.reload, "field 'mReload'");
    target.mReload = view;
  }

  public static void reset(BorrowMoneyWapActivity target) {
    target.mWebView = null;
    target.mReload = null;
  }
}
