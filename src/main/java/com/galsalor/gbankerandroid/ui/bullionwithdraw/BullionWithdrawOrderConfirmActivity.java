/*
 * Shows a gold withdrawal order for confirmation, and confirms it with a payment password. The
 * order number arrives as an intent extra; initData queries the order detail, and
 * mUpdateDetailCallback stores it and fills the product rows and total weight. Submit opens
 * PasswordDialogNew for the loaded order. After payment, the withdraw order detail is fetched
 * either to open the pay-success screen or, for "view order", the order detail screen. The detail
 * query is cancelled in onStop and re-run in onRestart when nothing has loaded.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderDetailProductDescView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BullionWithdrawOrderConfirmActivity extends BaseActivity {
    /**
     * Points to the latest instance, set in initView, and cleared in onDestroy.
     */
    public static BullionWithdrawOrderConfirmActivity instance =null;
    /**
     * The same key is written by startActivity and read back in getBundleData.
     */
    private static final String KEY_BUNDLE_ARG_ORDERNO = "orderNo";
    @InjectView(R.id.bwoc_products_layout)
    LinearLayout mLayoutProducts;
    @InjectView(R.id.bwoc_total_weight_tv)
    TextView mTvTotalWeight;
    @InjectView(R.id.bill)
    SettingRowView mBill;
    @InjectView(R.id.bwoc_btn_submit)
    Button mBtnSubmit;

    /**
     * Null when no bundle arrived, in which case initData skips the query.
     */
    private String orderNo;
    /**
     * Null until the detail query succeeds. showPasswordDialog does nothing while it is null, and
     * onRestart uses it to decide whether to query again.
     */
    private RealGoldOrderDetail realGoldOrderDetail;
    /**
     * Handle to the running detail query. Only cancelJob nulls it, so onRestart re-queries only
     * after onStop has cancelled it.
     */
    private ConcurrentManager.IJob mJob;

    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback =
            new ProgressDlgUiCallback<GbResponse>(BullionWithdrawOrderConfirmActivity.this) {
                @Override
                protected void processResult(GbResponse result)
                {
                    if (result != null) {
                        if (result.isSucc()) {
                            ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, "订单取消成功");
                        } else {
                            ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, R.string.no_network);
                    }
                    finish();
                }
            };

    /**
     * Entry point for other screens: it puts orderNo under KEY_BUNDLE_ARG_ORDERNO for
     * getBundleData to read.
     */
    public static void startActivity(Context context, String orderNo) {
        final Intent intent = new Intent(context, BullionWithdrawOrderConfirmActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_ORDERNO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw_order_confirm;
    }
    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        if (data != null) {
            orderNo = data.getString(KEY_BUNDLE_ARG_ORDERNO);
            // The bullion list is requested with a null callback, so its result is not handled on
            // this screen.
            BullionWithdrawManager.getInstance().listBullionWithCache(this, null);
        }
    }

    @Override
    public void initView() {
        instance = this;
        mBtnSubmit.setOnClickListener(mOnBtnOkClicked);
        mBill.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View arg0)
            {
                VdsAgent.onClick(this, arg0);
                // The bill row opens BillActivity for the order number taken from the extras.
                BillActivity.startActivity(BullionWithdrawOrderConfirmActivity.this, orderNo);
            }
        });
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(orderNo)) {

            // The job is kept so that onStop can cancel it through cancelJob.
            mJob = RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mUpdateDetailCallback);
        }
    }


    private final View.OnClickListener mOnBtnOkClicked = new View.OnClickListener()
    {
        @Override
        @Instrumented
        public void onClick(View v)
        {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    private void showPasswordDialog() {
        // Taps on submit are ignored until the order detail has loaded.
        if (realGoldOrderDetail == null) {
            return;
        }
        PasswordDialogNew dialog = new PasswordDialogNew(this);
        // The dialog always shows a zero amount and uses the loaded detail's order number, not the
        // orderNo field.
        dialog.setPayMoney("￥0.00");
        dialog.setOrderNo(realGoldOrderDetail.getOrderNo());
        dialog.setOnPaySucceeded(mOnPaySucceeded);
        dialog.show();
    }


    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded =
            new PasswordDialogNew.OnPaySucceeded()
            {
                @Override
                public void onPaySucceeded(String orderNo)
                {
                    // A successful payment leads to the pay-success screen through
                    // mBuyOrderDetailUiCallback. "View order" uses mBuyOrderDetailUiCallback1 to
                    // open the order detail screen instead.
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(BullionWithdrawOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback);
                }

                @Override
                public void onViewOrder(String orderNo)
                {
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(BullionWithdrawOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback1);
                }
            };

    /**
     * Handles the withdraw order detail after payment. Every path finishes this activity, either
     * after opening the pay-success screen or after a toast.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>()
    {
        @Override
        public void onPreExecute()
        {

        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> result)
        {
            // On failure or a null detail the user is told, and the activity is closed.
            if (result != null && result.isSucc()) {
                WithDrawGoldOnLineOrderStatusDetail detail = result.getParsedResult();

                if (detail != null) {

                    BullionWithdrawOrderPaySuccActivity.startActivity(BullionWithdrawOrderConfirmActivity.this, detail);
                    finish();
                    return;
                }
            }
            // A success whose parsed detail is null gets neither toast and just finishes. A failed
            // response toasts its message, and a null response toasts the no-network string.
            if (result != null && !result.isSucc()) {
                ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, result);
            } else if (result == null) {
                ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, R.string.no_network);
            }
            finish();
        }

        @Override
        public void onCancelled()
        {

        }

        @Override
        public void onProgressUpdate(int progress)
        {

        }
    };

    /**
     * Acts only on a successful response with a non-null detail. In every other case nothing
     * happens and this activity stays open.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>()
    {
        @Override
        public void onPreExecute()
        {

        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> result)
        {
            if (result != null && result.isSucc()) {
                WithDrawGoldOnLineOrderStatusDetail detail = result.getParsedResult();

                if (detail != null) {
                    // Only the order number and type are copied into the OrderInfo passed to
                    // OrderDetailActivity.
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(detail.getOrderNo());
                    orderInfo.setOrderType(detail.getOrderType());
                    OrderDetailActivity.startActivityForResult(BullionWithdrawOrderConfirmActivity.this, orderInfo);
                    finish();
                }
            }
        }

        @Override
        public void onCancelled()
        {

        }

        @Override
        public void onProgressUpdate(int progress)
        {

        }
    };

    /**
     * Stores the parsed detail and fills the views when it is non-null. Failures toast the
     * response, and a null result toasts no-network.
     */
    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mUpdateDetailCallback =
            new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(BullionWithdrawOrderConfirmActivity.this) {
                @Override
                protected void processResult(GbResponse<RealGoldOrderDetail> result)
                {
                    if (result != null) {
                        if (result.isSucc()) {
                            realGoldOrderDetail = result.getParsedResult();
                            if (realGoldOrderDetail != null) {
                                setDetail();
                            }
                        } else {
                            ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(BullionWithdrawOrderConfirmActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Adds one OrderDetailProductDescView per product to mLayoutProducts without removing rows
     * already there, so each call appends. For example, two products called twice gives four rows.
     */
    private void setDetail() {
        if (realGoldOrderDetail != null) {

            RealGoldProduct[] products = realGoldOrderDetail.getProducts();
            if (products != null) {
                for (int i = 0, count = products.length; i < count; i++) {
                    RealGoldProduct product = products[i];
                    OrderDetailProductDescView descView = new OrderDetailProductDescView(this);
                    // The third argument is passed as an empty string for every product, and the
                    // order type comes from the whole order.
                    descView.setData(
                            product.getProductName(),
                            product.getSpecsName(),
                            "",
                            product.getAmount(),
                            realGoldOrderDetail.getOrderType());

                    mLayoutProducts.addView(descView);
                }
            }

            // The buy weight is formatted by StringHelper.toG with its flag set to true.
            mTvTotalWeight.setText(StringHelper.toG(realGoldOrderDetail.getBuyWeight(), true));

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the detail query when the activity is no longer visible. mJob is set in
        // initData, and onRestart re-runs it if the detail has not loaded.
        cancelJob();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: if onStop cancels the query before it returns, mJob and the detail are both
        // null, so initData runs again. Once the detail is loaded, restarting does not query
        // again.
        if (realGoldOrderDetail == null && mJob == null) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer instance has replaced it in initView since.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    private void cancelJob() {
        // Nulling mJob lets onRestart treat the query as not running.
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }
}
