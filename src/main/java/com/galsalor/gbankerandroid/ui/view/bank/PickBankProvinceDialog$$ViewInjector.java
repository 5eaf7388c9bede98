/*
 * Binds the four views of the province and city picker to the dialog's fields, and clears them
 * again. inject looks up each view by id through the finder, passing the quoted field description
 * for use when a required view is missing, then casts it to the field's type. reset sets the same
 * four fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

public class PickBankProvinceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PickBankProvinceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.id_province, "field 'mProvinceWheel'");
    target.mProvinceWheel = (WheelView) view;
    view = finder.findRequiredView(source, R.id.id_city, "field 'mCityWheel'");
    target.mCityWheel = (WheelView) view;
  }

  public static void reset(PickBankProvinceDialog target) {
    target.mBtnCancel = null;
    target.mBtnOk = null;
    target.mProvinceWheel = null;
    target.mCityWheel = null;
  }
}
