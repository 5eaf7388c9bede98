/*
 * Gives ButterKnife the steps to fill AddDepositGoldSuccActivity's injected fields from a view
 * source and to clear them. inject does one lookup and one cast per field, and reset drops every
 * reference so the views can be released.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Binds the four result rows and the OK button; all five ids must exist in
 * activity_add_deposit_gold_succ.
 */
public class AddDepositGoldSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldSuccActivity target, Object source) {
    View view;
    // Each lookup passes the field's name, which ButterKnife puts into its error when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.add_deposit_gold_succ_description, "field 'mTvDescription'");
    target.mTvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_deposit_gold_succ_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_deposit_gold_succ_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_deposit_gold_succ_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_deposit_gold_succ_ok, "field 'mBtnOk'");
    // Cast to Button, so the view under this id must be a Button or a subclass, or the cast throws
    // ClassCastException.
    target.mBtnOk = (Button) view;
  }

  /**
   * Leaves all five fields null; touching any of them before inject runs again throws
   * NullPointerException.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldSuccActivity target) {
    target.mTvDescription = null;
    target.mTvGoldWeight = null;
    target.mTvStatus = null;
    target.mTvOrderTime = null;
    target.mBtnOk = null;
  }
}
