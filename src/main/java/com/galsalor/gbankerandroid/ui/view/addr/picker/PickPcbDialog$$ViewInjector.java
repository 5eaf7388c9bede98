/*
 * Binds the picker's views after its layout is inflated: inject looks up the two buttons and three
 * wheels by resource id in the given source and casts each into its field on the target. reset
 * sets those same fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.addr.picker;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PickPcbDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.addr.picker.PickPcbDialog target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field when the id is absent from the
        // source, so the layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = (Button) view;
        view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field 'mBtnOk'");
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.id_province, "field 'mProvinceWheel'");
        target.mProvinceWheel = (com.galsalor.gbankerandroid.ui.view.wheel.WheelView) view;
        view = finder.findRequiredView(source, R.id.id_city, "field 'mCityWheel'");
        target.mCityWheel = (com.galsalor.gbankerandroid.ui.view.wheel.WheelView) view;
        view = finder.findRequiredView(source, R.id.id_area, "field 'mAreaWheel'");
        target.mAreaWheel = (com.galsalor.gbankerandroid.ui.view.wheel.WheelView) view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.view.addr.picker.PickPcbDialog target) {
        target.mBtnCancel = null;
        target.mBtnOk = null;
        target.mProvinceWheel = null;
        target.mCityWheel = null;
        target.mAreaWheel = null;
    }
}
