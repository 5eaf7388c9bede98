/*
 * Binds the four view fields of GoldAccountFragment to views found in a layout source, and clears
 * them again. inject looks up each view by its id through the finder and casts it to the field's
 * type. reset sets the same four fields to null, so the fragment no longer references those views.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class GoldAccountFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is not found, and the quoted field name is used in that
   * failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.myproperty.GoldAccountFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myPropertyView, "field 'myPropertyView'");
    target.myPropertyView = (com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView) view;
    view = finder.findRequiredView(source, R.id.myproperty_deman_gold, "field 'myPropertyDemanGold'");
    target.myPropertyDemanGold = (com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_deposit_gold, "field 'myPropertyDepositGold'");
    target.myPropertyDepositGold = (com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_value_now, "field 'myPropertyGoldValueNow'");
    target.myPropertyGoldValueNow = (com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine) view;
  }

  /**
   * Must list the same fields as inject, so that no view reference is kept.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.myproperty.GoldAccountFragment target) {
    target.myPropertyView = null;
    target.myPropertyDemanGold = null;
    target.myPropertyDepositGold = null;
    target.myPropertyGoldValueNow = null;
  }
}
