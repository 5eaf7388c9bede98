/*
 * Binds and releases the seven view fields of SellGoldOrderDetailFragment. inject resolves each
 * required view under the given source by its resource id and stores it, cast to the field's
 * declared type, on the target. reset undoes this by setting the same fields back to null. The
 * description string passed with each lookup names the field it fills.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class SellGoldOrderDetailFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops the injection
   * instead of leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final SellGoldOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowWithDetailView) view;
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_fee, "field 'feeRowView'");
    target.feeRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_sell_money, "field 'sellMoneyRowView'");
    target.sellMoneyRowView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
  }

  /**
   * Clears exactly the fields that inject set, so the fragment no longer holds references to the
   * inflated views.
   */
  public static void reset(SellGoldOrderDetailFragment target) {
    target.orderInfoView = null;
    target.orderMoneyView = null;
    target.feeRowView = null;
    target.sellMoneyRowView = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mOrderBottomView = null;
  }
}
