/*
 * Binds the detail web view, buy button and action bar of RealGoldActivityNew's layout to its
 * fields, and clears them again. inject finds each view by id in source and casts it to the
 * field's type; reset nulls all three.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.actionbar.ActionBarNormal;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldWebView;

public class RealGoldActivityNew$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.realgold.RealGoldActivityNew target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_realgold_webview, "field 'realGoldWebView'");
        target.realGoldWebView = (RealGoldWebView)view;
        view = finder.findRequiredView(source, R.id.real_gold_product_buy, "field 'mBtnBuy'");
        target.mBtnBuy = (Button)view;
        // RealGoldActivityNew.onCreate sets the action bar's title, which it can only do after
        // this binding has run.
        view = finder.findRequiredView(source, R.id.action_bar_normal, "field 'actionBarNormal'");
        target.actionBarNormal = (ActionBarNormal)view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.realgold.RealGoldActivityNew target) {
        target.realGoldWebView = null;
        target.mBtnBuy = null;
        target.actionBarNormal = null;
    }
}
