/*
 * Connects the six view fields of BuyYiYuanGouSuccActivity: five text views for amounts and the
 * description, plus the ad image. Each is looked up by id in source and cast to its field type,
 * and reset clears the same six fields.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

// Generated code from Butter Knife. Do not modify!
public class BuyYiYuanGouSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyYiYuanGouSuccActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails at binding time instead
    // of leaving a null field.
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
   * reset mirrors inject field by field, so a field added to one must also be added to the other.
   */
  public static void reset(BuyYiYuanGouSuccActivity target) {
    target.tvOrderMoney = null;
    target.tvDepositNameAndRate = null;
    target.tvTotalMoney = null;
    target.tvBalancePayMoney = null;
    target.tvPayOnlineMoney = null;
    target.mIvBuyGoldSucc = null;
  }
}
