/*
 * Binds the views of the sell-short-gold order detail layout to the fragment's fields, and sends
 * clicks on two of them to the fragment's click handler. inject looks up each view by resource id
 * in the given source, casts it to the field's declared type and stores it on the target. reset
 * clears those same fields. inject must therefore run once the layout exists and before any field
 * is read, and reset runs after the view is gone so the fragment stops holding it.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SellShortGoldOrderDetailFragment$$ViewInjector {
  /**
   * source is the object the finder searches, here the inflated root view. Each lookup is
   * required, so a missing id stops injection, and the quoted text names the field (and method) in
   * the resulting error.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.SellShortGoldOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mOrderStatus'");
    target.mOrderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_type_tv, "field 'mOrderType'");
    target.mOrderType = (android.widget.TextView) view;
    // The order type container is stored and also made clickable. Its listener forwards to
    // target.onClick, which switches on the view id, so both clickable views share one handler.
    view = finder.findRequiredView(source, R.id.order_type_container, "field 'mOrderTypeContainer' and method 'onClick'");
    target.mOrderTypeContainer = (android.view.ViewGroup) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Instrumented
        @Override public void onClick(android.view.View clickedView) {
      // Records the click with the GrowingIO agent before the fragment's handler runs.
      VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.gold_weight_tv, "field 'mGoldWeight'");
    target.mGoldWeight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gold_unit_tv, "field 'mGoldUnit'");
    target.mGoldUnit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.buy_avg_price, "field 'mBuyAvgPrice'");
    target.mBuyAvgPrice = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.income_per_gram, "field 'mIncomePerGram'");
    target.mIncomePerGram = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_total_money, "field 'mOrderTotalMoney'");
    target.mOrderTotalMoney = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.poundage_money, "field 'mPoundageMoney'");
    target.mPoundageMoney = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.sell_money, "field 'mSellMoney'");
    target.mSellMoney = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = (android.widget.TextView) view;
    // The contract link is kept as a plain View because the fragment only changes its visibility
    // and reacts to its clicks.
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl' and method 'onClick'");
    target.mContractViewUrl = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Instrumented
        @Override public void onClick(android.view.View clickedView) {
      VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView) view;
  }

  /**
   * Nulls the 13 fields that inject set. The click listeners are not removed here; they stay
   * attached to the views themselves.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.SellShortGoldOrderDetailFragment target) {
    target.mOrderStatus = null;
    target.mOrderType = null;
    target.mOrderTypeContainer = null;
    target.mGoldWeight = null;
    target.mGoldUnit = null;
    target.mBuyAvgPrice = null;
    target.mIncomePerGram = null;
    target.mOrderTotalMoney = null;
    target.mPoundageMoney = null;
    target.mSellMoney = null;
    target.mOrderTime = null;
    target.mContractViewUrl = null;
    target.mOrderBottomView = null;
  }
}
