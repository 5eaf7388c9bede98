/*
 * Binds and unbinds the view fields of StoreGoldOrderDetailFragment. inject looks up each layout
 * id under the given source view and casts the result into the matching field. reset nulls those
 * same eleven fields. The fragment calls inject through ButterKnife.inject right after inflating
 * its layout, so every field is set before setDetail reads it.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class StoreGoldOrderDetailFragment$$ViewInjector {
  /**
   * Each lookup is required: if an id is missing from the layout, ButterKnife fails with a message
   * that contains the quoted field description. Layout ids and these casts must therefore change
   * together with the fragment's field types.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.StoreGoldOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.order_item_interest_money, "field 'interestMoneyView'");
    target.interestMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTimeView'");
    target.mStartTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTimeView'");
    target.mEndTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.store_shop_detail, "field 'mStoreShopDetail'");
    target.mStoreShopDetail = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
    view = finder.findRequiredView(source, R.id.orderReceiptsContainer, "field 'mVgOrderReceiptsContainer'");
    target.mVgOrderReceiptsContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mVgContainer'");
    target.mVgContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    // mContractViewUrl is kept as a plain View, so no cast is needed; the fragment only sets its
    // visibility and a click listener.
    target.mContractViewUrl = view;
  }

  /**
   * Sets every field filled by inject back to null, so a field added to inject needs a matching
   * line here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.StoreGoldOrderDetailFragment target) {
    target.orderInfoView = null;
    target.interestMoneyView = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mStoreShopDetail = null;
    target.mOrderBottomView = null;
    target.mVgOrderReceiptsContainer = null;
    target.mVgContainer = null;
    target.mContractViewUrl = null;
  }
}
