/*
 * Binds the four loan text fields of LoanInfoItemView by id through the Finder, and nulls them
 * again in reset. Both methods cover the same fields, so they change together.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class LoanInfoItemView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, LoanInfoItemView target, Object source)
  {
    target.mLoanMoney = ((TextView)finder.findRequiredView(source, R.id.loanMoney, "field 'mLoanMoney'"));
    target.mLoanTime = ((TextView)finder.findRequiredView(source, R.id.loanTime, "field 'mLoanTime'"));
    target.mTotalInterest = ((TextView)finder.findRequiredView(source, R.id.totalInterest, "field 'mTotalInterest'"));
    target.mTotalDueInterest = ((TextView)finder.findRequiredView(source, R.id.totalDueInterest, "field 'mTotalDueInterest'"));
  }

  public static void reset(LoanInfoItemView target)
  {
    target.mLoanMoney = null;
    target.mLoanTime = null;
    target.mTotalInterest = null;
    target.mTotalDueInterest = null;
  }
}
