/*
 * Binds the two child views of BuySellGoldExpeView by resource id and clears them again. inject
 * looks up each id with findRequiredView, which fails on an absent id instead of leaving a null
 * field, and casts the result to the field's type. reset nulls both fields.
 */
package com.galsalor.gbankerandroid.ui.view.buygold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BuySellGoldExpeView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.buygold.BuySellGoldExpeView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expe_icon, "field 'mIvIcon'");
        target.mIvIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.expe_money, "field 'mTvExpeMoney'");
        target.mTvExpeMoney = (TextView) view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.view.buygold.BuySellGoldExpeView target) {
        target.mIvIcon = null;
        target.mTvExpeMoney = null;
    }
}
