/*
 * Shows the invoice details of one order and lets the user change the invoice choice and delivery
 * address before submitting them. The order number arrives as an intent extra, initData queries
 * the order detail through RealGoldManager, and setDetail fills the views and decides from bill
 * status and order type which rows are editable. The invoice row opens InvoiceChooseDialog, whose
 * result is kept in mInvoiceResultData. The address row opens AddressListActivity, whose result
 * arrives in onActivityResult as deliveryAddress. Submit sends both to BillManager.updateBillMoney
 * and, on success, opens the matching order screen and finishes; the running request is held in
 * mJob and cancelled in onStop.
 */
package com.galsalor.gbankerandroid.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bill.BillManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.addr.AddressListActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity;
import com.galsalor.gbankerandroid.ui.order.RealGoldOrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.ui.view.realgold.InvoiceChooseDialog;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

public class BillDetailActivity extends BaseActivity {

    /**
     * Extra key written by startActivity and read back by getBundleData.
     */
    private static final String KEY_BUNDKE_ARG_REALGOLD_ORDER_NO = "realGoldOrderNo";
    /**
     * Stays null when the bundle or extra is absent, and then initData sends no query.
     */
    private String orderNo;
    /**
     * Null until the detail query succeeds with a parsed result; while null, setDetail draws
     * nothing and submit sends nothing.
     */
    private RealGoldOrderDetail realGoldOrderDetail;

    @InjectView(R.id.bill_express_no)
    TextView mTvExpressNo;
    @InjectView(R.id.bill_express_no_tips)
    TextView mTvExpressNoTips;
    @InjectView(R.id.bill_no)
    TextView mTvBillNo;
    @InjectView(R.id.bill_no_tips)
    TextView mTvBillNoTips;
    @InjectView(R.id.bill_money)
    TextView mTvBillMoney;
    @InjectView(R.id.bill_name)
    TextView mTvBillName;
    @InjectView(R.id.bill_invoice)
    TextView mTvInvoice;
    @InjectView(R.id.bill_invoice_tips)
    TextView mTvInvoiceTips;
    @InjectView(R.id.bill_address)
    TextView mTvBillAddress;
    @InjectView(R.id.bill_address_tips)
    TextView mTvBillAddressTips;
    @InjectView(R.id.bill_invoice_container)
    ViewGroup mVgInvoiceContainer;
    @InjectView(R.id.bill_addres_container)
    ViewGroup mVgAddressContainer;
    @InjectView(R.id.bill_submit)
    Button mBtnSumbit;

    /**
     * Starts as the app default, so submit has an invoice type and text even if the dialog is
     * never opened. It is replaced by whatever the dialog passes to onOk.
     */
    private InvoiceChooseDialog.InvoiceResultData mInvoiceResultData = AppConsts.Invoice.DEFAULT_INVOICE;


    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(KEY_BUNDKE_ARG_REALGOLD_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A null bundle leaves orderNo unset, which initData treats like an empty order number.
        if (bundle != null) {
            orderNo = bundle.getString(KEY_BUNDKE_ARG_REALGOLD_ORDER_NO);
        }
    }

    @Override
    public void initView() {
        // Only the submit listener is attached here; the invoice and address row listeners are
        // attached in setDetail once the bill status is known.
        mBtnSumbit.setOnClickListener(mSumbitOnClickedListener);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(orderNo)) {
            // The job handle is kept so onStop can cancel the query.
            mJob = RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mQueryOrderDetailCallback);
        }
    }

    /**
     * A null result is reported as no network, and a failed result shows the response's own
     * message. A successful result with no parsed body leaves the screen unchanged.
     */
    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mQueryOrderDetailCallback = new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(this) {
        @Override
        protected void processResult(GbResponse<RealGoldOrderDetail> result) {
            if (result != null) {
                if (result.isSucc()) {
                    if (result.getParsedResult() != null) {
                        realGoldOrderDetail = result.getParsedResult();
                        setDetail();
                    }
                } else {
                    ToastHelper.showToast(BillDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BillDetailActivity.this, R.string.no_network);
            }
        }
    };

    private void setDetail() {
        if (null != realGoldOrderDetail) {
            // The express and bill number rows share one rule: the label turns black when a value
            // exists, and turns gray with the value cleared when it is empty.
            if (!TextUtils.isEmpty(realGoldOrderDetail.getExpressNo())) {
                mTvExpressNoTips.setTextColor(getResources().getColor(R.color.black));
                mTvExpressNo.setText(realGoldOrderDetail.getExpressNo());
            } else {
                mTvExpressNoTips.setTextColor(getResources().getColor(R.color.gray_font));
                mTvExpressNo.setText(null);
            }

            if (!TextUtils.isEmpty(realGoldOrderDetail.getBillNo())) {
                mTvBillNoTips.setTextColor(getResources().getColor(R.color.black));
                mTvBillNo.setText(realGoldOrderDetail.getBillNo());
            } else {
                mTvBillNoTips.setTextColor(getResources().getColor(R.color.gray_font));
                mTvBillNo.setText(null);
            }
            // The amount goes through StringHelper.toRmb and is then suffixed with the 元 unit.
            mTvBillMoney.setText(String.format(Locale.CHINA, "%s 元", StringHelper.toRmb(realGoldOrderDetail.getBillMoney(), false)));
            mTvBillName.setText(realGoldOrderDetail.getBillName());

            // The bill type text is shown only when no bill text is present.
            if (TextUtils.isEmpty(realGoldOrderDetail.getBillText())) {
                mTvInvoice.setText(realGoldOrderDetail.getBillType());
            } else {
                mTvInvoice.setText(realGoldOrderDetail.getBillText());
            }
            // The receiving address, receiver name and phone are shown on three lines.
            mTvBillAddress.setText(String.format(Locale.CHINA, "%s\n%s\n%s", realGoldOrderDetail.getReceiveAddress(),
                    realGoldOrderDetail.getReceiverName(),
                    realGoldOrderDetail.getContacterPhone()));

            // The address can only be changed for order type 2 while the bill is still editable
            if (realGoldOrderDetail.getOrderType() == 2) {
                // For order type 2 with any other status, the address row stays clickable-free,
                // but its drawables are still cleared below only when the status is not 1.
                if (realGoldOrderDetail.getBillStatus() == 1) {
                    mTvBillAddressTips.setTextColor(getResources().getColor(R.color.black));
                    mVgAddressContainer.setOnClickListener(mOnAddressLayoutClicked);
                }
            } else {
                mTvBillAddress.setCompoundDrawables(null, null, null, null);
            }


            // Status 1 is the editable state, in which the submit button shows and the invoice row
            // opens the dialog. For example, an order of type 2 with status 1 gets both rows
            // clickable. An order of type 1 with status 1 gets only the invoice row, and its
            // address drawables are removed above. Any other status hides submit and clears the
            // invoice and address drawables.
            if (realGoldOrderDetail.getBillStatus() == 1) {
                mBtnSumbit.setVisibility(View.VISIBLE);
                mVgInvoiceContainer.setOnClickListener(mInvoiceLayoutClickedListener);
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.black));

            } else {
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.gray_font));
                mTvInvoice.setCompoundDrawables(null, null, null, null);
                mTvBillAddress.setCompoundDrawables(null, null, null, null);
                mBtnSumbit.setVisibility(View.GONE);
            }
        }
    }

    private final View.OnClickListener mOnAddressLayoutClicked = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // The click is first passed to the GrowingIO agent.
            VdsAgent.onClick(this, v);
            String addressId = null;
            // The list opens in SELECT mode, and the picked address comes back through
            // onActivityResult.
            AddressListActivity.startActivityForResult(BillDetailActivity.this, addressId, AddressListActivity.Mode.SELECT);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 is handled, and results for other codes are ignored.
        switch (requestCode) {
            case 10000:
                if (resultCode == RESULT_OK && data != null) {
                    // The address is unwrapped with Parceler from the "addressId" extra. A
                    // cancelled result or a missing extra keeps the earlier deliveryAddress and
                    // label.
                    deliveryAddress = Parcels.unwrap(data.getParcelableExtra("addressId"));
                    if (deliveryAddress != null) {
                        mTvBillAddress.setText(String.format(Locale.CHINA, "%s\n%s\n%s", deliveryAddress.getAddressExtra(),
                                deliveryAddress.getName(), deliveryAddress.getPhone()));
                    }
                }
                break;
        }
    }

    private final View.OnClickListener mInvoiceLayoutClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The dialog receives the current selection and reports its outcome through
            // mInvoiceChooseClosedListener.
            InvoiceChooseDialog invoiceChooseDialog = new InvoiceChooseDialog(BillDetailActivity.this, mInvoiceResultData);
            invoiceChooseDialog.setOnDialogClosed(mInvoiceChooseClosedListener);
            invoiceChooseDialog.setCancelable(true);
            invoiceChooseDialog.setCanceledOnTouchOutside(true);
            invoiceChooseDialog.show();

        }
    };

    private final OnDialogClosed<InvoiceChooseDialog.InvoiceResultData> mInvoiceChooseClosedListener = new OnDialogClosed<InvoiceChooseDialog.InvoiceResultData>() {
        @Override
        public void onOk(InvoiceChooseDialog.InvoiceResultData invoiceResultData) {
            // The result is stored even when null. The label falls back to "个人" when the result is
            // null or its text is empty.
            mInvoiceResultData = invoiceResultData;
            if (mInvoiceResultData != null) {
                if (!TextUtils.isEmpty(mInvoiceResultData.getInvoiceText())) {
                    mTvInvoice.setText(mInvoiceResultData.getInvoiceText());
                } else {
                    mTvInvoice.setText("个人");
                }
            } else {
                mTvInvoice.setText("个人");
            }
        }

        // Cancelling does nothing, so the previous selection and label stay as they were.
        @Override
        public void onCancel() {

        }
    };
    /**
     * 配送地址信息
     */
    private DeliveryAddress deliveryAddress;

    private final View.OnClickListener mSumbitOnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Nothing is sent before the detail has loaded.
            if (realGoldOrderDetail != null) {
                // Stays null unless an address was picked in the list, so an unchanged address is
                // sent as a null id.
                String deliveryAddressId = null;
                if (deliveryAddress != null) {
                    deliveryAddressId = deliveryAddress.getId();
                }
                // Replaces mJob with this request, so onStop cancels the submit rather than the
                // finished query.
                mJob = BillManager.getInstance().updateBillMoney(BillDetailActivity.this, realGoldOrderDetail.getOrderNo(), mInvoiceResultData.getInvoiceType(),
                        mInvoiceResultData.getInvoiceText(), deliveryAddressId, mUpdateBillMoneyUICallback);
            }
        }
    };

    /**
     * On success a toast is shown and then the app routes by order type: type 1 opens
     * RealGoldOrderDetailActivity, type 2 opens BullionWithdrawOrderDetailActivity, and other
     * types open nothing. finish runs for every success. Failures keep the screen open so the user
     * can retry.
     */
    private final ProgressDlgUiCallback<GbResponse<Object>> mUpdateBillMoneyUICallback = new ProgressDlgUiCallback<GbResponse<Object>>(this) {
        @Override
        protected void processResult(GbResponse<Object> result) {
            if (result != null) {
                if (result.isSucc()) {
                    ToastHelper.showToast(BillDetailActivity.this, "修改成功");
                    if (realGoldOrderDetail != null) {
                        if (realGoldOrderDetail.getOrderType() == 1) {
                            RealGoldOrderDetailActivity.startActivity(BillDetailActivity.this, realGoldOrderDetail.getOrderNo());
                        } else if (realGoldOrderDetail.getOrderType() == 2) {
                            BullionWithdrawOrderDetailActivity.startActivity(BillDetailActivity.this, realGoldOrderDetail.getOrderNo());
                        }
                    }
                    finish();
                } else {
                    ToastHelper.showToast(BillDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BillDetailActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Handle of the most recent request from initData or submit; each new request overwrites it.
     */
    private ConcurrentManager.IJob mJob;

    /**
     * Nulling the handle after cancelling makes repeated calls harmless.
     */
    private void cancelJob() {
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when another activity such as the address list covers this
        // one, so any request still running at that moment is cancelled.
        cancelJob();
    }
}
