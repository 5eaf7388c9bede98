/*
 * Binds DepositSuccActivity's five view fields. inject looks each id up in source through the
 * ButterKnife finder and casts the view to the field's type; the quoted field name is used in the
 * error when a required view is absent.
 */
package com.galsalor.gbankerandroid.ui.deposit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DepositSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit_sum, "field 'mTvDepositSum'");
    target.mTvDepositSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_summary, "field 'mTvRow1Summary'");
    target.mTvRow1Summary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_balance, "field 'mTvRo2sTitle'");
    target.mTvRo2sTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Clears the same five fields so the activity no longer holds its views; inject must run again
   * before they are used.
   */
  public static void reset(DepositSuccActivity target) {
    target.mTvDepositSum = null;
    target.mTvTotalMoney = null;
    target.mTvRow1Summary = null;
    target.mTvRo2sTitle = null;
    target.mIvBuyGoldSucc = null;
  }
}
