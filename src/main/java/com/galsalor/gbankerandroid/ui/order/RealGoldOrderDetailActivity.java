/*
 * Shows one real-gold order fetched by its order number. initData starts a RealGoldManager query
 * with mUpdateDetailCallback, and a successful response reaches setDetail, which fills the weight,
 * money, fee, product, address and bill views bound through @InjectView. The order number must be
 * set in getBundleData before initData runs, and the views must be injected before setDetail
 * writes to them. onStop cancels the running query and onDestroy notifies the callback. The bill
 * action and bill container lead to BillActivity or BillDetailActivity once mOrderDetail is
 * loaded.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.bill.BillDetailActivity;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderDetailProductDescView;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldOrderDetailFeeView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

public class RealGoldOrderDetailActivity extends BaseActivity {

    /**
     * Key used both for the launch intent extra and for the saved-state bundle read in
     * getBundleData.
     */
    private static final String KEY_ORDER_NO = "realGoldOrderNo";

    @InjectView(R.id.rgoda_gold_weight_deduct)
    TextView mSlWeightDeduct;
    @InjectView(R.id.rgoda_pay_gold_money)
    TextView mSlPayGoldmoney;
    @InjectView(R.id.rgoda_pay_gold_money_title)
    TextView mSlPayGoldmoneyTitle;
    @InjectView(R.id.rgoda_status)
    TextView mSlStatus;

    @InjectView(R.id.rgoda_bill_status)
    TextView mTvBillStatus;
    @InjectView(R.id.rgoda_total_fee)
    TextView mTvTotalFee;

    @InjectView(R.id.rgoda_products_layout)
    ViewGroup mLayoutProducts;
    @InjectView(R.id.rgoda_fees_layout)
    ViewGroup mLayoutFees;
    @InjectView(R.id.rgoda_bill_container)
    ViewGroup mVgBillContainer;

    @InjectView(R.id.rgoda_total_weight_tv)
    TextView mTvTotalWeight;

    @InjectView(R.id.rgoda_address_layout)
    GoldOrderAddressView mAddressView;

    @InjectView(R.id.rgoda_express_no_tv)
    TextView mTvExpressNo;

    @InjectView(R.id.action_get_bill)
    TextView mTvActionGetBill;

    /**
     * Last order detail passed to setDetail; it is null until a response arrives, and while null
     * both click handlers do nothing.
     */
    private RealGoldOrderDetail mOrderDetail;

    /**
     * Handle of the running detail query, kept so onStop can cancel it.
     */
    private ConcurrentManager.IJob mJob;

    private String orderNo;

    /**
     * An empty or null order number returns without starting the activity.
     */
    public static void startActivity(Context context, String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(context, RealGoldOrderDetailActivity.class);
            intent.putExtra(KEY_ORDER_NO, orderNo);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_realgold_order_detail;
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // orderNo is restored only from the saved state bundle; without one it stays null and
        // initData skips the query.
        if (savedInstanceState != null) {
            orderNo = savedInstanceState.getString(KEY_ORDER_NO);
        }
    }

    @Override
    public void initView() {
        mTvActionGetBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail loads the click is ignored; afterwards it opens BillActivity
                // for this order and closes this screen.
                if (mOrderDetail != null) {
                    BillActivity.startActivity(RealGoldOrderDetailActivity.this,mOrderDetail.getOrderNo());
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without an order number no query is sent, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(orderNo)) {
            mJob = RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mUpdateDetailCallback);
        }
    }

    /**
     * The handle is cleared after cancelling, so a later onStop does nothing further.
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
        cancelJob();
    }

    @Override
    protected void onDestroy() {
        // Notifies the callback that this context is going away before the superclass tears the
        // activity down.
        mUpdateDetailCallback.onContextDestory();
        super.onDestroy();
    }

    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mUpdateDetailCallback =
            new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(this) {
                @Override
                protected void processResult(GbResponse<RealGoldOrderDetail> resp) {
                    // A null response is reported as no network and a failed one is passed to
                    // ToastHelper. A successful one with no parsed result is ignored.
                    if (resp != null) {
                        if (resp.isSucc()) {
                            if (resp.getParsedResult() != null) {
                                setDetail(resp.getParsedResult());
                            }
                        } else {
                            ToastHelper.showToast(RealGoldOrderDetailActivity.this, resp);
                        }
                    } else {
                        ToastHelper.showToast(RealGoldOrderDetailActivity.this, R.string.no_network);
                    }
                }
            };

    private void setDetail(RealGoldOrderDetail detail) {
        mOrderDetail = detail;
        if (mOrderDetail != null) {
            mSlWeightDeduct.setText(StringHelper.toG(mOrderDetail.getPayAccountWeight()));
            mSlPayGoldmoney.setText(StringHelper.toRmbSigns(mOrderDetail.getpGoldMoney()));
            mSlStatus.setText(mOrderDetail.getPayStatusStr());

            RealGoldFeeDetail[] feeDetails = mOrderDetail.getFeeDetails();
            if (feeDetails != null) {
                // Null fee entries are skipped; each remaining fee becomes a white-background row
                // appended to mLayoutFees.
                for (int i = 0; i < feeDetails.length; i++) {
                    RealGoldFeeDetail feeDetail = feeDetails[i];
                    if (feeDetail != null) {
                        final RealGoldOrderDetailFeeView feeView = new RealGoldOrderDetailFeeView(this);
                        feeView.setData(feeDetail.getFeeName(), feeDetail.getMoney());
                        feeView.setBackgroundColor(getResources().getColor(R.color.bkground_white));
                        mLayoutFees.addView(feeView);
                    }
                }
            }
            mTvTotalFee.setText(StringHelper.toRmbSigns(mOrderDetail.getFee()));
            mTvBillStatus.setText(mOrderDetail.getBillStatusStr());
            // The title weight is buy weight plus fee weight minus the weight paid from the
            // account. For example, 10 + 0.5 - 3 gives 7.5 before StringHelper.toG formats it.
            mSlPayGoldmoneyTitle.setText(String.format(Locale.CHINA, getString(R.string.rg_order_detail_bug_gold_weight),
                    StringHelper.toG(mOrderDetail.getBuyWeight() + mOrderDetail.getFeeWeight() - mOrderDetail.getPayAccountWeight())));
            mTvExpressNo.setText(mOrderDetail.getExpressNo());
            mTvTotalWeight.setText(String.format(Locale.CHINA, getString(R.string.rg_order_detail_total_weight),
                    StringHelper.toG(mOrderDetail.getBuyWeight(), false)));
            // 设置产品信息布局
            RealGoldProduct[] realGoldProducts = detail.getProducts();
            if (realGoldProducts != null) {
                // Each product adds one description row that also carries the order type from the
                // detail.
                for (RealGoldProduct product : realGoldProducts) {
                    final OrderDetailProductDescView productDescView = new OrderDetailProductDescView(this);
                    productDescView.setData(product.getProductName(), product.getSpecsName(),
                            product.getImgUrl(), product.getAmount(), detail.getOrderType());
                    mLayoutProducts.addView(productDescView);
                }
            }
            // 设置收件人信息
            mAddressView.setAddress(mOrderDetail.getReceiverName(), mOrderDetail.getContacterPhone(),
                    mOrderDetail.getReceiveAddress(), GoldOrderAddressView.ShowMode.SHOW_INFO);
            // Bill status 0 shows the get-bill action and hides the bill container. Any other
            // value shows the container, which is clickable unless the status is -1; in that case
            // the bill status text also loses its compound drawables.
            if (mOrderDetail.getBillStatus() == 0) {
                mTvActionGetBill.setVisibility(View.VISIBLE);
                mVgBillContainer.setVisibility(View.GONE);
            } else {
                mVgBillContainer.setVisibility(View.VISIBLE);
                if (mOrderDetail.getBillStatus() != -1) {
                    mVgBillContainer.setOnClickListener(billStatusOnClickedListener);
                } else {
                    mTvBillStatus.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Opens the bill detail for the loaded order. Only for bill status 1 does this screen also
     * finish, so other clickable statuses return here on back.
     */
    private View.OnClickListener billStatusOnClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOrderDetail != null) {
                BillDetailActivity.startActivity(RealGoldOrderDetailActivity.this,mOrderDetail.getOrderNo());
                if (mOrderDetail.getBillStatus() == 1) {
                    finish();
                }
            }
        }
    };
}
