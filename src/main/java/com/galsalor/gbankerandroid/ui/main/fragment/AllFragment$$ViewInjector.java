/*
 * Binds the fragment's five view fields by id from an inflated layout and clears them again.
 * inject looks up each view as required, passing the finder a field description for its error
 * message, and casts the view to the field's type. reset sets all five fields to null, so the
 * fragment drops its references to the views.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceTextView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class AllFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AllFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.invest_price_title, "field 'mTvInvestPriceTitle'");
        target.mTvInvestPriceTitle = (GoldPriceTextView) view;
        view = finder.findRequiredView(source, R.id.invest_menu_price_refresh, "field 'mIvInvestMenuPriceRefresh'");
        target.mIvInvestMenuPriceRefresh = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
        target.mPullRefreshScrollView = (PullToRefreshExpandableListView) view;
        view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
        target.mTipInfo = (TipInfoLayout) view;
    }

    /**
     * After this runs, fragment code that touches these fields must null-check them, as the
     * delayed animation clear and onDestroy do.
     */
    public static void reset(AllFragment target) {
        target.mToolbar = null;
        target.mTvInvestPriceTitle = null;
        target.mIvInvestMenuPriceRefresh = null;
        target.mPullRefreshScrollView = null;
        target.mTipInfo = null;
    }
}
