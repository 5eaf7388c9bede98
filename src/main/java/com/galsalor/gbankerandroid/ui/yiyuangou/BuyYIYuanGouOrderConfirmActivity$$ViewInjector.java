/*
 * Binds the views of BuyYIYuanGouOrderConfirmActivity. inject finds each id in source through
 * ButterKnife's Finder and casts it into target's field, and reset clears those fields to null.
 * findRequiredView throws when an id is absent and names the field from the given text, so the
 * layout must hold all seven ids.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

public class BuyYIYuanGouOrderConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity target, Object source) {
    View view;
    // The name row must be a RowViewLeft and the switch a SwitchButton in the layout, or these
    // casts fail.
    view = finder.findRequiredView(source, R.id.rv_financial_name, "field 'mTvFinancialName'");
    target.mTvFinancialName = (RowViewLeft) view;
    view = finder.findRequiredView(source, R.id.tv_financial_total_money, "field 'mTvFinancialTotalMoney'");
    target.mTvFinancialTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_cash_account, "field 'mTvFinancialCashAccount'");
    target.mTvFinancialCashAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_online_pay_money, "field 'mTvFinancialOnlinePayMoney'");
    target.mTvFinancialOnlinePayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_confirm_pay_hint, "field 'mTvOrderConfirmPayHint'");
    target.mTvOrderConfirmPayHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.usableMoneySB, "field 'mUsableMoneySB'");
    target.mUsableMoneySB = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (TextView) view;
  }

  /**
   * After reset the fields are null, so handlerCashAccountPay and the listeners must not run on a
   * reset activity.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity target) {
    target.mTvFinancialName = null;
    target.mTvFinancialTotalMoney = null;
    target.mTvFinancialCashAccount = null;
    target.mTvFinancialOnlinePayMoney = null;
    target.mTvOrderConfirmPayHint = null;
    target.mUsableMoneySB = null;
    target.mBtnOk = null;
  }
}
