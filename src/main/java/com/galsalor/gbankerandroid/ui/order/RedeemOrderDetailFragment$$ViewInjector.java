/*
 * Binds the views of RedeemOrderDetailFragment's layout to its fields and clears them again.
 * inject looks up each view id in the given source through the ButterKnife finder and casts it to
 * the field's type. reset sets the same six fields to null, so the fragment holds no views
 * afterwards.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class RedeemOrderDetailFragment$$ViewInjector {
  /**
   * Every lookup is required: the finder gets a description naming the field for its error when
   * the id is absent, and a view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RedeemOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_redeem_money, "field 'withdrawMoneyView'");
    target.withdrawMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_reach_time, "field 'reachTime'");
    target.reachTime = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  public static void reset(RedeemOrderDetailFragment target) {
    target.orderInfoView = null;
    target.withdrawMoneyView = null;
    target.reachTime = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mOrderBottomView = null;
  }
}
