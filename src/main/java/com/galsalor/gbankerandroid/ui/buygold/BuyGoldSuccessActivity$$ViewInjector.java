/*
 * Binds the twelve view fields of BuyGoldSuccessActivity to views found by layout id in a source
 * object, using ButterKnife's Finder, and clears those fields again. inject must run only once the
 * layout that holds these ids is in place, because findRequiredView fails when a view is missing.
 * reset nulls the same twelve fields, so the activity no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SucRowView;

public class BuyGoldSuccessActivity$$ViewInjector {
  /**
   * Each lookup is followed by a cast to the field's type, so a layout view of a different class
   * fails with ClassCastException. The quoted string names the field for the error message when an
   * id is missing.
   */
  public static void inject(ButterKnife.Finder finder, BuyGoldSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_title, "field 'mTvBuyTitle'");
    target.mTvBuyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deal_price, "field 'mTvDealPrice'");
    target.mTvDealPrice = (TextView) view;
    // The description string spells the field 'mTvPayOnlien' exactly as the activity declares it.
    view = finder.findRequiredView(source, R.id.tv_pay_online, "field 'mTvPayOnlien'");
    target.mTvPayOnlien = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'mTvPayBalance'");
    target.mTvPayBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_discount_money, "field 'mTvPayDiscount'");
    target.mTvPayDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_money_diff, "field 'mTvOrderMoneyDiff'");
    target.mTvOrderMoneyDiff = (TextView) view;
    view = finder.findRequiredView(source, R.id.bga_rv_start_time, "field 'mRvStartTime'");
    target.mRvStartTime = (SucRowView) view;
    view = finder.findRequiredView(source, R.id.bga_rv_end_time, "field 'mRvEndTime'");
    target.mRvEndTime = (SucRowView) view;
  }

  /**
   * After this call every bound field is null, so any later access to these views throws
   * NullPointerException until inject runs again.
   */
  public static void reset(BuyGoldSuccessActivity target) {
    target.mIvBuyGoldSucc = null;
    target.mTvBuyTitle = null;
    target.mTvDepositName = null;
    target.mTvDepositRate = null;
    target.mTvDealPrice = null;
    target.mTvPayOnlien = null;
    target.mTvPayBalance = null;
    target.mTvPayDiscount = null;
    target.mTvTotalMoney = null;
    target.mTvOrderMoneyDiff = null;
    target.mRvStartTime = null;
    target.mRvEndTime = null;
  }
}
