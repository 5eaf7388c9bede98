/*
 * Looks up the four views of the loan-success screen by id on the given source and assigns them to
 * the activity's fields. reset nulls the same fields, so the activity no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class LoanMoneySuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneySuccActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes inject throw rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_last_repayment_time, "field 'mRepaymentTime'");
    target.mRepaymentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneySuccActivity target) {
    target.tvOrderMoney = null;
    target.tvTotalMoney = null;
    target.mRepaymentTime = null;
    target.mIvBuyGoldSucc = null;
  }
}
