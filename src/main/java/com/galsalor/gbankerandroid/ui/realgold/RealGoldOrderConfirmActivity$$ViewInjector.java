/*
 * Binds the ten view fields of RealGoldOrderConfirmActivity to views from its layout and clears
 * them again. inject looks up each resource id through the Butter Knife Finder and casts the found
 * view to the field's type, while reset sets the same fields back to null so the activity no
 * longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

// Generated code from Butter Knife. Do not modify!
public class RealGoldOrderConfirmActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * in that error; a view of a different class fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgoca_total_weight_tv, "field 'mTvTotalWeight'");
    target.mTvTotalWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rgoca_address_layout, "field 'mAddressView'");
    target.mAddressView = (GoldOrderAddressView) view;
    view = finder.findRequiredView(source, R.id.rgoca_products_layout, "field 'mLayoutProducts'");
    target.mLayoutProducts = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rgoca_fees_layout, "field 'mLayoutFees'");
    target.mLayoutFees = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rgoca_total_fee, "field 'mTvTotalFee'");
    target.mTvTotalFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.rgoca_btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.tv_usableMoneys, "field 'mTvUsableMoney'");
    target.mTvUsableMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.usableMoneySB, "field 'mSbUsableMoney'");
    target.mSbUsableMoney = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.bill, "field 'mBill'");
    target.mBill = (SettingRowView) view;
  }

  /**
   * Clears exactly the fields that inject fills, so a field added to one of the two methods must
   * be added to the other.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderConfirmActivity target) {
    target.mTvTotalWeight = null;
    target.mAddressView = null;
    target.mLayoutProducts = null;
    target.mLayoutFees = null;
    target.mTvTotalFee = null;
    target.mBtnOk = null;
    target.mTvUsableMoney = null;
    target.mSbUsableMoney = null;
    target.mTvTotalMoney = null;
    target.mBill = null;
  }
}
