/*
 * Binds the buy-gold activity's tab strip and pager fields to views found by id in a source, and
 * reset clears both fields again.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.CustomViewPager;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class BuyGoldActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BuyGoldActivity target, Object source) {
        View view;
        // The quoted field name goes into the error ButterKnife raises when the required id is
        // missing from the source.
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
        target.mTabStrip = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mBuyTypeViewPager'");
        target.mBuyTypeViewPager = (CustomViewPager) view;
    }

    public static void reset(BuyGoldActivity target) {
        target.mTabStrip = null;
        target.mBuyTypeViewPager = null;
    }
}
