/*
 * Binds the views of RealGoldOrderDetailActivity. inject looks up thirteen resource ids in the
 * given source through the ButterKnife finder, casts each view to TextView, ViewGroup or
 * GoldOrderAddressView, and stores it in the matching package-private field. reset nulls those
 * same thirteen fields. inject must run before the activity touches any of these fields, and after
 * reset they are all null again.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;

public class RealGoldOrderDetailActivity$$ViewInjector {
    /**
     * Each lookup is required, so a layout lacking one of these ids fails the whole injection,
     * with the quoted field description naming the missing field. A view of the wrong class fails
     * at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.order.RealGoldOrderDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rgoda_gold_weight_deduct, "field 'mSlWeightDeduct'");
        target.mSlWeightDeduct = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_pay_gold_money, "field 'mSlPayGoldmoney'");
        target.mSlPayGoldmoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_pay_gold_money_title, "field 'mSlPayGoldmoneyTitle'");
        target.mSlPayGoldmoneyTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_status, "field 'mSlStatus'");
        target.mSlStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_bill_status, "field 'mTvBillStatus'");
        target.mTvBillStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_total_fee, "field 'mTvTotalFee'");
        target.mTvTotalFee = (TextView) view;
        view = finder.findRequiredView(source, R.id.rgoda_products_layout, "field 'mLayoutProducts'");
        target.mLayoutProducts = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.rgoda_fees_layout, "field 'mLayoutFees'");
        target.mLayoutFees = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.rgoda_bill_container, "field 'mVgBillContainer'");
        target.mVgBillContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.rgoda_total_weight_tv, "field 'mTvTotalWeight'");
        target.mTvTotalWeight = (TextView) view;
        // The address layout id must resolve to a GoldOrderAddressView, the one custom view type
        // among these bindings.
        view = finder.findRequiredView(source, R.id.rgoda_address_layout, "field 'mAddressView'");
        target.mAddressView = (GoldOrderAddressView) view;
        view = finder.findRequiredView(source, R.id.rgoda_express_no_tv, "field 'mTvExpressNo'");
        target.mTvExpressNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_get_bill, "field 'mTvActionGetBill'");
        target.mTvActionGetBill = (TextView) view;
    }

    /**
     * Clears every field set by inject, dropping the activity's references to its views.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.order.RealGoldOrderDetailActivity target) {
        target.mSlWeightDeduct = null;
        target.mSlPayGoldmoney = null;
        target.mSlPayGoldmoneyTitle = null;
        target.mSlStatus = null;
        target.mTvBillStatus = null;
        target.mTvTotalFee = null;
        target.mLayoutProducts = null;
        target.mLayoutFees = null;
        target.mVgBillContainer = null;
        target.mTvTotalWeight = null;
        target.mAddressView = null;
        target.mTvExpressNo = null;
        target.mTvActionGetBill = null;
    }
}
