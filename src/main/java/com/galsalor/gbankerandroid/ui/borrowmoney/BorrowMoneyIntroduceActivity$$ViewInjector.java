/*
 * Connects the borrow introduction screen's two image views to the activity's fields and sends
 * clicks on both to its onClick, reporting each click to VdsAgent first.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BorrowMoneyIntroduceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyIntroduceActivity target, Object source) {
    View view;
    // The description names the field and method, so a missing id fails with an error that points
    // to them.
    view = finder.findRequiredView(source, R.id.goto_borrow_money_iv, "field 'mGotoBorrowMoney' and method 'onClick'");
    target.mGotoBorrowMoney = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goto_borrow_gold_iv, "field 'mGotoBorrowGold' and method 'onClick'");
    target.mGotoBorrowGold = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
  }

  /**
   * Undoes inject: both view fields stay null until the next inject.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyIntroduceActivity target) {
    target.mGotoBorrowMoney = null;
    target.mGotoBorrowGold = null;
  }
}
