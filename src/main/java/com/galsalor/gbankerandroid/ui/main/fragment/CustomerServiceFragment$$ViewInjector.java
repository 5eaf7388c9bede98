/*
 * Looks up the web view, toolbar title and reload view by resource id in the source and stores
 * them in CustomerServiceFragment's fields; the reload view is kept as a plain View with no cast.
 * reset clears all three so the views can be released.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class CustomerServiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomerServiceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.my_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.reload, "field 'mReload'");
    target.mReload = view;
  }

  public static void reset(CustomerServiceFragment target) {
    target.mWebView = null;
    target.mToolbarTitle = null;
    target.mReload = null;
  }
}
