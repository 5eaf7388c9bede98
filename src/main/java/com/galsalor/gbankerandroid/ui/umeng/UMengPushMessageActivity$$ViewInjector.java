/*
 * Fills UMengPushMessageActivity's single view field from its layout and clears it again in reset;
 * inject must run before the activity uses mWebView.
 */
package com.galsalor.gbankerandroid.ui.umeng;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.umeng.UMengPushMessageWebView;

public class UMengPushMessageActivity$$ViewInjector {
  /**
   * The cast requires the layout's view to be a UMengPushMessageWebView; any other type throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.umeng.UMengPushMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.umeng_push_message_webview, "field 'mWebView'");
    target.mWebView = (UMengPushMessageWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.umeng.UMengPushMessageActivity target) {
    target.mWebView = null;
  }
}
