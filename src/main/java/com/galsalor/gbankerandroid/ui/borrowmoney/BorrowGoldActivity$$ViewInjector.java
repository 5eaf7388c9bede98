/*
 * Binds the seven widgets of the borrow-gold screen to the target's fields, using the ButterKnife
 * finder's required lookup. Four click listeners and one checked-change listener each report the
 * event to VdsAgent first. They then forward it to the target: clicks go to the one shared
 * onClick(View), and the agreement checkbox goes to onChecked(boolean). reset clears the same
 * fields and leaves the listeners on the views.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BorrowGoldActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here; the quoted description
   * names the field and handler for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.borrowgold_upper_limit_tv, "field 'mBorrowGoldUpperLimit'");
    target.mBorrowGoldUpperLimit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.use_all_gold_tv, "field 'mUseAllGold' and method 'onClick'");
    target.mUseAllGold = (android.widget.TextView) view;
    // The use-all, tips, protocol-link and OK listeners all call the same target.onClick, which
    // then branches on the clicked view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View clicked
        ) {
          // VdsAgent gets the event before the activity handles it, so the activity's handler runs
          // after the agent call returns.
          VdsAgent.onClick(this, clicked);
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.borrow_gold_et, "field 'mBorrowGold'");
    target.mBorrowGold = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.borrow_gold_tips, "field 'mBorrowMoneyTips' and method 'onClick'");
    target.mBorrowMoneyTips = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View clicked
        ) {
          VdsAgent.onClick(this, clicked);
          target.onClick(clicked);
        }
      });
    // The checkbox gets a checked-change listener rather than a click listener, so onChecked
    // receives the new state instead of the view.
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbDepositProtocolAgreement' and method 'onChecked'");
    target.mCbDepositProtocolAgreement = (android.widget.CheckBox) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(
          android.widget.CompoundButton button, 
          boolean isChecked
        ) {
          VdsAgent.onCheckedChanged(this, button, isChecked);
          target.onChecked(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_loan_protocol_agreement, "field 'mTvLoanProtocolAgreement' and method 'onClick'");
    target.mTvLoanProtocolAgreement = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View clicked
        ) {
          VdsAgent.onClick(this, clicked);
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View clicked
        ) {
          VdsAgent.onClick(this, clicked);
          target.onClick(clicked);
        }
      });
  }
  /**
   * Only the field references are nulled; listeners attached in inject stay on the views and still
   * point at the target.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldActivity target) {
    target.mBorrowGoldUpperLimit = null;
    target.mUseAllGold = null;
    target.mBorrowGold = null;
    target.mBorrowMoneyTips = null;
    target.mCbDepositProtocolAgreement = null;
    target.mTvLoanProtocolAgreement = null;
    target.mBtnOk = null;
  }
}
