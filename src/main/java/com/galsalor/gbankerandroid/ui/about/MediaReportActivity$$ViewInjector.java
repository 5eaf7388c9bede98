/*
 * Binds MediaReportActivity's single MediaReportWebView field from the layout with
 * findRequiredView, which fails if the id is missing, and nulls it again in reset.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.mediareport.MediaReportWebView;

public class MediaReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MediaReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_report_webview, "field 'mWvMediaReport'");
    target.mWvMediaReport = (MediaReportWebView) view;
  }

  public static void reset(MediaReportActivity target) {
    target.mWvMediaReport = null;
  }
}
