/*
 * Binds the views of BuyFinancialOrderConfirmActivity for ButterKnife. inject looks up each layout
 * id in the given source, casts the view to the field's type and stores it in the matching
 * package-private field. reset sets the same fields back to null so the activity stops holding the
 * views. Both methods must cover the same fields as the @InjectView annotations in the activity.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

public class BuyFinancialOrderConfirmActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from the source
   * and puts the quoted field description in its message. A cast fails if the view found is of a
   * different class.
   */
  public static void inject(ButterKnife.Finder finder, final BuyFinancialOrderConfirmActivity target, Object source) {
    View view;
    // The rv_financial_name row is cast to the custom RowViewLeft, while most other ids are
    // TextViews. The three _ll ids further down are LinearLayouts.
    view = finder.findRequiredView(source, R.id.rv_financial_name, "field 'mTvFinancialName'");
    target.mTvFinancialName = (RowViewLeft) view;
    view = finder.findRequiredView(source, R.id.tv_financial_total_money, "field 'mTvFinancialTotalMoney'");
    target.mTvFinancialTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_cash_account, "field 'mTvFinancialCashAccount'");
    target.mTvFinancialCashAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_online_pay_money, "field 'mTvFinancialOnlinePayMoney'");
    target.mTvFinancialOnlinePayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_pay_money, "field 'mTvBankPayMoney'");
    target.mTvBankPayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_confirm_pay_hint, "field 'mTvOrderConfirmPayHint'");
    target.mTvOrderConfirmPayHint = (TextView) view;
    // The balance toggle is cast to the custom SwitchButton, whose checked state the activity
    // reads when splitting the payment.
    view = finder.findRequiredView(source, R.id.usableMoneySB, "field 'mUsableMoneySB'");
    target.mUsableMoneySB = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_deductible, "field 'mTvMyDeductible'");
    target.mTvMyDeductible = (TextView) view;
    view = finder.findRequiredView(source, R.id.ibc_bank_name, "field 'mTvBankName'");
    target.mTvBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_info_tv, "field 'mTvBankInfo'");
    target.mTvBankInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.buy_financial_order_confirm_pay_and_rate_ll, "field 'mLlPayAndRate'");
    target.mLlPayAndRate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buy_financial_order_confirm_pay_ll, "field 'mLlPay'");
    target.mLlPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buy_financial_order_confirm_rate_ll, "field 'mLlRate'");
    target.mLlRate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.real_rate, "field 'mTvRealRate'");
    target.mTvRealRate = (TextView) view;
  }

  /**
   * Clears every field set by inject, in the same order.
   */
  public static void reset(BuyFinancialOrderConfirmActivity target) {
    target.mTvFinancialName = null;
    target.mTvFinancialTotalMoney = null;
    target.mTvFinancialCashAccount = null;
    target.mTvFinancialOnlinePayMoney = null;
    target.mTvBankPayMoney = null;
    target.mTvOrderConfirmPayHint = null;
    target.mUsableMoneySB = null;
    target.mBtnOk = null;
    target.mTvMyDeductible = null;
    target.mTvBankName = null;
    target.mTvBankInfo = null;
    target.mLlPayAndRate = null;
    target.mLlPay = null;
    target.mLlRate = null;
    target.mTvRealRate = null;
  }
}
