/*
 * Binds twelve layout views to the success activity's fields and clears them again. inject must
 * run before any of those fields is read, and reset nulls each field that inject assigned.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Holds the static binding code that ButterKnife.inject and ButterKnife.reset use for
 * ApplyFinancialSuccActivity.
 */
public class ApplyFinancialSuccActivity$$ViewInjector {
  /**
   * Looks up each view by id in source and casts it to the field's type. The description string
   * lets findRequiredView name the field when an id is absent. A view of a different type fails at
   * the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyFinancialSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_name_and_rate, "field 'tvDepositNameAndRate'");
    target.tvDepositNameAndRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_rate, "field 'tvDepositRate'");
    target.tvDepositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_cash_deposit_name_ll, "field 'payCashDepositNameLl'");
    target.payCashDepositNameLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_cash_balance_title, "field 'payCashBalanceTitle'");
    target.payCashBalanceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance_pay_money, "field 'tvBalancePayMoney'");
    target.tvBalancePayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_online_money_title, "field 'payOnlineMoneyTitle'");
    target.payOnlineMoneyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_online_money, "field 'tvPayOnlineMoney'");
    target.tvPayOnlineMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time_title, "field 'tvStartTimeTitle'");
    target.tvStartTimeTitle = (TextView) view;
    // The id and the field name differ here, and the description string names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds the views. Any field
   * added to inject needs a matching line here.
   */
  public static void reset(ApplyFinancialSuccActivity target) {
    target.tvOrderMoney = null;
    target.tvDepositNameAndRate = null;
    target.tvDepositRate = null;
    target.payCashDepositNameLl = null;
    target.tvTotalMoney = null;
    target.payCashBalanceTitle = null;
    target.tvBalancePayMoney = null;
    target.payOnlineMoneyTitle = null;
    target.tvPayOnlineMoney = null;
    target.tvStartTime = null;
    target.tvStartTimeTitle = null;
    target.mIvBuyGoldSucc = null;
  }
}
