/*
 * Binds the bill screen's views to the activity's fields and clears them again. inject looks up
 * each of the fourteen ids through the finder and casts each view to its field's type. reset nulls
 * the same fields so the activity stops holding on to its views.
 */
package com.galsalor.gbankerandroid.ui.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BillActivity$$ViewInjector {
  /**
   * source is the object the finder searches for each id; the quoted text names the field in the
   * error raised when an id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bill.BillActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_express_no, "field 'mTvExpressNo'");
    target.mTvExpressNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_express_no_tips, "field 'mTvExpressNoTips'");
    target.mTvExpressNoTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_no, "field 'mTvBillNo'");
    target.mTvBillNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_no_tips, "field 'mTvBillNoTips'");
    target.mTvBillNoTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_express_container, "field 'mBillContainer'");
    // No cast here, because the field is declared as a plain View, so any widget under this id
    // fits.
    target.mBillContainer = view;
    view = finder.findRequiredView(source, R.id.bill_money, "field 'mTvBillMoney'");
    target.mTvBillMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_name, "field 'mTvBillName'");
    target.mTvBillName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_invoice, "field 'mTvInvoice'");
    target.mTvInvoice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_invoice_tips, "field 'mTvInvoiceTips'");
    target.mTvInvoiceTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_address, "field 'mTvBillAddress'");
    target.mTvBillAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_address_tips, "field 'mTvBillAddressTips'");
    target.mTvBillAddressTips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bill_invoice_container, "field 'mVgInvoiceContainer'");
    // The two containers are cast to ViewGroup, so the layout must declare ViewGroups under these
    // ids or the cast throws ClassCastException.
    target.mVgInvoiceContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bill_addres_container, "field 'mVgAddressContainer'");
    target.mVgAddressContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bill_submit, "field 'mBtnSumbit'");
    target.mBtnSumbit = (android.widget.Button) view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order; a field added to inject needs a
   * matching line here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bill.BillActivity target) {
    target.mTvExpressNo = null;
    target.mTvExpressNoTips = null;
    target.mTvBillNo = null;
    target.mTvBillNoTips = null;
    target.mBillContainer = null;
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
