/*
 * Binds the view with id banner_detail_webview into the activity's mBannerWebView field, cast to
 * BannerWebView. Reset sets the field back to null, so the activity stops holding the view.
 */
package com.galsalor.gbankerandroid.ui.banner;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.banner.BannerWebView;

public class BannerDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.banner.BannerDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_detail_webview, "field 'mBannerWebView'");
    target.mBannerWebView = (BannerWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.banner.BannerDetailActivity target) {
    target.mBannerWebView = null;
  }
}
