/*
 * Binds each view field of InvestOrderDetailFragment to its view in an inflated layout, and later
 * clears those fields. inject looks up every id through the finder, which requires each view to be
 * present, and casts it to the field's type. reset sets the same thirteen fields back to null.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.BuyOrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class InvestOrderDetailFragment$$ViewInjector {
  /**
   * Called with the fragment as target and its root view as source. findRequiredView takes the
   * field name as the description for its error when an id is missing, so a layout that lacks any
   * of these ids stops injection at that view. A view of the wrong class fails at the cast with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.InvestOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (BuyOrderTableRowWithDetailView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTimeView'");
    target.mStartTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTimeView'");
    target.mEndTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'couponRowView'");
    target.couponRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.real_pay, "field 'realPayRowView'");
    target.realPayRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.balance_pay, "field 'balancePayRowView'");
    target.balancePayRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePayRowView'");
    target.onlinePayRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
    view = finder.findRequiredView(source, R.id.startEndTimeContainer, "field 'mVgStartEndTimeContainer'");
    target.mVgStartEndTimeContainer = (ViewGroup) view;
    // Kept as a plain View with no cast, so any view type may carry this id; the fragment only
    // changes its visibility and click listener.
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    target.mContractViewUrl = view;
  }

  /**
   * Undoes inject one field at a time, so the fragment no longer points at views of a discarded
   * layout. It has to list every field that inject sets, or a stale view stays reachable.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.InvestOrderDetailFragment target) {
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
