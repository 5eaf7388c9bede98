/*
 * Binds the purchase-success screen's layout views into its fields, and clears them again. inject
 * looks up each of the 18 views by resource id through the ButterKnife finder, starting from
 * source, and casts each one to the declared type of its field. reset sets the same 18 fields back
 * to null. The two methods must name the same fields, so that nothing stays bound after reset.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * ButterKnife injector for com.galsalor.gbankerandroid.ui.financial.BuyFinancialSuccActivity 
 */
public class BuyFinancialSuccActivity$$ViewInjector {
  /**
   * The target's fields are package-private so this class can assign them directly. Each cast must
   * match the layout: if an id points at a view of a different class, the cast throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.financial.BuyFinancialSuccActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source. The quoted text only names the
    // field in that error, so it should track the field name.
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
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    // The id and the field name differ here. The quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_principal_and_interest_time, "field 'mTvPrincipalAndInterest'");
    target.mTvPrincipalAndInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time_title, "field 'tvStartTimeTitle'");
    target.tvStartTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time_title, "field 'tvEndTimeTitle'");
    target.tvEndTimeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_cash_interest_date_end_container, "field 'payCashInterestDateEndContainer'");
    target.payCashInterestDateEndContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buy_financial_suss_discount_ll, "field 'mLlBuyFinancialSussDiscount'");
    target.mLlBuyFinancialSussDiscount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pay_discount_money, "field 'mTvPayDiscount'");
    target.mTvPayDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the target no longer holds the views after unbinding.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.financial.BuyFinancialSuccActivity target) {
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
    target.tvEndTime = null;
    target.mTvPrincipalAndInterest = null;
    target.tvStartTimeTitle = null;
    target.tvEndTimeTitle = null;
    target.payCashInterestDateEndContainer = null;
    target.mLlBuyFinancialSussDiscount = null;
    target.mTvPayDiscount = null;
    target.mIvBuyGoldSucc = null;
  }
}
