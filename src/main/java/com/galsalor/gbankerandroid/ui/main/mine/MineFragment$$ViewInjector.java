/*
 * Binds MineFragment's view fields to views found by id in its layout, and attaches click
 * listeners to the views its onClick handles. inject looks up each required view, casts it to the
 * field's type and assigns it. The description string names the field, and the method when there
 * is one, so that a missing id produces a readable error from the finder. Every listener reports
 * the click to VdsAgent and then forwards the view to MineFragment.onClick, which branches on the
 * view's id. reset sets every bound field to null.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MineFragment$$ViewInjector {
  /**
   * source is what the finder searches for the ids; MineFragment passes the root view it has just
   * inflated. Each lookup fails when the id is absent, so the layout must contain every id listed
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.main.mine.MineFragment target, Object source) {
    View view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.my_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = (TextView) view;
    // Views that need a listener go through the local variable so that the same reference can be
    // both cast and given a listener. The description string mentions the method to make that
    // visible in errors.
    view = finder.findRequiredView(source, R.id.mine_user_authentication_tv, "field 'mTvUserAuthentication' and method 'onClick'");
    target.mTvUserAuthentication = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          // All listeners share MineFragment.onClick, so adding a clickable view means adding its
          // id to both the @OnClick list and that method's switch.
          target.onClick(view);
        }
      });
    // Views without a click handler are looked up and assigned in one step, with no listener.
    target.mPullRefreshScrollView = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.mine_login_register_container, "field 'mLoginRegister'");
    target.mLoginRegister = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mine_my_account_info_container, "field 'mAccountInfoContainer'");
    target.mAccountInfoContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.mine_total_value_tv, "field 'myTotalValue' and method 'onClick'");
    target.myTotalValue = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // Only the total label is clickable; the amount text itself is just bound.
    target.mTotalValueCount = (TextView) finder.findRequiredView(source, R.id.mine_total_value_count_tv, "field 'mTotalValueCount'");
    view = finder.findRequiredView(source, R.id.mine_eye_rl, "field 'mEyeRl' and method 'onClick'");
    target.mEyeRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The eye icon has no listener of its own; clicks on the surrounding mine_eye_rl toggle the
    // masking.
    target.mEyeIv = (ImageView) finder.findRequiredView(source, R.id.mine_eye_iv, "field 'mEyeIv'");
    view = finder.findRequiredView(source, R.id.mine_goldweight_container, "field 'mGoldWeightContainer' and method 'onClick'");
    target.mGoldWeightContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    target.mGoldWeightNum = (TextView) finder.findRequiredView(source, R.id.mine_goldweight_num, "field 'mGoldWeightNum'");
    view = finder.findRequiredView(source, R.id.mine_financial_container, "field 'mFinancialContainer' and method 'onClick'");
    target.mFinancialContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    target.mFinancialNum = (TextView) finder.findRequiredView(source, R.id.mine_financial_num, "field 'mFinancialNum'");
    view = finder.findRequiredView(source, R.id.mine_cash_container, "field 'mCashContainer' and method 'onClick'");
    target.mCashContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    target.mCashNum = (TextView) finder.findRequiredView(source, R.id.mine_cash_num, "field 'mCashNum'");
    // The yesterday-profit container is only bound. Its question label and its number each get
    // their own listener below, leading to a tip image and to the interest history respectively.
    view = finder.findRequiredView(source, R.id.mine_yesterday_profit_container, "field 'mYesterdayProfitContainer'");
    target.mYesterdayProfitContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.mine_yesterday_profit_question, "field 'mYesterdayProfitQuestion' and method 'onClick'");
    target.mYesterdayProfitQuestion = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_yesterday_profit_num, "field 'mYesterdayProfitNum' and method 'onClick'");
    target.mYesterdayProfitNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The field is named mAccountProfitTips but holds the account-profit container, and clicking
    // it shows the profit tip image.
    view = finder.findRequiredView(source, R.id.mine_account_profit_container, "field 'mAccountProfitTips' and method 'onClick'");
    target.mAccountProfitTips = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The profit amount is bound without a listener; setSensitiveInfo sets its text and color.
    target.mProfitNum = (TextView) finder.findRequiredView(source, R.id.mine_account_profit_num, "field 'mProfitNum'");
    view = finder.findRequiredView(source, R.id.mine_borrow_money, "field 'mBorrowMoney' and method 'onClick'");
    target.mBorrowMoney = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // Each settings row gets its own listener instance, but all of them forward to the same
    // handler.
    view = finder.findRequiredView(source, R.id.mine_orders, "field 'mMineOrders' and method 'onClick'");
    target.mMineOrders = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_save_gold, "field 'mSaveGold' and method 'onClick'");
    target.mSaveGold = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_take_gold, "field 'mTakeGold' and method 'onClick'");
    target.mTakeGold = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_gift, "field 'mGift' and method 'onClick'");
    target.mGift = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_deductible, "field 'mDeductible' and method 'onClick'");
    target.mDeductible = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_invite_friends, "field 'mInviteFriends' and method 'onClick'");
    target.mInviteFriends = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The feedback row is bound like the others, but MineFragment.onClick handles it before its
    // login check.
    view = finder.findRequiredView(source, R.id.mine_feedback, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = (SettingRowView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // Bound without a listener; parseMyLoanInfo and onStart toggle its visibility.
    target.mBorrowMoneyContainer = (LinearLayout) finder.findRequiredView(source, R.id.mine_borrow_money_container, "field 'mBorrowMoneyContainer'");
    view = finder.findRequiredView(source, R.id.send_hongbao_iv, "field 'mSendHongbaoIv' and method 'onClick'");
    target.mSendHongbaoIv = (ImageView) view;
    // Clicks on the red packet icon lead to the share flow only when MineFragment holds an offer.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The last lookup; it receives the gold guarantee prompt text in initView.
    target.mTvGoldGuarantee = (TextView) finder.findRequiredView(source, R.id.mine_gold_guarantee_prompt, "field 'mTvGoldGuarantee'");
  }

  /**
   * Sets every bound field to null in the same order that inject assigned them. The listeners
   * already set on the views are not removed here, and any later read of these fields finds null.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.main.mine.MineFragment target) {
    target.mToolbar = null;
    target.mTvToolbarTitle = null;
    target.mTvUserAuthentication = null;
    target.mPullRefreshScrollView = null;
    target.mLoginRegister = null;
    target.mAccountInfoContainer = null;
    target.myTotalValue = null;
    target.mTotalValueCount = null;
    target.mEyeRl = null;
    target.mEyeIv = null;
    target.mGoldWeightContainer = null;
    target.mGoldWeightNum = null;
    target.mFinancialContainer = null;
    target.mFinancialNum = null;
    target.mCashContainer = null;
    target.mCashNum = null;
    target.mYesterdayProfitContainer = null;
    target.mYesterdayProfitQuestion = null;
    target.mYesterdayProfitNum = null;
    target.mAccountProfitTips = null;
    target.mProfitNum = null;
    target.mBorrowMoney = null;
    target.mMineOrders = null;
    target.mSaveGold = null;
    target.mTakeGold = null;
    target.mGift = null;
    target.mDeductible = null;
    target.mInviteFriends = null;
    target.mFeedback = null;
    target.mBorrowMoneyContainer = null;
    target.mSendHongbaoIv = null;
    target.mTvGoldGuarantee = null;
  }
}
