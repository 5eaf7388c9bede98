/*
 * Binds each view field of BullionWithdrawOrderDetailActivity to its layout id through
 * ButterKnife's Finder, and reset clears them again.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BullionWithdrawOrderDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails at bind time with the quoted field name when the layout lacks an id,
   * rather than leaving a null field for later code. Each cast expects the widget type declared on
   * the field, so a different widget under the same id throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bwod_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_products_layout, "field 'mLayoutProducts'");
    target.mLayoutProducts = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bwod_total_weight_tv, "field 'mTvTotalWeight'");
    target.mTvTotalWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_gold_weight_deduct, "field 'mTvWeightDeduct'");
    target.mTvWeightDeduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_pay_gold_money_title, "field 'mTvPayGoldMoneyTitle'");
    target.mTvPayGoldMoneyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_pay_gold_money, "field 'mTvPayGoldMoney'");
    target.mTvPayGoldMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_total_fee, "field 'mTvTotalFee'");
    target.mTvTotalFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_total_fee_weight, "field 'mTvTotalFeeWeight'");
    target.mTvTotalFeeWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.bwod_total_fee_weight_container, "field 'mVgTotalFeeWeightContainer'");
    target.mVgTotalFeeWeightContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bwod_bill_container, "field 'mVgBillContainer'");
    target.mVgBillContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bwod_bill_status, "field 'mTvBillStatus'");
    target.mTvBillStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_get_bill, "field 'mTvActionGetBill'");
    target.mTvActionGetBill = (TextView) view;
  }

  /**
   * Drops every view reference so the activity no longer holds the hierarchy. Code that touches
   * these fields after this will see null until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity target) {
    target.mTvStatus = null;
    target.mLayoutProducts = null;
    target.mTvTotalWeight = null;
    target.mTvWeightDeduct = null;
    target.mTvPayGoldMoneyTitle = null;
    target.mTvPayGoldMoney = null;
    target.mTvTotalFee = null;
    target.mTvTotalFeeWeight = null;
    target.mVgTotalFeeWeightContainer = null;
    target.mVgBillContainer = null;
    target.mTvBillStatus = null;
    target.mTvActionGetBill = null;
  }
}
