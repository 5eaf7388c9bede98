/*
 * Binds GoingShortgoldSuccActivity's view fields. inject looks up each view by its layout id and
 * casts it to the field's type. reset clears all six fields so the activity no longer holds the
 * views.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class GoingShortgoldSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoingShortgoldSuccActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_name_and_rate, "field 'tvDepositNameAndRate'");
    target.tvDepositNameAndRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance_pay_money, "field 'tvBalancePayMoney'");
    target.tvBalancePayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_online_money, "field 'tvPayOnlineMoney'");
    target.tvPayOnlineMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Sets every bound field back to null; after this call, the views must not be used until inject
   * runs again.
   */
  public static void reset(GoingShortgoldSuccActivity target) {
    target.tvOrderMoney = null;
    target.tvDepositNameAndRate = null;
    target.tvTotalMoney = null;
    target.tvBalancePayMoney = null;
    target.tvPayOnlineMoney = null;
    target.mIvBuyGoldSucc = null;
  }
}
