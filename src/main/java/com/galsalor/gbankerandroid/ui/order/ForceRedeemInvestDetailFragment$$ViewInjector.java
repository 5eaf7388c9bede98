/*
 * Binds the seven view fields of ForceRedeemInvestDetailFragment to views found by id in an
 * inflated layout, and releases them again. inject looks up each id through the ButterKnife finder
 * and casts the view to the field's declared type. The quoted field name is the text used in the
 * error when a required view is missing. reset nulls the same seven fields. Both methods have to
 * match the fragment's @InjectView fields one for one.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class ForceRedeemInvestDetailFragment$$ViewInjector {
  /**
   * Runs after the layout is inflated. The casts depend on each id in that layout being the
   * matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.ForceRedeemInvestDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
    view = finder.findRequiredView(source, R.id.invest_date, "field 'mInvestDate'");
    target.mInvestDate = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.redeem_date, "field 'mRedeemDate'");
    target.mRedeemDate = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.redeem_money, "field 'mRedeemMoney'");
    target.mRedeemMoney = (OrderTableRowView) view;
  }

  /**
   * Drops every bound view reference so the fragment stops holding the old view tree.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.ForceRedeemInvestDetailFragment target) {
    target.orderInfoView = null;
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.mOrderBottomView = null;
    target.mInvestDate = null;
    target.mRedeemDate = null;
    target.mRedeemMoney = null;
  }
}
