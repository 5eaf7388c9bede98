/*
 * Shows the record list for one financial product, passed in as a FinanceUserInfo. startActivity
 * wraps the product with Parcels, getBundleData unwraps it, and initView sets the title and
 * conditionally offers a link to the product's detail page. requestData pages records through
 * FinanceManager.getFinanceRecordListQueryer. The callback extracts the records from the parsed
 * FinanceUserRecord. getBundleData must set the product before initView runs, because initView
 * reads it without a null check.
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
import com.galsalor.gbankerandroid.adapter.FinanceRecordListAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.finance.FinanceRecord;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.model.finance.FinanceUserRecord;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.parceler.Parcels;

public class FinanceRecordListActivity extends BasePullRefreshListActivity<FinanceRecord> {
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "finance_user_info";

    TextView mTvProductInfo;
    View mLlProductInfo;
    private FinanceUserInfo mFinanceUserInfo;


    /**
     * 跳转
     */
    public static void startActivity(Context context, FinanceUserInfo financeUserInfo) {
        Intent intent = new Intent(context, FinanceRecordListActivity.class);
        // Stores the product under the key as a Parcels-wrapped Parcelable, which getBundleData
        // later unwraps.
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(financeUserInfo));
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // Sets mFinanceUserInfo only when the bundle exists and contains the key; otherwise it
        // remains null.
        if (savedInstanceState != null) {
            Parcelable p = savedInstanceState.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (p != null) {
                mFinanceUserInfo = Parcels.unwrap(p);
            }

        }
    }

    @Override
    public NewBaseListAdapter<FinanceRecord> getAdapter() {
        return new FinanceRecordListAdapter(this);
    }

    @Override
    public void onListItemClick(FinanceRecord data, int position) {

    }

    @Override
    public void initView() {
        super.initView();
        // Uses the product's finance name as the toolbar title. A null product throws a
        // NullPointerException here.
        setToolbarTitle(mFinanceUserInfo.getFinanceName());

        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        mLlProductInfo = findViewById(R.id.ll_product_info);
        // The link is shown only when getFinanceDetailWapUrl is neither null nor empty. Otherwise
        // the whole panel is GONE and has no listener.
        if (!TextUtils.isEmpty(mFinanceUserInfo.getFinanceDetailWapUrl())) {
            mLlProductInfo.setVisibility(View.VISIBLE);
            mTvProductInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Records the click with the GrowingIO agent, then opens the detail URL in
                    // GalsalorWapActivity.
                    VdsAgent.onClick(this, v);
                    GalsalorWapActivity.startActivity(FinanceRecordListActivity.this, mFinanceUserInfo.getFinanceDetailWapUrl());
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
            // Passes the current adapter count as the offset, then false, 15, the product's
            // finance type and 1 in the order this query method expects. The call is skipped
            // entirely when the product is null.
            FinanceManager.getInstance().getFinanceRecordListQueryer(this, getCurrentAdapterCount(),false, 15, mFinanceUserInfo.getFinanceType(),1,mRequestDataUiCallback1);
        }
    }

    /**
     * Ready from construction. It converts the parsed result into the list that the base class's
     * paging uses.
     */
    public ProgressDlgUiCallback mRequestDataUiCallback1 = new RequestDataAndCountUiCallback(this, false) {

        @Override
        public List processResultToData(Object parsedResult) {
            // Expects a FinanceUserRecord; a different parsed type throws ClassCastException.
            FinanceUserRecord result = (FinanceUserRecord) parsedResult;
            return result.getRecords();
        }
    };

    @Override
    protected int getListViewBottomLayoutId() {
        // Uses the same bottom layout as the deposit record screens.
        return R.layout.view_financial_planninglist_bottom;
    }

}
