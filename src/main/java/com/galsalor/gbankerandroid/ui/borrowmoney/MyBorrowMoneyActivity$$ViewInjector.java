/*
 * Binds MyBorrowMoneyActivity's annotated view fields to the inflated layout and wires the five
 * clickable views to its onClick. inject looks up each id through the Finder and casts it to the
 * field's type. For the clickable ids it also installs a listener that forwards the clicked view,
 * so onClick can switch on its id. reset clears every field again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyBorrowMoneyActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with the quoted
   * description instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valid_loan_txt_tv, "field 'mValidLoanTxt' and method 'onClick'");
    target.mValidLoanTxt = (TextView) view;
    // The listener keeps a reference to target and passes the clicked view on unchanged, which
    // lets one onClick method serve all five ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mValidLoanMoney = (TextView) finder.findRequiredView(source, R.id.valid_loan_money_tv, "field 'mValidLoanMoney'");
    view = finder.findRequiredView(source, R.id.valid_loan_container, "field 'mValidLoanContainer'");
    target.mValidLoanContainer = (LinearLayout) view;
    // This id is a container, so the field is typed ViewGroup, and a click anywhere inside it
    // reaches onClick, which opens the loan detail screen.
    view = finder.findRequiredView(source, R.id.my_has_loan_txt_rl, "field 'mMyHasLoanContainer' and method 'onClick'");
    target.mMyHasLoanContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mMyHasLoanMoney = (TextView) finder.findRequiredView(source, R.id.my_has_loan_money_tv, "field 'mMyHasLoanMoney'");
    view = finder.findRequiredView(source, R.id.need_repayment_money_tv, "field 'mNeedRepaymentMoney'");
    target.mNeedRepaymentMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.risk_point_txt_tv, "field 'mRiskPointTxt' and method 'onClick'");
    target.mRiskPointTxt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mRiskPoint = (TextView) finder.findRequiredView(source, R.id.risk_point_tv, "field 'mRiskPoint'");
    view = finder.findRequiredView(source, R.id.has_loan_container, "field 'mHasLoanContainer'");
    target.mHasLoanContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.want_borrow_money_tv, "field 'mWantBorrowMoney' and method 'onClick'");
    target.mWantBorrowMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The repayment label gets the same forwarding listener as the others.
    view = finder.findRequiredView(source, R.id.want_repayment_money_tv, "field 'mWantRepaymentMoney' and method 'onClick'");
    target.mWantRepaymentMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mPlatformValidMoney = (TextView) finder.findRequiredView(source, R.id.platform_valid_money_tv, "field 'mPlatformValidMoney'");
  }

  /**
   * Nulls each view field so the activity no longer references the views after unbinding. Any
   * field added to inject needs a matching line here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity target) {
    target.mValidLoanTxt = null;
    target.mValidLoanMoney = null;
    target.mValidLoanContainer = null;
    target.mMyHasLoanContainer = null;
    target.mMyHasLoanMoney = null;
    target.mNeedRepaymentMoney = null;
    target.mRiskPointTxt = null;
    target.mRiskPoint = null;
    target.mHasLoanContainer = null;
    target.mWantBorrowMoney = null;
    target.mWantRepaymentMoney = null;
    target.mPlatformValidMoney = null;
  }
}
