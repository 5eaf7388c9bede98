/*
 * Binds the activity's MediaReportWebView field to the view with id post_message_webview, and
 * reset clears that reference again.
 */
package com.galsalor.gbankerandroid.ui.postmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PostMessageWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.postmessage.PostMessageWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_message_webview, "field 'mWvPostMessage'");
    target.mWvPostMessage = (com.galsalor.gbankerandroid.ui.view.mediareport.MediaReportWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.postmessage.PostMessageWebActivity target) {
    target.mWvPostMessage = null;
  }
}
