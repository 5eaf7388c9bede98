/*
 * Binds the seven view fields of LoanOrderDetailFragment to views found by id in its inflated
 * layout, and clears them again. inject resolves each id through the ButterKnife finder and casts
 * it to the field's type. reset nulls the same fields. Both have to stay in step with the
 * fragment's @InjectView fields.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class LoanOrderDetailFragment$$ViewInjector {
  /**
   * Each lookup is required, so the layout must contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.LoanOrderDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
    target.orderInfoView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (OrderTableRowView) view;
    view = finder.findRequiredView(source, R.id.rv_last_repayment_date, "field 'mLastRepaymentDate'");
    target.mLastRepaymentDate = (RowView) view;
    view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
    target.mOrderBottomView = (OrderDetailBottomView) view;
    // No cast is needed because mContractViewUrl is declared as a plain View. Any widget type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
    target.mContractViewUrl = view;
  }

  /**
   * Clears all seven references so the fragment holds no views after unbinding.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.order.LoanOrderDetailFragment target) {
    target.orderInfoView = null;
    target.mTvOrderTime = null;
    target.mTvOrderStatus = null;
    target.orderMoneyView = null;
    target.mLastRepaymentDate = null;
    target.mOrderBottomView = null;
    target.mContractViewUrl = null;
  }
}
