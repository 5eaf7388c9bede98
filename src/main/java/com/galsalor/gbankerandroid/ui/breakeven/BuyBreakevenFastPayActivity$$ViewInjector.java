/*
 * Binds the two views that BuyBreakevenFastPayActivity declares with InjectView: inject looks each
 * one up by id in the source and casts it into the target's field. reset clears both fields so the
 * activity no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.breakeven;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;

public class BuyBreakevenFastPayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BuyBreakevenFastPayActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message if the id is missing,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.fastpay_webview, "field 'mFastPayWebView'");
        target.mFastPayWebView = (FastPayWebView) view;
        view = finder.findRequiredView(source, R.id.menu_action_close, "field 'mTvActionClose'");
        target.mTvActionClose = (TextView) view;
    }

    public static void reset(BuyBreakevenFastPayActivity target) {
        target.mFastPayWebView = null;
        target.mTvActionClose = null;
    }
}
