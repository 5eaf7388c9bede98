/*
 * Binds the five views of BullionWithdrawOrderPaySuccActivity by id with ButterKnife's Finder, and
 * reset nulls them again.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BullionWithdrawOrderPaySuccActivity$$ViewInjector {
  /**
   * findRequiredView names the missing field when an id is absent. Each cast expects the widget
   * type declared on the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderPaySuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_tv_pay_account_weight, "field 'mTvPayAccountWeight'");
    target.mTvPayAccountWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ads_tv_pay_discount_weight, "field 'mTvPayDiscountWeight'");
    target.mTvPayDiscountWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_get_bill, "field 'mTvActionGetBill'");
    target.mTvActionGetBill = (TextView) view;
    view = finder.findRequiredView(source, R.id.buy_weight, "field 'mTvBuyWeight'");
    target.mTvBuyWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * After this the activity holds no view references until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderPaySuccActivity target) {
    target.mTvPayAccountWeight = null;
    target.mTvPayDiscountWeight = null;
    target.mTvActionGetBill = null;
    target.mTvBuyWeight = null;
    target.mIvBuyGoldSucc = null;
  }
}
