/*
 * Shows one bullion withdrawal order, identified by an order number passed in the launching
 * Intent. getBundleData reads the number, and initData starts an asynchronous queryOrderDetail
 * job. The progress-dialog callback stores the parsed RealGoldOrderDetail and calls setDetail to
 * fill the injected views. The stored detail is shared with both click listeners, which open the
 * bill screens only once it has arrived, and onStop cancels a query still pending.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.bill.BillDetailActivity;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderDetailProductDescView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class BullionWithdrawOrderDetailActivity extends BaseActivity {

    /**
     * startActivity and getBundleData must use the same key, otherwise the order number arrives
     * null and no query starts.
     */
    private final static String KEY_BUNDLE_ARG_ORDERNO = "orderNo";

    @InjectView(R.id.bwod_status) TextView mTvStatus;
    @InjectView(R.id.bwod_products_layout) ViewGroup mLayoutProducts;
    @InjectView(R.id.bwod_total_weight_tv) TextView mTvTotalWeight;
    @InjectView(R.id.bwod_gold_weight_deduct) TextView mTvWeightDeduct;
    @InjectView(R.id.bwod_pay_gold_money_title) TextView mTvPayGoldMoneyTitle; //支付金额标题
    @InjectView(R.id.bwod_pay_gold_money) TextView mTvPayGoldMoney;
    @InjectView(R.id.bwod_total_fee) TextView mTvTotalFee;
    @InjectView(R.id.bwod_total_fee_weight) TextView mTvTotalFeeWeight;
    @InjectView(R.id.bwod_total_fee_weight_container) ViewGroup mVgTotalFeeWeightContainer;
    @InjectView(R.id.bwod_bill_container) ViewGroup mVgBillContainer;
    @InjectView(R.id.bwod_bill_status) TextView mTvBillStatus;
    @InjectView(R.id.action_get_bill) TextView mTvActionGetBill;

    private String orderNo;
    /**
     * Held so onStop can cancel the running query, then cleared so a second cancel does nothing.
     */
    private ConcurrentManager.IJob mJob;
    /**
     * Null until a successful response with a parsed result arrives, so taps before loading do
     * nothing.
     */
    private RealGoldOrderDetail realGoldOrderDetail;

    /**
     * A null response shows the no-network toast and a failed one shows the server message. A
     * success with a non-null result is stored and rendered, while a success with a null result
     * leaves the screen unchanged.
     */
    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mUpdateDetailCallback =
            new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(BullionWithdrawOrderDetailActivity.this) {
        @Override
        protected void processResult(GbResponse<RealGoldOrderDetail> response) {
            if(response != null) {
                if (response.isSucc()) {
                    realGoldOrderDetail = response.getParsedResult();
                    if (null != realGoldOrderDetail) {
                        setDetail();
                    }
                } else {
                    ToastHelper.showToast(BullionWithdrawOrderDetailActivity.this, response);
                }
            }else{
                ToastHelper.showToast(BullionWithdrawOrderDetailActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Only the order number travels in the Intent, and the full detail is fetched again on the new
     * screen.
     */
    public static void startActivity(Context ctx, String orderNo){
        Intent intent = new Intent(ctx, BullionWithdrawOrderDetailActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_ORDERNO, orderNo);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw_order_detail;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);

        if (bundle != null) {
            orderNo = bundle.getString(KEY_BUNDLE_ARG_ORDERNO);
        }
    }

    @Override
    public void initView() {
        mTvActionGetBill.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Launching the bill screen also finishes this one, so coming back from it does
                // not return here.
                if(null != realGoldOrderDetail){
                    BillActivity.startActivity(BullionWithdrawOrderDetailActivity.this, realGoldOrderDetail.getOrderNo());
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // An empty or missing order number skips the query, leaving the layout with its default
        // contents.
        if(!TextUtils.isEmpty(orderNo)){
            mJob = RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mUpdateDetailCallback);
        }
    }

    private void setDetail() {
        if(realGoldOrderDetail != null) {
            mTvStatus.setText(realGoldOrderDetail.getPayStatusStr());//设置订单状态

            RealGoldProduct[] productArr = realGoldOrderDetail.getProducts();

            // Builds and appends one OrderDetailProductDescView per product, without removing
            // views already in mLayoutProducts. The third argument is always an empty string.
            if (productArr != null) {
                for (RealGoldProduct product : productArr) {
                    OrderDetailProductDescView productDescItem = new OrderDetailProductDescView(this);
                    productDescItem.setData(product.getProductName(), product.getSpecsName(), "", product.getAmount(), realGoldOrderDetail.getOrderType());
                    mLayoutProducts.addView(productDescItem);
                }
            }

            mTvTotalWeight.setText(String.format(Locale.CHINA,
                    getString(R.string.rg_order_detail_total_weight),
                    StringHelper.toG(realGoldOrderDetail.getBuyWeight(), false)));

            mTvWeightDeduct.setText(StringHelper.toG(realGoldOrderDetail.getPayAccountWeight()));

            // The title shows purchase weight plus fee weight minus account weight, before
            // StringHelper.toG formatting. For example, 10 g bought, a 0.2 g fee and 4 g from the
            // account give 6.2.
            mTvPayGoldMoneyTitle.setText(String.format(Locale.CHINA,
                    getString(R.string.rg_order_detail_bug_gold_weight),
                    StringHelper.toG(realGoldOrderDetail.getBuyWeight() + realGoldOrderDetail.getFeeWeight() - realGoldOrderDetail.getPayAccountWeight())));

            mTvPayGoldMoney.setText(StringHelper.toRmbSigns(realGoldOrderDetail.getpGoldMoney()));

            // A fee status of 3 replaces the fee amount with a fixed gray label and hides the
            // fee-weight row. Any other status shows the fee in RMB and its weight, and that row
            // stays visible.
            if(realGoldOrderDetail.getFeeStatus() == 3){
                mTvTotalFee.setText("线下支付");
                mTvTotalFee.setTextColor(getResources().getColor(R.color.gray_font));
                mVgTotalFeeWeightContainer.setVisibility(View.GONE);
            }else{
                mTvTotalFee.setText(StringHelper.toRmbSigns(realGoldOrderDetail.getFee()));
                mTvTotalFeeWeight.setText(StringHelper.toG(realGoldOrderDetail.getFeeWeight()));
            }

            mTvBillStatus.setText(realGoldOrderDetail.getBillStatusStr());

            // Bill status 0 shows only the apply button. Any other status shows the bill
            // container: -1 gets no click handler and loses its status drawables, while every
            // other value opens the bill detail on tap.
            if(realGoldOrderDetail.getBillStatus() == 0){
                mTvActionGetBill.setVisibility(View.VISIBLE);
                mVgBillContainer.setVisibility(View.GONE);
            }else{
                mVgBillContainer.setVisibility(View.VISIBLE);
                if(realGoldOrderDetail.getBillStatus() != -1){
                    mVgBillContainer.setOnClickListener(billStatusOnClickedListener);
                }else{
                    mTvBillStatus.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Only a bill status of 1 also finishes this screen, and otherwise it stays on the back stack
     * under the bill detail.
     */
    private View.OnClickListener billStatusOnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if(null != realGoldOrderDetail){
                BillDetailActivity.startActivity(BullionWithdrawOrderDetailActivity.this, realGoldOrderDetail.getOrderNo());
                if(realGoldOrderDetail.getBillStatus() == 1){
                    finish();
                }
            }
        }
    };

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
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, navigates to this activity's declared parent in the
        // same task.
        NavUtils.navigateUpFromSameTask(this);
    }
}
