/*
 * Binds the six views of WithdrawActivity's layout to its @InjectView fields, looking each one up
 * by id through the ButterKnife finder and casting it to the field's type. findRequiredView fails
 * when an id is absent, so the layout must contain all six views. reset nulls the same fields so
 * the activity keeps no view references after unbinding.
 */
package com.galsalor.gbankerandroid.ui.withdraw;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.withdraw.WithdrawBankView;

public class WithdrawActivity$$ViewInjector {
  /**
   * Assigns directly to WithdrawActivity's fields, so those fields must stay non-private; a view
   * of the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, WithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_choose_bankcard, "field 'mSrChooseBankCard'");
    target.mSrChooseBankCard = (WithdrawBankView) view;
    view = finder.findRequiredView(source, R.id.withdraw_cash_amount, "field 'mElCashAmount'");
    target.mElCashAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.withdraw_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.withdraw_expect_time_to_acount_prompt, "field 'mTvExpectTime'");
    target.mTvExpectTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_useful_cash_amount, "field 'mTvUsefulCashAmount'");
    target.mTvUsefulCashAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_prompt, "field 'mTvPrompt'");
    target.mTvPrompt = (AppCompatTextView) view;
  }

  public static void reset(WithdrawActivity target) {
    target.mSrChooseBankCard = null;
    target.mElCashAmount = null;
    target.mBtnSubmit = null;
    target.mTvExpectTime = null;
    target.mTvUsefulCashAmount = null;
    target.mTvPrompt = null;
  }
}
