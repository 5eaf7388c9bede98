/*
 * Binds the views of the buy screen's layout to the activity's injected fields, and clears them
 * again. inject looks up each of thirteen view ids in the given source through the Butter Knife
 * finder and casts each result into the matching field on the target. reset sets those same
 * thirteen fields back to null. inject must run before the activity reads any of these fields, and
 * after reset the activity must not read them.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;

public class BuyFinancialActivity$$ViewInjector
{
    /**
     * Each lookup is required. The text after the id names the field, so the finder can report
     * which binding failed when the id is absent from source. A view of another class fails at the
     * cast here rather than later in the activity.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.financial.BuyFinancialActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ed_financial_cash_amount, "field 'mEdCashAmount'");
        target.mEdCashAmount = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_financial_deposit_rate, "field 'mTvFinancialDepositRate'");
        target.mTvFinancialDepositRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_financial_deposit_rate_des, "field 'mTvFinancialDepositRateDes'");
        target.mTvFinancialDepositRateDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_financial_time, "field 'mLlFinancialTime'");
        // The time container is stored as a plain View, so no cast is needed; the activity only
        // changes its visibility.
        target.mLlFinancialTime = view;
        // This is the same lookup and cast as the others, written without the shared temporary
        // variable.
        target.mTvFinancialStartTime = (TextView) finder.findRequiredView(source, R.id.tv_financial_start_time, "field 'mTvFinancialStartTime'");
        view = finder.findRequiredView(source, R.id.tv_financial_end_time, "field 'mTvFinancialEndTime'");
        target.mTvFinancialEndTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_investment_income, "field 'mTvInvestmentIncome'");
        target.mTvInvestmentIncome = (RowViewLeft) view;
        view = finder.findRequiredView(source, R.id.rv_financial_start_time, "field 'mRvFinancialStartTime'");
        target.mRvFinancialStartTime = (RowViewLeft) view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.financial_profit_date, "field 'mTvProfitDate'");
        target.mTvProfitDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_balance_upper_limit, "field 'mTvBalanceUpperLimit'");
        target.mTvBalanceUpperLimit = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_deposit_protocol_agreement, "field 'mTvDepositProtocolAgreement'");
        target.mTvDepositProtocolAgreement = (TextView) view;
        view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbAgreement'");
        target.mCbAgreement = (AppCompatCheckBox) view;

    }
    public static void reset(com.galsalor.gbankerandroid.ui.financial.BuyFinancialActivity target)
    {
        // Clears exactly the fields inject set, in the same order, so no view reference outlives
        // the layout it came from.
        target.mEdCashAmount = null;
        target.mTvFinancialDepositRate = null;
        target.mTvFinancialDepositRateDes = null;
        target.mLlFinancialTime = null;
        target.mTvFinancialStartTime = null;
        target.mTvFinancialEndTime = null;
        target.mTvInvestmentIncome = null;
        target.mRvFinancialStartTime = null;
        target.mBtnOk = null;
        target.mTvProfitDate = null;
        target.mTvBalanceUpperLimit = null;
        target.mTvDepositProtocolAgreement = null;
        target.mCbAgreement = null;

    }
}
