/*
 * Binds PickStoreGoldStoreDialog's views. inject looks up the cancel button, the OK button and the
 * store wheel under source by resource id and casts each into the target's matching field;
 * findRequiredView is given a field description for its failure message. reset sets those three
 * fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

public class PickStoreGoldStoreDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PickStoreGoldStoreDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.stores_list, "field 'mStoresListWheel'");
    target.mStoresListWheel = (WheelView) view;
  }

  /**
   * Clears only the view references set by inject, so the target no longer holds its inflated
   * views.
   */
  public static void reset(PickStoreGoldStoreDialog target) {
    target.mBtnCancel = null;
    target.mBtnOk = null;
    target.mStoresListWheel = null;
  }
}
