/*
 * Binds the views of MyFinancialPlanningActivity's layout to its fields and wires their clicks.
 * inject looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. For the seven clickable views it also attaches a listener that reports the
 * click to VdsAgent and then forwards it to target.onClick, where a switch on the view id picks
 * the action. reset nulls every field that inject assigned, so the activity must not read them
 * after reset until inject runs again.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyFinancialPlanningActivity$$ViewInjector {
  /**
   * Runs the lookups in a fixed sequence and stops at the first failure. findRequiredView throws
   * when the id is not in the inflated hierarchy, and the description string names the field and
   * method in that error, so a layout missing any of these ids fails here rather than later with a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final MyFinancialPlanningActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.financial_planning_container, "field 'mFinancialContainer' and method 'onClick'");
    // The cast throws ClassCastException if the layout puts a view of another class under this id,
    // so the layout element and the field type must change together.
    target.mFinancialContainer = (ViewGroup) view;
    // The anonymous listener captures the final target, so it keeps a reference to the activity
    // for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          // Passing the clicked view on lets the activity's switch on getId choose what to do; an
          // id not listed there is silently ignored.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.financial_planning_total_money_tv, "field 'mFinancialTotalMoney'");
    target.mFinancialTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.financial_pocketmoney_container, "field 'mPocketMoneyContainer' and method 'onClick'");
    target.mPocketMoneyContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pocket_total_money_tv, "field 'mPocketTotalMoney'");
    target.mPocketTotalMoney = (TextView) view;
    // The id pecket_money_redeem_tv is used as spelled, and the activity's switch matches it under
    // the same name, so renaming it means changing the layout, this lookup and that case together.
    view = finder.findRequiredView(source, R.id.pecket_money_redeem_tv, "field 'mRedeemPocketMoney' and method 'onClick'");
    target.mRedeemPocketMoney = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pocket_money_accumulate_income_tv, "field 'mPocketMoneyAccumulateIncome'");
    target.mPocketMoneyAccumulateIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.financial_demand_container, "field 'mDemandFinancialContainer' and method 'onClick'");
    target.mDemandFinancialContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.demand_financial_total_money_tv, "field 'mDemandFinancialTotalMoney'");
    target.mDemandFinancialTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.demand_financial_freeze_money_tv, "field 'mDemandFinancialFreezeMoney'");
    target.mDemandFinancialFreezeMoney = (TextView) view;
    // This view receives the lqb freeze amount in the activity's initMyGoldInfo, not a demand
    // amount.
    view = finder.findRequiredView(source, R.id.demand_pro_financial_freeze_money_tv, "field 'mDemandProFinancialFreezeMoney'");
    target.mDemandProFinancialFreezeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.demand_financial_redeem_tv, "field 'mRedeemDemandFinancial' and method 'onClick'");
    target.mRedeemDemandFinancial = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.demand_financial_accumulate_income_tv, "field 'mDemandFinancialAccumulateIncome'");
    target.mDemandFinancialAccumulateIncome = (TextView) view;
    view = finder.findRequiredView(source, R.id.financial_deposit_container, "field 'mDepositFinancialContainer' and method 'onClick'");
    target.mDepositFinancialContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deposit_financial_total_tv, "field 'mDepositFinancialTotalMoney'");
    target.mDepositFinancialTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_financial_accumulate_income_tv, "field 'mDepositFinancialPlanningAccumulateIncome'");
    target.mDepositFinancialPlanningAccumulateIncome = (TextView) view;
    // Not clickable; the activity drives it through its own refresh listener instead.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (PullToRefreshScrollView) view;
    // The tip layout is clickable so a tap can retry loading after an error.
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo' and method 'onClick'");
    target.mTipInfo = (TipInfoLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields set by inject; listeners already attached to the views are left in
   * place.
   */
  public static void reset(MyFinancialPlanningActivity target) {
    target.mFinancialContainer = null;
    target.mFinancialTotalMoney = null;
    target.mPocketMoneyContainer = null;
    target.mPocketTotalMoney = null;
    target.mRedeemPocketMoney = null;
    target.mPocketMoneyAccumulateIncome = null;
    target.mDemandFinancialContainer = null;
    target.mDemandFinancialTotalMoney = null;
    target.mDemandFinancialFreezeMoney = null;
    target.mDemandProFinancialFreezeMoney = null;
    target.mRedeemDemandFinancial = null;
    target.mDemandFinancialAccumulateIncome = null;
    target.mDepositFinancialContainer = null;
    target.mDepositFinancialTotalMoney = null;
    target.mDepositFinancialPlanningAccumulateIncome = null;
    target.mPullRefreshScrollView = null;
    target.mTipInfo = null;
  }
}
