/*
 * Connects BullionOrderDetailFragment to the seven views of its inflated layout, and later lets go
 * of them. inject finds each view by resource id through the ButterKnife Finder and casts it to
 * its field's type. reset sets the same seven fields to null, so the fragment no longer holds
 * views after they are torn down.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.BuyOrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class BullionOrderDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BullionOrderDetailFragment target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name goes into that failure's message.
        view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
        target.orderInfoView = (BuyOrderTableRowWithDetailView) view;
        view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
        target.mOrderBottomView = (OrderDetailBottomView) view;
        view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
        target.mTvOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.store_detail, "field 'mStoreDetail'");
        target.mStoreDetail = (SettingRowView) view;
        view = finder.findRequiredView(source, R.id.bill, "field 'mBill'");
        target.mBill = (SettingRowView) view;
        view = finder.findRequiredView(source, R.id.billContainer, "field 'mBillContainer'");
        // The container is kept as a plain View, so no cast is needed.
        target.mBillContainer = view;
    }

    public static void reset(BullionOrderDetailFragment target) {
        target.orderInfoView = null;
        target.mTvOrderStatus = null;
        target.mOrderBottomView = null;
        target.mTvOrderTime = null;
        target.mStoreDetail = null;
        target.mBill = null;
        target.mBillContainer = null;
    }
}
