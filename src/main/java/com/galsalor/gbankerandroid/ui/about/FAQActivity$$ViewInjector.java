/*
 * Binds the four views FAQActivity needs from its layout into that activity's fields and clears
 * them again. inject looks up each view by id and casts it to the field's type, and reset nulls
 * the same four fields.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.faq.FAQWebView;

public class FAQActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails when the id is absent from source. The quoted
   * field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final FAQActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_webview, "field 'mWvFAQ'");
    target.mWvFAQ = (FAQWebView) view;
    view = finder.findRequiredView(source, R.id.reload, "field 'mReload'");
    target.mReload = view;
    target.mBtnKnow = (Button) finder.findRequiredView(source, R.id.btn_know, "field 'mBtnKnow'");
    view = finder.findRequiredView(source, R.id.ll_know, "field 'mLlKnow'");
    target.mLlKnow = (LinearLayout) view;
  }

  /**
   * Must name the same fields that inject fills.
   */
  public static void reset(FAQActivity target) {
    target.mWvFAQ = null;
    target.mReload = null;
    target.mBtnKnow = null;
    target.mLlKnow = null;
  }
}
