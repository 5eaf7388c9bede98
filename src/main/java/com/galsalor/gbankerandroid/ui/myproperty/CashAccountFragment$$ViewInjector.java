/*
 * Binds and clears the four view fields of CashAccountFragment by layout id. inject finds each
 * view in source through the ButterKnife Finder, casts it to the field's declared type and stores
 * it on target; reset sets the same four fields back to null.
 */
package com.galsalor.gbankerandroid.ui.myproperty;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyLine;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;

public class CashAccountFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes ButterKnife fail here with
   * an error naming the field given in the description string.
   */
  public static void inject(ButterKnife.Finder finder, final CashAccountFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myPropertyView, "field 'myPropertyView'");
    target.myPropertyView = (MyPropertyView) view;
    view = finder.findRequiredView(source, R.id.myproperty_accumulated_profit, "field 'myPropertyAccumulatedProfit'");
    target.myPropertyAccumulatedProfit = (MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_deposit, "field 'myPropertyDeposit'");
    target.myPropertyDeposit = (MyPropertyLine) view;
    view = finder.findRequiredView(source, R.id.myproperty_withdraw, "field 'myPropertyWithdraw'");
    target.myPropertyWithdraw = (MyPropertyLine) view;
  }

  public static void reset(CashAccountFragment target) {
    target.myPropertyView = null;
    target.myPropertyAccumulatedProfit = null;
    target.myPropertyDeposit = null;
    target.myPropertyWithdraw = null;
  }
}
