/*
 * Shows a paged, pull-to-refresh list of past finance records for one finance product that is
 * passed in through the launching Intent. startActivity wraps a FinanceUserInfo with Parceler, and
 * getBundleData unwraps it into mFinanceUserInfo. initView then uses that product for the toolbar
 * title, and requestData uses its finance type. requestData asks FinanceManager for the next page,
 * and mRequestDataUiCallback1 turns the FinanceUserRecord reply into the record list that
 * FinanceHistoryAdapter shows. initView dereferences mFinanceUserInfo with no null check, so the
 * activity has to be opened with the extra, as startActivity does.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.FinanceHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.finance.FinanceManager;
import com.galsalor.gbankerandroid.model.finance.FinanceRecord;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfo;
import com.galsalor.gbankerandroid.model.finance.FinanceUserRecord;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

import org.parceler.Parcels;

public class FinanceRecordListHistoryActivity extends BasePullRefreshListActivity<FinanceRecord> {
    /**
     * Intent extra key for the Parcels-wrapped FinanceUserInfo; startActivity writes it and
     * getBundleData reads it, so both must keep using this same constant.
     */
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "finance_user_info";

    public static void startActivity(Context context, FinanceUserInfo financeUserInfo) {
        Intent intent = new Intent(context, FinanceRecordListHistoryActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(financeUserInfo));
        context.startActivity(intent);
    }

    private FinanceUserInfo mFinanceUserInfo;
    TextView mTvProductInfo;
    View mLlProductInfo;
    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (parcelable != null) {
                // Parcels.unwrap reverses the Parcels.wrap in startActivity; if the extra is
                // missing the field stays null, and requestData then sends no query.
                mFinanceUserInfo = (FinanceUserInfo) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public NewBaseListAdapter<FinanceRecord> getAdapter() {
        return new FinanceHistoryAdapter(this);
    }

    @Override
    public void onListItemClick(FinanceRecord data, int position) {
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(mFinanceUserInfo.getFinanceName());
        mTvProductInfo = (TextView) findViewById(R.id.tv_product_info);
        mLlProductInfo = findViewById(R.id.ll_product_info);
        // The product-info row from the list header is hidden, and mTvProductInfo is looked up but
        // never filled in this class.
        mLlProductInfo.setVisibility(android.view.View.GONE);
    }

    @Override
    public void requestData() {
        // The paging offset is the number of items already in the adapter, so with 15 records
        // loaded the next request starts at 15 and asks for 15 more.
        if (mFinanceUserInfo != null) {
            // page size 15, data type 2 = history records
            FinanceManager.getInstance().getFinanceRecordListQueryer(this, getCurrentAdapterCount(), false, 15, mFinanceUserInfo.getFinanceType(), 2,mRequestDataUiCallback1);
        }
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_deposit_history;
    }

    @Override
    protected int getListViewBottomLayoutId() {
        return R.layout.view_financial_planninglist_bottom;
    }

    /**
     * Casts the reply model to FinanceUserRecord and returns its record list for the base list; a
     * model of any other type would fail here with ClassCastException.
     */
    public ProgressDlgUiCallback mRequestDataUiCallback1 = new RequestDataAndCountUiCallback(this, false) {
        @Override
        public List<FinanceRecord> processResultToData(Object model) {
            return ((FinanceUserRecord) model).getRecords();
        }
    };

}
