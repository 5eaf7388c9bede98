/*
 * Binds the detail fragment's view fields to the views of its inflated layout, and clears them
 * again. inject looks up each field's view id through the ButterKnife finder, casts the view to
 * the field's declared type and assigns it. reset sets the same seventeen fields back to null. The
 * fragment's onCreateView calls ButterKnife.inject(this, view), which drives inject, so the fields
 * can only be used after that call.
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

/**
 * Every field it writes is package-private in the fragment, which is why this class sits in the
 * same package.
 */
public class BuyGoldOrderDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyGoldOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (BuyOrderTableRowWithDetailView) view;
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
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTimeView'");
    target.mStartTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTimeView'");
    target.mEndTimeView = (RowView) view;
    view = finder.findRequiredView(source, R.id.promopt_tv, "field 'mPromptTv'");
    target.mPromptTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.startEndTimeContainer, "field 'mVgStartEndTimeContainer'");
    target.mVgStartEndTimeContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.priceDifferenceContainer, "field 'mVgPriceDifferenceContainer'");
    target.mVgPriceDifferenceContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.priceDifferenceValue, "field 'mTvDifferenceValue'");
    target.mTvDifferenceValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    // Assigned as a plain View with no cast, so any view type may carry this id.
    target.mContractViewUrl = view;
    view = finder.findRequiredView(source, R.id.prompt_container, "field 'mPromptContainer'");
    target.mPromptContainer = (ViewGroup) view;
  }

  /**
   * Reached through ButterKnife.reset. Afterwards the fragment holds none of the injected views,
   * so they must not be used again until inject runs for a new view.
   */
  public static void reset(BuyGoldOrderDetailFragment target) {
    target.orderInfoView = null;
    target.orderMoneyView = null;
    target.couponRowView = null;
    target.realPayRowView = null;
    target.balancePayRowView = null;
    target.onlinePayRowView = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.mPromptTv = null;
    target.mVgStartEndTimeContainer = null;
    target.mVgPriceDifferenceContainer = null;
    target.mTvDifferenceValue = null;
    target.mOrderBottomView = null;
    target.mContractViewUrl = null;
    target.mPromptContainer = null;
  }
}
