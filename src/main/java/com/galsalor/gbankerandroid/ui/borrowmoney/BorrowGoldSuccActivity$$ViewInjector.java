/*
 * Binds the success screen's five views by resource id into the activity's fields, so initData and
 * the promotion callback can use them. reset clears the same fields again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BorrowGoldSuccActivity$$ViewInjector {
  /**
   * Each lookup is required; the quoted text names the field so a missing id in the layout can be
   * reported.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_gold_weight, "field 'tvOrderGoldWeight'");
    target.tvOrderGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_gold, "field 'tvTotalGold'");
    target.tvTotalGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_last_repayment_time, "field 'mRepaymentTime'");
    target.mRepaymentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_last_repayment_desc, "field 'mRepaymentDesc'");
    target.mRepaymentDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_succ_ad, "field 'mIvBuyGoldSucc'");
    target.mIvBuyGoldSucc = (ImageView) view;
  }

  /**
   * Nulls every view field that inject assigned, which drops the activity's view references.
   */
  public static void reset(BorrowGoldSuccActivity target) {
    target.tvOrderGoldWeight = null;
    target.tvTotalGold = null;
    target.mRepaymentTime = null;
    target.mRepaymentDesc = null;
    target.mIvBuyGoldSucc = null;
  }
}
