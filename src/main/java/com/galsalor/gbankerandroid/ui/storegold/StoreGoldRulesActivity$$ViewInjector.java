/*
 * Binds mWvRules to gold_deposit_rules_webview in source and nulls it in reset. The lookup is
 * required, so a layout without that id fails with the field name in the message.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;

public class StoreGoldRulesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldRulesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gold_deposit_rules_webview, "field 'mWvRules'");
    target.mWvRules = (FAQWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldRulesActivity target) {
    target.mWvRules = null;
  }
}
