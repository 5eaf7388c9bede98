/*
 * Lists the user's fixed-term gold deposits for one product, which is passed in as a
 * Parcels-wrapped Deposit, and requests pages from DepositGoldManager using the adapter's current
 * item count and the product's deposit type. A product-info row opens the product's wap page when
 * it has one. The action button on each row requests a renewal by order number and, on success,
 * opens the order confirmation screen with the product and the returned order.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositGoldListAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.base.OnListViewItemActionClickListener;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

/**
 * 黄金定存详情Activity, 可购买黄金定存产品
 */
public class ListDepositGoldActivity extends BasePullRefreshListActivity<DepositGold> {
    //跳转参数
    private final static String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "depositGoldProduct";

    //黄金定存产品
    private Deposit depositGoldProduct;

    TextView mTvProductInfo;
    View mLlProductInfo;


    /**
     * 启动此Activity
     *
     * @param context
     * @param depositGoldProduct 黄金定存产品
     */
    public static void startActivity(Context context, Deposit depositGoldProduct) {
        Intent intent = new Intent(context, ListDepositGoldActivity.class);
        // Parcels.wrap turns the Deposit into a Parcelable; getBundleData unwraps it under the
        // same key.
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(depositGoldProduct));

        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);

        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (parcelable != null) {
                // Without the extra, depositGoldProduct stays null and requestData does nothing.
                // initView, however, reads the product's wap URL directly and so needs the
                // product.
                depositGoldProduct = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public NewBaseListAdapter<DepositGold> getAdapter() {
        return new DepositGoldListAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();

        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        // This listener is replaced by the one set below when the URL is non-empty; when the URL
        // is empty the row is hidden.
        mTvProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                GalsalorWapActivity.startActivity(ListDepositGoldActivity.this, depositGoldProduct.getDepositWapUrl());
            }
        });

        mLlProductInfo = findViewById(R.id.ll_product_info);

        //如果定存产品的Wap地址为空，隐藏产品信息Layout, 否则显示此Layout
        if (!TextUtils.isEmpty(depositGoldProduct.getDepositWapUrl())) {
            mLlProductInfo.setVisibility(View.VISIBLE);
            mTvProductInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    GalsalorWapActivity.startActivity(ListDepositGoldActivity.this, depositGoldProduct.getDepositWapUrl());
                }
            });
        } else {
            mLlProductInfo.setVisibility(View.GONE);
        }


        ((DepositGoldListAdapter) getListAdapter()).setOnListViewItemActionClickListener(new OnListViewItemActionClickListener<DepositGold>() {
            @Override
            public void onClick(DepositGold data) {
                if (data != null) {
                    // Items are renewed by order number, and a null item is ignored; the result
                    // goes to mInsertDepositGoldUICallback.
                    DepositGoldManager.getInstance().insertDepositGoldRenew(ListDepositGoldActivity.this, data.getOrderNo(), mInsertDepositGoldUICallback);
                }
            }
        });
    }

    @Override
    public void requestData() {
        if (depositGoldProduct != null) {
            // Passes the number of rows already in the adapter together with the product's deposit
            // type; mRequstDataUiCallback receives the page.
            DepositGoldManager.getInstance().listDepositGold(this, getCurrentAdapterCount(), depositGoldProduct.getDepositType(), 1, mRequstDataUiCallback);
        }
    }

    /**
     * Tapping a row does nothing; only the row's action button triggers a renewal.
     */
    @Override
    public void onListItemClick(DepositGold data, int position) {

    }

    @Override
    protected int getListViewBottomLayoutId() {
        // The area below the list reuses the financial planning list's bottom layout.
        return R.layout.view_financial_planninglist_bottom;
    }

    // 重新定存对应的回调函数（GbResponse<DepositGoldOrder>
    private final ProgressDlgUiCallback<GbResponse<DepositGoldOrder>> mInsertDepositGoldUICallback = new ProgressDlgUiCallback<GbResponse<DepositGoldOrder>>(this) {
        @Override
        protected void processResult(GbResponse<DepositGoldOrder> result) {
            if (result.isSucc()) {
                DepositGoldOrder depositGoldOrder = result.getParsedResult();
                if (depositGoldOrder != null && depositGoldProduct != null) {
                    AddDepositGoldOrderConfirmActivity.startActivity(ListDepositGoldActivity.this, depositGoldProduct,depositGoldOrder);

                }
            } else {
                ToastHelper.showToast(ListDepositGoldActivity.this, result);
            }
        }
    };
}
