/*
 * Connects the rate and name TextViews of a SelectDepositGoldItem by resource id from source,
 * casting each one to TextView; reset clears both fields to null. A missing id makes
 * findRequiredView fail with the field's name.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SelectDepositGoldItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.depositgold.SelectDepositGoldItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.depositgold.SelectDepositGoldItem target) {
    target.mTvDepositRate = null;
    target.mTvDepositName = null;
  }
}
