/*
 * Binds the views of WithdrawSuccActivity. inject looks up each id in source through ButterKnife's
 * Finder and casts it into the matching field of target, and reset sets those fields back to null.
 * findRequiredView throws when an id is missing and uses the given text to name the field, so the
 * layout must contain all eight ids.
 */
package com.galsalor.gbankerandroid.ui.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class WithdrawSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.withdraw.WithdrawSuccActivity target, Object source) {
    View view;
    // Each cast must match the field type declared in the activity, or inject fails with a
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.tv_withdraw_sum, "field 'mTvWithdrawSum'");
    target.mTvWithdrawSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'");
    target.mTvWithdrawMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_summary, "field 'mTvWithdrawSummary'");
    target.mTvWithdrawSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_fee, "field 'mTvWithdrawFee'");
    target.mTvWithdrawFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_account_sum, "field 'mTvWithdrawAccountSum'");
    target.mTvWithdrawAccountSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_account_time, "field 'mTvWithdrawAccountTime'");
    target.mTvWithdrawAccountTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * After reset the activity's view fields are null, so no code that touches them may run
   * afterwards.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.withdraw.WithdrawSuccActivity target) {
    target.mTvWithdrawSum = null;
    target.mTvTitle = null;
    target.mTvWithdrawMoney = null;
    target.mTvWithdrawSummary = null;
    target.mTvWithdrawFee = null;
    target.mTvWithdrawAccountSum = null;
    target.mTvWithdrawAccountTime = null;
    target.mIvBuyGoldSucc = null;
  }
}
