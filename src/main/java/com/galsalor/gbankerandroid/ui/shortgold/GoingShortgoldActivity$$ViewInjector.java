/*
 * Binds the nine view fields of GoingShortgoldActivity to views in its layout, then clears them
 * again. inject looks up each required ID in the given source through the Butter Knife finder and
 * casts the view to the field's declared type. A layout view of another type therefore fails at
 * that cast. reset sets every one of those fields back to null, so it pairs with inject, and the
 * fields must not be read between a reset and the next inject.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;

// Generated code from Butter Knife. Do not modify!
public class GoingShortgoldActivity$$ViewInjector {
  /**
   * The quoted field name passed with each ID is the label the finder reports when that view is
   * missing from the source, so it should match the field being assigned on the next line.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.shortgold.GoingShortgoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_financial_cash_amount, "field 'mEdCashAmount'");
    target.mEdCashAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_financial_deposit_rate, "field 'mTvFinancialDepositRate'");
    target.mTvFinancialDepositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_start_time, "field 'mTvFinancialStartTime'");
    target.mTvFinancialStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_financial_end_time, "field 'mTvFinancialEndTime'");
    target.mTvFinancialEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_investment_income, "field 'mTvInvestmentIncome'");
    target.mTvInvestmentIncome = (RowViewLeft) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.financial_profit_date, "field 'mTvProfitDate'");
    target.mTvProfitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_protocol_agreement, "field 'mTvDepositProtocolAgreement'");
    target.mTvDepositProtocolAgreement = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = (AppCompatCheckBox) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.shortgold.GoingShortgoldActivity target) {
    target.mEdCashAmount = null;
    target.mTvFinancialDepositRate = null;
    target.mTvFinancialStartTime = null;
    target.mTvFinancialEndTime = null;
    target.mTvInvestmentIncome = null;
    target.mBtnOk = null;
    target.mTvProfitDate = null;
    target.mTvDepositProtocolAgreement = null;
    target.mCbAgreement = null;
  }
}
