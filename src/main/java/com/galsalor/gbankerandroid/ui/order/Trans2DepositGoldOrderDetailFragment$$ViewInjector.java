/*
 * Binds the five views of the deposit-gold transfer detail screen. inject finds each one by
 * resource id in the given source, casts it to the field's type and stores it in the target's
 * matching field. reset sets those same fields back to null so the fragment no longer holds the
 * views.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class Trans2DepositGoldOrderDetailFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.Trans2DepositGoldOrderDetailFragment target, Object source) {
		View view;
		// A required lookup fails at once if the layout lacks this id; the quoted text names the
		// field for that failure.
		view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
		target.orderInfoView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
		view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
		target.mTvOrderStatus = (android.support.v7.widget.AppCompatTextView) view;
		view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
		target.mTvOrderTime = (android.support.v7.widget.AppCompatTextView) view;
		view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
		target.mOrderBottomView = (com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView) view;
		view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl'");
		target.mContractViewUrl = view;
	}
	
	public static void reset(com.galsalor.gbankerandroid.ui.order.Trans2DepositGoldOrderDetailFragment target) {
		target.orderInfoView = null;
		target.mTvOrderStatus = null;
		target.mTvOrderTime = null;
		target.mOrderBottomView = null;
		target.mContractViewUrl = null;
	}
}
