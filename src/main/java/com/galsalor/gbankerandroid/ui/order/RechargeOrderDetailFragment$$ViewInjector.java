/*
 * Binds RechargeOrderDetailFragment's four view fields to views found under a root view, and
 * clears them again. inject looks up each id and casts the view to the field's declared type, so
 * the layout must hold a view of that type for each id. reset nulls the same fields.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

// Generated code from Butter Knife. Do not modify!
public class RechargeOrderDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.RechargeOrderDetailFragment target, Object source) {
    View view;
    // The last argument names the target field for the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.order.RechargeOrderDetailFragment target) {
    target.orderInfoView = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mOrderBottomView = null;
  }
}
