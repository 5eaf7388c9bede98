/*
 * Connects ForceRedeemGoldDetailFragment to seven views of its inflated layout and releases them
 * again. inject looks up each view by resource id through the ButterKnife Finder and casts it to
 * its field's type. reset nulls the same seven fields, so the fragment holds no views once they
 * are destroyed.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class ForceRedeemGoldDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForceRedeemGoldDetailFragment target, Object source) {
        View view;
        // A missing id makes findRequiredView fail instead of returning null, and its message
        // names the quoted field.
        view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoView'");
        target.orderInfoView = (OrderTableRowView) view;
        view = finder.findRequiredView(source, R.id.orderTime, "field 'mTvOrderTime'");
        target.mTvOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.orderStatus, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
        target.mOrderBottomView = (OrderDetailBottomView) view;
        // These three rows, like the order row, are cast to OrderTableRowView; a layout view of
        // another type fails at the cast.
        view = finder.findRequiredView(source, R.id.invest_date, "field 'mInvestDate'");
        target.mInvestDate = (OrderTableRowView) view;
        view = finder.findRequiredView(source, R.id.redeem_date, "field 'mRedeemDate'");
        target.mRedeemDate = (OrderTableRowView) view;
        view = finder.findRequiredView(source, R.id.redeem_weight, "field 'mRedeemWeight'");
        target.mRedeemWeight = (OrderTableRowView) view;
    }

    public static void reset(ForceRedeemGoldDetailFragment target) {
        target.orderInfoView = null;
        target.mTvOrderTime = null;
        target.mTvOrderStatus = null;
        target.mOrderBottomView = null;
        target.mInvestDate = null;
        target.mRedeemDate = null;
        target.mRedeemWeight = null;
    }
}
