/*
 * Binds the thirteen views of the apply-order detail layout to fields of ApplyOrderDetailFragment,
 * and clears them again. inject looks up each view by id in the source through the Finder and
 * casts it to the field's declared type. reset sets the same thirteen fields back to null.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ApplyOrderDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView call passes a string naming the target field, which goes into the error
   * ButterKnife raises when that id is missing from the layout. A view whose class does not match
   * the cast fails here with a ClassCastException instead of later in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.ApplyOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTimeView'");
    target.mStartTimeView = (com.galsalor.gbankerandroid.ui.view.RowView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTimeView'");
    target.mEndTimeView = (com.galsalor.gbankerandroid.ui.view.RowView) view;
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'couponRowView'");
    target.couponRowView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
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
    // The contract link is stored as a plain View with no cast, so any widget type under this id
    // is accepted.
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    target.mContractViewUrl = view;
  }

  /**
   * Dropping the references lets the views be released, but any fragment code that touches these
   * fields afterwards hits a NullPointerException until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.ApplyOrderDetailFragment target) {
    target.orderInfoView = null;
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.orderMoneyView = null;
    target.couponRowView = null;
    target.realPayRowView = null;
    target.balancePayRowView = null;
    target.onlinePayRowView = null;
    target.mOrderBottomView = null;
    target.mVgStartEndTimeContainer = null;
    target.mContractViewUrl = null;
  }
}
