/*
 * Binds the four view fields of MakeRepaymentSuccActivity to views in source by id, and reset
 * nulls them again; no click handlers are set here, since the banner listener is attached later at
 * runtime.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MakeRepaymentSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MakeRepaymentSuccActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'mArriveTime'");
    target.mArriveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Clears every bound field, so the activity keeps no view references after unbinding.
   */
  public static void reset(MakeRepaymentSuccActivity target) {
    target.tvOrderMoney = null;
    target.tvTotalMoney = null;
    target.mArriveTime = null;
    target.mIvBuyGoldSucc = null;
  }
}
