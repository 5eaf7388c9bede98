/*
 * Binds five views of the redeem success activity to its fields by layout id, and clears them
 * again. The inject method must run before any of those fields are used, and reset undoes it. Each
 * lookup goes through findRequiredView, which fails with the quoted field description when the id
 * is absent from the source view hierarchy.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RedeemFinancialSuccActivity$$ViewInjector {
  /**
   * Each of the five assignments casts the found view to the field's declared type, so a layout id
   * bound to a different widget class fails here with a cast error.
   */
  public static void inject(ButterKnife.Finder finder, final RedeemFinancialSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_name, "field 'tvDepositName'");
    target.tvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after reset.
   */
  public static void reset(RedeemFinancialSuccActivity target) {
    target.tvOrderMoney = null;
    target.tvDepositName = null;
    target.tvTotalMoney = null;
    target.tvStartTime = null;
    target.mIvBuyGoldSucc = null;
  }
}
