/*
 * Binds the three views of a PickStringWheelViewDialog by id, and clears them again. inject looks
 * up each required view in source through the finder and casts it to the field's type. reset nulls
 * the same fields, so it belongs after inject, once the views are released.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

public class PickStringWheelViewDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.PickStringWheelViewDialog target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.wheelview, "field 'mWheelView'");
    target.mWheelView = (WheelView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.PickStringWheelViewDialog target) {
    target.mBtnCancel = null;
    target.mBtnOk = null;
    target.mWheelView = null;
  }
}
