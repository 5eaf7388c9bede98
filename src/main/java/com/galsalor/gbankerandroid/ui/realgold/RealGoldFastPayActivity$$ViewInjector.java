/*
 * Binds RealGoldFastPayActivity's payment web view and close text view. inject finds each view by
 * id and casts it into the target's field. reset nulls both fields again so the activity no longer
 * references those views.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;

public class RealGoldFastPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RealGoldFastPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fastpay_webview, "field 'mFastPayWebView'");
    target.mFastPayWebView = (FastPayWebView) view;
    view = finder.findRequiredView(source, R.id.action_close, "field 'mTvCloseAction'");
    target.mTvCloseAction = (TextView) view;
  }

  public static void reset(RealGoldFastPayActivity target) {
    target.mFastPayWebView = null;
    target.mTvCloseAction = null;
  }
}
