/*
 * Binds and unbinds the four child views of WithdrawGoldOrderDetailView. inject looks up each id
 * in source through the finder, which requires the view to exist, and casts it to the field's
 * type; the quoted text names the field in the error raised when the view is absent. reset sets
 * the same four fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class WithdrawGoldOrderDetailView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WithdrawGoldOrderDetailView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
        target.picture = (AppCompatImageView) view;
        view = finder.findRequiredView(source, R.id.goodName, "field 'goodName'");
        target.goodName = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.standardName_number, "field 'standardNameNumber'");
        target.standardNameNumber = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
        target.weight = (AppCompatTextView) view;
    }

    public static void reset(WithdrawGoldOrderDetailView target) {
        target.picture = null;
        target.goodName = null;
        target.standardNameNumber = null;
        target.weight = null;
    }
}
