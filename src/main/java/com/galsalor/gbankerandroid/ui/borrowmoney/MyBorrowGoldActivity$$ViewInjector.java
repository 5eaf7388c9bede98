/*
 * Binds MyBorrowGoldActivity's view fields to views found by id through a ButterKnife Finder, and
 * sends clicks on five of those views to the activity's single onClick method. inject looks up
 * each id, casts the view to its field's type and assigns it, so a missing required view fails at
 * binding time instead of at first use. reset nulls every field that inject set. inject must
 * therefore run before the activity touches its views, and reset drops those references
 * afterwards.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyBorrowGoldActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for the ids. The text passed with each id names the
   * field and method, for the error raised when that view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final MyBorrowGoldActivity target, Object source) {
    // Holds each view that needs both a field assignment and a click listener, then is reused for
    // the next one.
    View view;
    view = finder.findRequiredView(source, R.id.valid_loan_txt_tv, "field 'mValidLoanTxt' and method 'onClick'");
    target.mValidLoanTxt = (TextView) view;
    // The listener captures target, so clicks reach the same activity instance that was passed to
    // inject.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          // VdsAgent is told of the click first and the activity handles it after; each of the
          // five clickable views repeats this pair.
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    // Display-only views are cast and assigned straight away, with no listener.
    target.mValidLoanMoney = (TextView) finder.findRequiredView(source, R.id.valid_loan_money_tv, "field 'mValidLoanMoney'");
    target.mValidLoanContainer = (LinearLayout) finder.findRequiredView(source, R.id.valid_loan_container, "field 'mValidLoanContainer'");
    // This view is stored as a ViewGroup to match its field, so the whole row takes the click.
    view = finder.findRequiredView(source, R.id.my_has_loan_txt_rl, "field 'mMyHasLoanContainer' and method 'onClick'");
    target.mMyHasLoanContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    target.mMyHasLoanMoney = (TextView) finder.findRequiredView(source, R.id.my_has_borrow_gold_tv, "field 'mMyHasLoanMoney'");
    target.mNeedRepaymentMoney = (TextView) finder.findRequiredView(source, R.id.need_repayment_money_tv, "field 'mNeedRepaymentMoney'");
    view = finder.findRequiredView(source, R.id.risk_point_txt_tv, "field 'mRiskPointTxt' and method 'onClick'");
    target.mRiskPointTxt = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    target.mRiskPoint = (TextView) finder.findRequiredView(source, R.id.risk_point_tv, "field 'mRiskPoint'");
    target.mHasLoanContainer = (LinearLayout) finder.findRequiredView(source, R.id.has_loan_container, "field 'mHasLoanContainer'");
    view = finder.findRequiredView(source, R.id.want_borrow_money_tv, "field 'mWantBorrowMoney' and method 'onClick'");
    target.mWantBorrowMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.want_repayment_money_tv, "field 'mWantRepaymentMoney' and method 'onClick'");
    target.mWantRepaymentMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    // This is the last binding, so once inject returns, all twelve fields hold views.
    target.mPlatformGoldLimit = (TextView) finder.findRequiredView(source, R.id.platform_gold_limit_tv, "field 'mPlatformGoldLimit'");
  }

  /**
   * Clears the same twelve fields that inject assigned. The click listeners stay on the views
   * themselves.
   */
  public static void reset(MyBorrowGoldActivity target) {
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
    target.mPlatformGoldLimit = null;
  }
}
