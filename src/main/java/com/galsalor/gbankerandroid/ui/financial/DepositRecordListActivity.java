/*
 * Shows the record list for one deposit-gold product, passed in as a DepositInfo. startActivity
 * wraps the product with Parcels under a fixed key, and getBundleData unwraps it from the bundle
 * it receives. initView sets the toolbar title from the product and shows a product-info link only
 * if the product has a detail web URL. requestData fetches record pages with status 1. The paging
 * callback turns each parsed UserDepositRecord into its record list.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositRecordListAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.userinfo.DepositInfo;
import com.galsalor.gbankerandroid.model.userinfo.DepositRecord;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositRecord;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.parceler.Parcels;

/**
 * 箱底金记录列表界面
 */
public class DepositRecordListActivity extends BasePullRefreshListActivity<DepositRecord> {

    /**
     * The same key string is used by the other record screens, but each screen reads it only from
     * its own launch bundle.
     */
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "finance_user_info";

    TextView mTvProductInfo;
    View mLlProductInfo;

    private DepositInfo mFinanceUserInfo;


    /**
     * 跳转
     */
    public static void startActivity(Context context, DepositInfo financeUserInfo) {
        Intent intent = new Intent(context, DepositRecordListActivity.class);
        // Parcels.wrap makes the model Parcelable so it can be an intent extra; getBundleData
        // reverses this with Parcels.unwrap.
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(financeUserInfo));
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // Unwraps the product only when the bundle is non-null and holds the key. Otherwise
        // mFinanceUserInfo stays null.
        if (savedInstanceState != null) {
            Parcelable p = savedInstanceState.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (p != null) {
                mFinanceUserInfo = Parcels.unwrap(p);
            }

        }
    }

    @Override
    public NewBaseListAdapter<DepositRecord> getAdapter() {
        return new DepositRecordListAdapter(this);
    }

    @Override
    public void onListItemClick(DepositRecord data, int position) {

    }

    @Override
    public void initView() {
        super.initView();
        // Reads mFinanceUserInfo with no null check, so this depends on getBundleData having found
        // the product. requestData, by contrast, skips its query when the product is null.
        setToolbarTitle(mFinanceUserInfo.getDepositName());

        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        mLlProductInfo = findViewById(R.id.ll_product_info);
        // TextUtils.isEmpty is true for both a null and a zero-length URL. In either case the
        // panel is set to GONE, so it takes no space.
        if (!TextUtils.isEmpty(mFinanceUserInfo.getDepositDetailWapUrl())) {
            mLlProductInfo.setVisibility(View.VISIBLE);
            mTvProductInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO analytics agent before opening the
                    // product's detail page in GalsalorWapActivity.
                    VdsAgent.onClick(this, v);
                    GalsalorWapActivity.startActivity(DepositRecordListActivity.this, mFinanceUserInfo.getDepositDetailWapUrl());
                }
            });
        } else {
            mLlProductInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestData() {
        //请求收益明细列表
        if (mFinanceUserInfo != null) {
            // The arguments are the current adapter count as the offset, the product's deposit
            // type and status 1. The history screen passes 2 instead.
            FinanceManager.getInstance().getDepositRecordListQuery(this, getCurrentAdapterCount(), mFinanceUserInfo.getDepositType(), 1, mRequestDataUiCallback1);
        }
    }

    /**
     * This field is initialised when the activity is constructed, so it is ready before
     * requestData can run, even though it is declared below that method.
     */
    public ProgressDlgUiCallback mRequestDataUiCallback1 = new RequestDataAndCountUiCallback(this, false) {

        @Override
        public List processResultToData(Object parsedResult) {
            // Assumes the parsed result is a UserDepositRecord; any other type throws
            // ClassCastException.
            UserDepositRecord result = (UserDepositRecord) parsedResult;
            return result.getRecords();
        }
    };

    @Override
    protected int getListViewBottomLayoutId() {
        // Adds R.layout.view_financial_planninglist_bottom below the list.
        return R.layout.view_financial_planninglist_bottom;
    }
}
