/*
 * Wires StoreGoldConfirmActivity's view fields to its layout. inject looks up each id in source
 * through the ButterKnife Finder and casts the result into the matching field. reset sets the same
 * seven fields back to null. inject must run after the layout is inflated and before the activity
 * reads any of these fields.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Binds the receipt's five text rows, its list and the confirm button; all seven ids must exist
 * in activity_store_gold_confirm.
 */
public class StoreGoldConfirmActivity$$ViewInjector {
  /**
   * The quoted string names the field in the error findRequiredView raises for a missing id. Each
   * cast assumes the layout declares that id as a TextView, ListView or Button; any other widget
   * type throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_gold_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_be_gold_weight, "field 'mTvBeGoldWeight'");
    target.mTvBeGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_rate, "field 'mTvRate'");
    target.mTvRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.store_gold_confirm_ok, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) view;
  }

  /**
   * Clears every field inject filled, so any read of these views after reset gets null.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldConfirmActivity target) {
    target.mTvDepositName = null;
    target.mTvDate = null;
    target.mTvGoldWeight = null;
    target.mTvBeGoldWeight = null;
    target.mTvRate = null;
    target.mListView = null;
    target.mBtnConfirm = null;
  }
}
