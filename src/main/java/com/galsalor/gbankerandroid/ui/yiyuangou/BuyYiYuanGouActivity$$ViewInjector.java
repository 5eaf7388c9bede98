/*
 * Connects BuyYiYuanGouActivity's three view fields to views looked up by id in source, casting
 * each to the field's type; reset sets the same fields back to null.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

// Generated code from Butter Knife. Do not modify!
public class BuyYiYuanGouActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyYiYuanGouActivity target, Object source) {
    View view;
    // The third argument names the field being bound, so a missing view can be reported by name.
    view = finder.findRequiredView(source, R.id.ed_act_cash_amount, "field 'mEdCashAmount'");
    target.mEdCashAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.financial_profit_date, "field 'mTvProfitDate'");
    target.mTvProfitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
  }

  public static void reset(BuyYiYuanGouActivity target) {
    // After reset the activity's view fields are null, so using them again needs a fresh inject.
    target.mEdCashAmount = null;
    target.mTvProfitDate = null;
    target.mBtnOk = null;
  }
}
