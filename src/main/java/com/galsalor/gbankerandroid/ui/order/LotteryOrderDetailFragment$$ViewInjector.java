/*
 * Binds the views of the lottery order detail layout into a LotteryOrderDetailFragment and clears
 * them again. inject finds each id in the source through the ButterKnife finder and casts it to
 * the field's declared type. reset nulls the same ten fields, so the fragment keeps no views once
 * they are released.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class LotteryOrderDetailFragment$$ViewInjector {
  /**
   * Every lookup is required. A missing id makes findRequiredView fail with the quoted field
   * description, and a view of another class fails on the cast, so the layout must hold all ten
   * ids with matching types.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.LotteryOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.real_pay, "field 'realPayRowView'");
    target.realPayRowView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.balance_pay, "field 'balancePayRowView'");
    target.balancePayRowView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePayRowView'");
    target.onlinePayRowView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView) view;
    view = finder.findRequiredView(source, R.id.startEndTimeContainer, "field 'mVgStartEndTimeContainer'");
    target.mVgStartEndTimeContainer = (android.view.ViewGroup) view;
    // There is no cast here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    target.mContractViewUrl = view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so a new binding needs a matching line in both
   * methods.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.LotteryOrderDetailFragment target) {
    target.orderInfoView = null;
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.orderMoneyView = null;
    target.realPayRowView = null;
    target.balancePayRowView = null;
    target.onlinePayRowView = null;
    target.mOrderBottomView = null;
    target.mVgStartEndTimeContainer = null;
    target.mContractViewUrl = null;
  }
}
