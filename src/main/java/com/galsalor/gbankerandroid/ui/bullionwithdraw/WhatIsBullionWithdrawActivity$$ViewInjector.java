/*
 * Binds the FAQ web view of WhatIsBullionWithdrawActivity to its webView field by id and nulls it
 * on reset. A missing view makes findRequiredView fail with the given field description.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;

public class WhatIsBullionWithdrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.WhatIsBullionWithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bullion_withdraw_webview, "field 'webView'");
    target.webView = (FAQWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.WhatIsBullionWithdrawActivity target) {
    target.webView = null;
  }
}
