/*
 * Shows the invoice details of one gold order and lets the user request or change its invoice. The
 * order number arrives as an intent extra and is read in getBundleData. initView then starts a
 * detail query whose callback stores realGoldOrderDetail and calls setBillInfo, which fills the
 * views and decides which parts stay editable. The invoice dialog and the address list write
 * mInvoiceResultData and deliveryAddress, and the submit button sends both with the order number.
 * mJob holds the latest request and is cancelled in onStop.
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

/**
 * 发票界面
 *
 */
public class BillActivity extends BaseActivity
{
    /**
     * Extra key shared by startActivity, which writes it, and getBundleData, which reads it back.
     */
    private static final String KEY_BUNDKE_ARG_REALGOLD_ORDER_NO = "realGoldOrderNo";

    public static void startActivity(Context context, String orderNo)
    {
        Intent intent = new Intent(context, BillActivity.class);
        intent.putExtra(KEY_BUNDKE_ARG_REALGOLD_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @InjectView(R.id.bill_express_no)
    TextView mTvExpressNo;

    @InjectView(R.id.bill_express_no_tips)
    TextView mTvExpressNoTips;

    @InjectView(R.id.bill_no)
    TextView mTvBillNo;

    @InjectView(R.id.bill_no_tips)
    TextView mTvBillNoTips;

    @InjectView(R.id.bill_express_container)
    View mBillContainer;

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


    private String orderNo;
    private RealGoldOrderDetail realGoldOrderDetail;
    /**
     * Starts at the app-wide default invoice, so submitting without opening the dialog still sends
     * a type and a text.
     */
    private InvoiceChooseDialog.InvoiceResultData mInvoiceResultData = AppConsts.Invoice.DEFAULT_INVOICE;
    /**
     * Stays null until an address is picked in the address list; until then submit sends a null
     * address id.
     */
    private DeliveryAddress deliveryAddress;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bill;
    }

    @Override
    protected void getBundleData(Bundle bundle)
    {
        super.getBundleData(bundle);
        // With no bundle, orderNo stays null, initView skips the query and the screen is never
        // filled.
        if(bundle != null)
        {
            orderNo = bundle.getString(KEY_BUNDKE_ARG_REALGOLD_ORDER_NO);
        }
    }

    @Override
    public void initView()
    {
        // The invoice listener is set here and set again in setBillInfo. The address listener is
        // set only in setBillInfo, and only for order types other than 1.
        mVgInvoiceContainer.setOnClickListener(mInvoiceLayoutClickedListener);
        mBtnSumbit.setOnClickListener(mSumbitOnClickedListener);
        if (!TextUtils.isEmpty(orderNo))
        {
            // The returned job is kept so that onStop can cancel a query that is still running.
            mJob = RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mUpdateDetailCallback);
        }
    }

    @Override
    public void initData()
    {

    }

    /**
     * Most recent request started by this screen. A submit replaces the detail query's reference,
     * and cancelJob acts only on the job held at that moment.
     */
    private ConcurrentManager.IJob mJob;
    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mUpdateDetailCallback = new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(this)
    {
        @Override
        protected void processResult(GbResponse<RealGoldOrderDetail> result)
        {
            // A null result is treated as no network, and a failed one shows the server's message.
            // A success with no parsed body changes nothing, so the views keep their layout
            // defaults.
            if (result != null)
            {
                if (result.isSucc())
                {
                    if (result.getParsedResult() != null)
                    {
                        realGoldOrderDetail = result.getParsedResult();
                        setBillInfo();
                    }
                } else
                {
                    ToastHelper.showToast(BillActivity.this, result);
                }
            } else
            {
                ToastHelper.showToast(BillActivity.this, R.string.no_network);
            }
        }
    };

    private final View.OnClickListener mSumbitOnClickedListener = new View.OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            // Does nothing until the detail query has succeeded, because the order number sent
            // comes from the loaded detail and not from orderNo.
            if (realGoldOrderDetail != null)
            {
                String addressId =null;
                if(deliveryAddress != null)
                {
                    addressId = deliveryAddress.getId();
                }
                // Invoice type and text come from the current dialog choice, or from the default
                // if the dialog was never confirmed.
                mJob = BillManager.getInstance().updateBillMoney(BillActivity.this, realGoldOrderDetail.getOrderNo(), mInvoiceResultData.getInvoiceType(), mInvoiceResultData.getInvoiceText(), addressId, mUpdateBillMoneyUICallback);
            }
        }
    };

    /**
     * On success the screen closes. On failure it stays open with the current choices, so the user
     * can submit again.
     */
    private final ProgressDlgUiCallback<GbResponse<Object>> mUpdateBillMoneyUICallback = new ProgressDlgUiCallback<GbResponse<Object>>(this)
    {
        @Override
        protected void processResult(GbResponse<Object> result)
        {
            if (result != null)
            {
                if (result.isSucc())
                {
                    ToastHelper.showToast(BillActivity.this, "提交成功");
                    finish();
                } else
                {
                    ToastHelper.showToast(BillActivity.this, result);
                }
            } else
            {
                ToastHelper.showToast(BillActivity.this, R.string.no_network);
            }
        }
    };

    private final View.OnClickListener mInvoiceLayoutClickedListener = new View.OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            // Passes the current choice into the dialog; the closed listener replaces that choice
            // only on OK.
            InvoiceChooseDialog dialog = new InvoiceChooseDialog(BillActivity.this, mInvoiceResultData);
            dialog.setOnDialogClosed(mInvoiceChooseClosedListener);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    };

    private final View.OnClickListener mOnAddressLayoutClicked = new View.OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            // No current address id is passed. The picked address comes back through
            // onActivityResult.
            String addressId = null;
            AddressListActivity.startActivityForResult(BillActivity.this, addressId, AddressListActivity.Mode.SELECT);
        }
    };

    private final OnDialogClosed<InvoiceChooseDialog.InvoiceResultData> mInvoiceChooseClosedListener = new OnDialogClosed<InvoiceChooseDialog.InvoiceResultData>()
    {
        @Override
        public void onOk(InvoiceChooseDialog.InvoiceResultData result)
        {
            // The result is stored even when null. The label then falls back to the personal text,
            // as it also does for an empty invoice text.
            mInvoiceResultData = result;
            if (mInvoiceResultData != null)
            {
                if (!TextUtils.isEmpty(mInvoiceResultData.getInvoiceText()))
                {
                    mTvInvoice.setText(mInvoiceResultData.getInvoiceText());
                } else
                {
                    mTvInvoice.setText("个人");
                }
            } else
            {
                mTvInvoice.setText("个人");
            }
        }

        // Cancelling keeps the previous choice and label unchanged.
        @Override
        public void onCancel()
        {
        }
    };

    /**
     * Fills the views from realGoldOrderDetail and must run only after it is set. A field that has
     * a value turns its tip label black; an empty one grays the tip and clears the text.
     */
    private void setBillInfo()
    {
        mTvBillMoney.setText(StringHelper.toRmb(realGoldOrderDetail.getBillMoney()));
        mTvBillName.setText(realGoldOrderDetail.getBillName());
        // The express container is shown only when an express number exists, so an empty number
        // hides the whole block.
        if (!TextUtils.isEmpty(realGoldOrderDetail.getBillExpressNo()))
        {
            mBillContainer.setVisibility(View.VISIBLE);
            mTvExpressNoTips.setTextColor(getResources().getColor(R.color.black));
            mTvExpressNo.setText(realGoldOrderDetail.getBillExpressNo());
        } else
        {
            mTvExpressNoTips.setTextColor(getResources().getColor(R.color.gray_font));
            mTvExpressNo.setText(null);
            mBillContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(realGoldOrderDetail.getBillNo()))
        {
            mTvBillNoTips.setTextColor(getResources().getColor(R.color.black));
            mTvBillNo.setText(realGoldOrderDetail.getBillNo());
        } else
        {
            mTvBillNoTips.setTextColor(getResources().getColor(R.color.gray_font));
            mTvBillNo.setText(null);
        }

        // Address, receiver and phone are put on three lines; Locale.CHINA fixes the locale used
        // for formatting.
        mTvBillAddress.setText(String.format(Locale.CHINA, "%s\n%s\n%s", realGoldOrderDetail.getReceiveAddress(), realGoldOrderDetail.getReceiverName(), realGoldOrderDetail.getContacterPhone()));

        // Order type 1 keeps the address fixed, with no address listener, and shows the server's
        // invoice text. Other types let the user pick an address. In both cases billStatus 0 keeps
        // the invoice editable and shows submit. Any other status grays the labels, removes the
        // compound drawables, disables clicks and hides submit. For example, type 2 with status 0
        // leaves both address and invoice clickable.
        if(realGoldOrderDetail.getOrderType() == 1)
        {
            mTvBillAddress.setText(String.format(Locale.CHINA, "%s\n%s\n%s", realGoldOrderDetail.getReceiveAddress(), realGoldOrderDetail.getReceiverName(), realGoldOrderDetail.getContacterPhone()));
            mTvInvoice.setText(realGoldOrderDetail.getBillText());
            if (realGoldOrderDetail.getBillStatus() == 0)
            {
                mBtnSumbit.setVisibility(View.VISIBLE);
                mVgInvoiceContainer.setOnClickListener(mInvoiceLayoutClickedListener);
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.black));
            } else
            {
                mTvBillAddress.setCompoundDrawables(null, null,null, null);
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.gray_font));
                mTvBillAddressTips.setTextColor(getResources().getColor(R.color.gray_font));
                mVgAddressContainer.setClickable(false);
                mVgInvoiceContainer.setClickable(false);
                mTvInvoice.setCompoundDrawables(null, null,null, null);
                mBtnSumbit.setVisibility(View.GONE);
            }
        } else
        {
            mTvBillAddressTips.setTextColor(getResources().getColor(R.color.black));
            mVgAddressContainer.setOnClickListener(mOnAddressLayoutClicked);
            if (realGoldOrderDetail.getBillStatus() == 0)
            {
                mBtnSumbit.setVisibility(View.VISIBLE);
                mVgInvoiceContainer.setOnClickListener(mInvoiceLayoutClickedListener);
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.black));
            } else
            {
                mTvInvoiceTips.setTextColor(getResources().getColor(R.color.gray_font));
                mTvBillAddressTips.setTextColor(getResources().getColor(R.color.gray_font));
                mVgAddressContainer.setClickable(false);
                mVgInvoiceContainer.setClickable(false);
                mTvInvoice.setCompoundDrawables(null, null,null, null);
                mTvBillAddress.setCompoundDrawables(null, null,null, null);
                mBtnSumbit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // address chosen in AddressListActivity
            case 10000:
                if(resultCode == RESULT_OK && data != null)
                {
                    // The extra named addressId holds a Parcels-wrapped DeliveryAddress, not an id
                    // string. The picked address replaces the server address on screen and is sent
                    // on submit.
                    deliveryAddress = (DeliveryAddress) Parcels.unwrap(data.getParcelableExtra("addressId"));
                    if(deliveryAddress != null)
                    {
                        mTvBillAddress.setText(String.format(Locale.CHINA, "%s\n%s\n%s", deliveryAddress.getAddressExtra(), deliveryAddress.getName(), deliveryAddress.getPhone()));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void cancelJob()
    {
        // Clearing mJob after cancelling stops a second call from cancelling the same job again.
        if(mJob != null)
        {
            mJob.cancelJob();
            mJob = null;
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Runs every time the activity stops, including when the address list opens over it, so a
        // query or submit still running at that moment is dropped.
        cancelJob();
    }
}
