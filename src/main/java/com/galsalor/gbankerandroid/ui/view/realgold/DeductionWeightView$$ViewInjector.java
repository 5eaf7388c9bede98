/*
 * Connects DeductionWeightView to its inflated layout: inject finds each of the six required child
 * views by id in source, casts it to the field's widget type and stores it on target, and reset
 * sets the same six fields to null. The quoted field names label the finder's error when an id is
 * missing, and each cast assumes the view under that id has that widget type.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DeductionWeightView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, DeductionWeightView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.deduction_weight_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.deduction_weight_cb, "field 'mCheckBox'");
        target.mCheckBox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.deduction_weight_et, "field 'mEditText'");
        target.mEditText = (EditText) view;
        view = finder.findRequiredView(source, R.id.deduction_weight_unit, "field 'mTvUnit'");
        target.mTvUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.deduction_weight_available_gold, "field 'mTvAvailableGold'");
        target.mTvAvailableGold = (TextView) view;
        view = finder.findRequiredView(source, R.id.deduction_weight_btn, "field 'mBtnOK'");
        target.mBtnOK = (Button) view;
    }

    /**
     * Leaves target without its view references until inject runs again.
     */
    public static void reset(DeductionWeightView target) {
        target.mTvTitle = null;
        target.mCheckBox = null;
        target.mEditText = null;
        target.mTvUnit = null;
        target.mTvAvailableGold = null;
        target.mBtnOK = null;
    }
}
