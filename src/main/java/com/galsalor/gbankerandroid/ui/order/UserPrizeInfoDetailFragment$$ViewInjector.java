/*
 * Connects the prize-order detail fragment to its layout. inject fetches six required views by
 * resource id from the source and casts each into the matching target field. reset sets those same
 * fields back to null so the views can be released once the fragment drops its layout.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class UserPrizeInfoDetailFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.UserPrizeInfoDetailFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
		target.orderInfoView = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
		view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
		target.mTvOrderTime = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
		target.mTvOrderStatus = (android.support.v7.widget.AppCompatTextView) view;
		view = finder.findRequiredView(source, R.id.order_money, "field 'mOrderMoney'");
		target.mOrderMoney = (com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView) view;
		view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
		target.mOrderBottomView = (com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView) view;
		// The list receives the loan info adapter later; if the view at the listView id is not a
		// ListView, this cast throws a ClassCastException.
		view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
		target.mListView = (android.widget.ListView) view;
	}
	
	public static void reset(com.galsalor.gbankerandroid.ui.order.UserPrizeInfoDetailFragment target) {
		target.orderInfoView = null;
		target.mTvOrderTime = null;
		target.mTvOrderStatus = null;
		target.mOrderMoney = null;
		target.mOrderBottomView = null;
		target.mListView = null;
	}
}
