/*
 * Binds the bill detail screen's thirteen view fields to the views in its layout, and clears them
 * again. inject looks up each resource id through the finder on the given source and casts the
 * view to the field's declared type (TextView, ViewGroup or Button). reset sets the same thirteen
 * fields back to null so the activity no longer holds the views. inject has to run before any code
 * reads these fields.
 */
package com.galsalor.gbankerandroid.ui.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BillDetailActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing, and its message names the field from the
     * description string. A view whose type differs from the field's type makes the cast throw a
     * ClassCastException. A later inject overwrites every field. Inject and reset cover exactly
     * the same field list, so a field added to one must be added to the other.
     */
    public static void inject(ButterKnife.Finder finder, final BillDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bill_express_no, "field 'mTvExpressNo'");
        target.mTvExpressNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_express_no_tips, "field 'mTvExpressNoTips'");
        target.mTvExpressNoTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_no, "field 'mTvBillNo'");
        target.mTvBillNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_no_tips, "field 'mTvBillNoTips'");
        target.mTvBillNoTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_money, "field 'mTvBillMoney'");
        target.mTvBillMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_name, "field 'mTvBillName'");
        target.mTvBillName = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_invoice, "field 'mTvInvoice'");
        target.mTvInvoice = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_invoice_tips, "field 'mTvInvoiceTips'");
        target.mTvInvoiceTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_address, "field 'mTvBillAddress'");
        target.mTvBillAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_address_tips, "field 'mTvBillAddressTips'");
        target.mTvBillAddressTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.bill_invoice_container, "field 'mVgInvoiceContainer'");
        target.mVgInvoiceContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.bill_addres_container, "field 'mVgAddressContainer'");
        target.mVgAddressContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.bill_submit, "field 'mBtnSumbit'");
        target.mBtnSumbit = (Button) view;
    }

    /**
     * Only the fields are cleared. No listeners are removed from the views, so listeners that
     * setDetail attached stay on the view objects themselves.
     */
    public static void reset(BillDetailActivity target) {
        target.mTvExpressNo = null;
        target.mTvExpressNoTips = null;
        target.mTvBillNo = null;
        target.mTvBillNoTips = null;
        target.mTvBillMoney = null;
        target.mTvBillName = null;
        target.mTvInvoice = null;
        target.mTvInvoiceTips = null;
        target.mTvBillAddress = null;
        target.mTvBillAddressTips = null;
        target.mVgInvoiceContainer = null;
        target.mVgAddressContainer = null;
        target.mBtnSumbit = null;
    }
}
