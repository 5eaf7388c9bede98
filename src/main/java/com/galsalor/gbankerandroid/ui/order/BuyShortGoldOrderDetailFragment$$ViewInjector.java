/*
 * Binds the order-detail fragment's layout views to its fields and hooks up its click handlers,
 * and later clears those fields again. inject looks up each required view by id through the
 * finder, casts it to the field's declared type and assigns it to target. Two of the views also
 * get click listeners that forward to the fragment's shared onClick. reset sets the same ten
 * fields back to null, so the fragment no longer holds views once its view hierarchy is gone.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BuyShortGoldOrderDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BuyShortGoldOrderDetailFragment target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method so that failure says which binding broke.
        view = finder.findRequiredView(source, R.id.orderStatus, "field 'mOrderStatus'");
        target.mOrderStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_type_tv, "field 'mOrderType'");
        target.mOrderType = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_type_container, "field 'mOrderTypeContainer' and method 'onClick'");
        target.mOrderTypeContainer = (ViewGroup) view;
        // Both clickable views forward to the single target.onClick, which tells them apart by
        // view id. VdsAgent.onClick runs first, then the fragment's handler.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        target.onClick(v);
                    }

                });
        view = finder.findRequiredView(source, R.id.gold_weight_tv, "field 'mGoldWeight'");
        target.mGoldWeight = (TextView) view;
        view = finder.findRequiredView(source, R.id.gold_unit_tv, "field 'mGoldUnit'");
        target.mGoldUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.order_total_money, "field 'mOrderTotalMoney'");
        target.mOrderTotalMoney = (OrderTableRowView) view;
        view = finder.findRequiredView(source, R.id.balance_pay, "field 'mBalancePay'");
        target.mBalancePay = (OrderTableRowView) view;
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
        target.mOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contract_view_url, "field 'mContractViewUrl' and method 'onClick'");
        // The field is declared as a plain View, so no cast is needed here.
        target.mContractViewUrl = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        target.onClick(v);
                    }

                });
        view = finder.findRequiredView(source, R.id.orderBottomView, "field 'mOrderBottomView'");
        target.mOrderBottomView = (OrderDetailBottomView) view;
    }


    /**
     * Clears every field that inject set, in the same order. The click listeners stay attached to
     * the views themselves.
     */
    public static void reset(BuyShortGoldOrderDetailFragment target) {
        target.mOrderStatus = null;
        target.mOrderType = null;
        target.mOrderTypeContainer = null;
        target.mGoldWeight = null;
        target.mGoldUnit = null;
        target.mOrderTotalMoney = null;
        target.mBalancePay = null;
        target.mOrderTime = null;
        target.mContractViewUrl = null;
        target.mOrderBottomView = null;

    }

}
