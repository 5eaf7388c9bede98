/*
 * Binds the six views of one MyDeductibleAdapter row into its ViewHolder by resource id. Each
 * lookup uses findRequiredView, which fails on an absent id instead of leaving a null field, and
 * then casts to the field's declared type. A view of another type in the layout would throw
 * ClassCastException here.
 */
package com.galsalor.gbankerandroid.ui.view.deductible;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyDeductibleAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.deductible.MyDeductibleAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.discount_money, "field 'mDiscountMoney'");
        target.mDiscountMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.deductible_type_str, "field 'mDeductibleTypeStr'");
        target.mDeductibleTypeStr = (TextView) view;
        view = finder.findRequiredView(source, R.id.use_explain, "field 'mUseExplain'");
        target.mUseExplain = (TextView) view;
        view = finder.findRequiredView(source, R.id.life_time, "field 'mLifeTime'");
        target.mLifeTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.useLimit, "field 'useLimit'");
        target.useLimit = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_deductible_item, "field 'mLlDeductibleItem'");
        target.mLlDeductibleItem = (LinearLayout) view;
    }

    /**
     * Clears every field set by inject, so a holder kept after its row is gone no longer
     * references those views.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.view.deductible.MyDeductibleAdapter.ViewHolder target) {
        target.mDiscountMoney = null;
        target.mDeductibleTypeStr = null;
        target.mUseExplain = null;
        target.mLifeTime = null;
        target.useLimit = null;
        target.mLlDeductibleItem = null;
    }
}
