/*
 * Connects the borrow-money screen's layout views to the activity's fields and routes their events
 * back to it. inject looks up each view by id, casts it to the field's widget type and stores it.
 * Five of the views forward clicks to the activity's single onClick, the agreement checkbox
 * forwards its new checked state to onChecked, and the amount field gets no listener here. Every
 * listener reports the event to VdsAgent before it calls the activity. reset nulls each field that
 * inject set.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BorrowMoneyActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it. The description passed to
   * findRequiredView names the field and method, so the error ButterKnife throws for a missing id
   * points at them.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loan_upper_limit_tv, "field 'mLoanUpperLimit' and method 'onClick'");
    target.mLoanUpperLimit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.use_all_money_tv, "field 'mUseAllMoney' and method 'onClick'");
    target.mUseAllMoney = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    // The amount field is only stored here; its text changes reach the activity through the
    // TextWatcher that initView adds.
    view = finder.findRequiredView(source, R.id.loan_money_et, "field 'mLoanMoney'");
    target.mLoanMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.borrow_money_tips, "field 'mBorrowMoneyTips' and method 'onClick'");
    target.mBorrowMoneyTips = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbDepositProtocolAgreement' and method 'onChecked'");
    target.mCbDepositProtocolAgreement = (android.widget.CheckBox) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override @Instrumented public void onCheckedChanged(
          android.widget.CompoundButton p0, boolean p1
        ) {
          // Only the new checked state p1 is passed on and the CompoundButton is dropped, so
          // onChecked cannot tell which box changed.
          VdsAgent.onCheckedChanged(this, p0, p1);
          target.onChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_loan_protocol_agreement, "field 'mTvLoanProtocolAgreement' and method 'onClick'");
    target.mTvLoanProtocolAgreement = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override @Instrumented public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = (android.widget.Button) view;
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
   * Undoes inject: after this every view field is null until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyActivity target) {
    target.mLoanUpperLimit = null;
    target.mUseAllMoney = null;
    target.mLoanMoney = null;
    target.mBorrowMoneyTips = null;
    target.mCbDepositProtocolAgreement = null;
    target.mTvLoanProtocolAgreement = null;
    target.mBtnOk = null;
  }
}
