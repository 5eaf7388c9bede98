/*
 * Binds the eleven annotated view fields of WithdrawGoldOrderDetailFragment to views in its
 * inflated layout, and clears them again. ButterKnife.inject in the fragment's onCreateView
 * reaches inject here, and reset sets the same fields back to null so the fragment stops holding
 * those views.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;

public class WithdrawGoldOrderDetailFragment$$ViewInjector
{
    /**
     * Each lookup goes through finder.findRequiredView, which fails when the id is absent from
     * source. The quoted field name only feeds that failure's message. Each result is cast to the
     * field's declared type, so a layout element of another type throws ClassCastException here.
     */
    public static void inject(ButterKnife.Finder finder, final WithdrawGoldOrderDetailFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.orderStatus, "field \'mTvOrderStatus\'");
        target.mTvOrderStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.orderTime, "field \'mTvOrderTime\'");
        target.mTvOrderTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.orderBottomView, "field \'mOrderBottomView\'");
        target.mOrderBottomView = (OrderDetailBottomView) view;
        view = finder.findRequiredView(source, R.id.expressName, "field \'mExpressName\'");
        target.mExpressName = (RowView) view;
        view = finder.findRequiredView(source, R.id.expressNo, "field \'mExpressNo\'");
        target.mExpressNo = (RowView) view;
        view = finder.findRequiredView(source, R.id.bill, "field \'mBill\'");
        target.mBill = (SettingRowView) view;
        view = finder.findRequiredView(source, R.id.billContainer, "field \'mBillContainer\'");
        target.mBillContainer = view;
        view = finder.findRequiredView(source, R.id.itemContainer, "field \'mVgItemContainer\'");
        target.mVgItemContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.detailContainer, "field \'mVgDetailContainer\'");
        target.mVgDetailContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.address_layout, "field \'mAddressView\'");
        target.mAddressView = (GoldOrderAddressView) view;
        view = finder.findRequiredView(source, R.id.address_layout_ll, "field \'mAddressViewLL\'");
        target.mAddressViewLL = view;
    }

    /**
     * Nulls every field that inject assigns, in the same order, leaving no reference to views of a
     * released layout.
     */
    public static void reset(WithdrawGoldOrderDetailFragment target)
    {
        target.mTvOrderStatus = null;
        target.mTvOrderTime = null;
        target.mOrderBottomView = null;
        target.mExpressName = null;
        target.mExpressNo = null;
        target.mBill = null;
        target.mBillContainer = null;
        target.mVgItemContainer = null;
        target.mVgDetailContainer = null;
        target.mAddressView = null;
        target.mAddressViewLL = null;
    }
}
