/*
 * Binds the seven views of the withdrawal order detail fragment by layout id and clears them
 * again. inject looks up each id through the ButterKnife finder and casts it to the field's type,
 * so a layout missing any of these ids fails during inject rather than later. reset nulls the same
 * fields so the fragment no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class WithdrawMoneyOrderDetailFragment$$ViewInjector {
  /**
   * The description string names the target field so that an error about a missing view points at
   * it. Each cast assumes the layout declares that id with the matching view class.
   */
  public static void inject(ButterKnife.Finder finder, WithdrawMoneyOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_withdraw_money, "field 'withdrawMoneyView'");
    target.withdrawMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_fee, "field 'feeView'");
    target.feeView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_income_money, "field 'incomeMoneyView'");
    target.incomeMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
  }

  /**
   * Must null exactly the fields that inject sets. After this, the fragment dereferences null if
   * it touches any of them.
   */
  public static void reset(WithdrawMoneyOrderDetailFragment target) {
    target.orderInfoView = null;
    target.withdrawMoneyView = null;
    target.feeView = null;
    target.incomeMoneyView = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mOrderBottomView = null;
  }
}
