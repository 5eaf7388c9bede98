/*
 * Binds the seven view fields of RealGoldOrderPayActivityNew to the views with the matching layout
 * ids, and clears those fields again. ButterKnife calls inject to fill the fields and reset to
 * null them.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldOrderPayActivityNew$$ViewInjector {
  /**
   * Each lookup must find its view. The quoted field description identifies the missing view when
   * a lookup fails. Each result is then cast to the field's widget type, so the layout ids must
   * point to views of those types.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPayActivityNew target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_weight, "field 'mTvBuyWeight'");
    target.mTvBuyWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.real_money, "field 'mTvRealMoney'");
    target.mTvRealMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash_account, "field 'mCbCashAccountPay'");
    target.mCbCashAccountPay = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_my_deductible, "field 'mTvMyDeductible'");
    target.mTvMyDeductible = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_my_deductible, "field 'mCbMyDeductible'");
    target.mCbMyDeductible = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_order_confirm_pay_hint, "field 'mTvOrderConfirmPayHint'");
    target.mTvOrderConfirmPayHint = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references after unbinding.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPayActivityNew target) {
    target.mTvBuyWeight = null;
    target.mTvRealMoney = null;
    target.mCbCashAccountPay = null;
    target.mBtnOk = null;
    target.mTvMyDeductible = null;
    target.mCbMyDeductible = null;
    target.mTvOrderConfirmPayHint = null;
  }
}
