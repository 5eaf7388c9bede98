/*
 * Shows the user's short-term gold flow records as a paged pull-to-refresh list, with a grid of
 * transaction-type filter rules that slides over the list from the filter menu item. initData
 * loads the rule list once, and mDefaultRuleKey holds the selected rule's key; every history query
 * sends that key, whether it is a page request from requestData or a fresh query after a grid tap.
 * Both kinds of query report to mQueryGoldFlowHistoryUiCallback, which passes the result to the
 * base class. The back key first closes the filter grid, and when the screen was opened after
 * buying gold, it opens MainActivity instead of leaving normally.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.ShortGoldWaterAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.ShortGoldWater;
import com.galsalor.gbankerandroid.model.history.ShortGoldWaterRecord;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

/**
 * 黄金水
 *
 */
public class ShortGoldWaterActivity extends BasePullRefreshListActivity<ShortGoldWaterRecord> {
    /**
     * Values for the start_type extra; only START_TYPE_BUY_GOLD is checked later, in
     * onBackPressed.
     */
    public static final int START_TYPE_BUY_GOLD = 11; // 买金成功
    public static final int START_TYPE_OTHER = 12; // 其他
    private static final String KEY_BUNDLE_ARG_START_TYPE = "start_type";

    /**
     * Operation type code sent with every history query; it starts as "-1" and is replaced by the
     * tapped rule's key, so later page loads keep the chosen filter.
     */
    private String mDefaultRuleKey = "-1";
    /**
     * Null until the rule list callback runs; while null, the filter menu item only hides the grid
     * and never opens it.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;
    private TransTypeRuleAdapter mTransTypeRuleAdapter;

    /**
     * Stays 0 when no bundle arrives, which is neither constant, so the back key then acts as for
     * START_TYPE_OTHER.
     */
    private int curType;

    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;
    private TextView mTvFreezeGoldWeight;

    /**
     * startType should be START_TYPE_BUY_GOLD or START_TYPE_OTHER; it is read back in
     * getBundleData.
     */
    public static void startActivity(Context context, int startType) {
        Intent intent = new Intent(context, ShortGoldWaterActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_START_TYPE, startType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_water;
    }

    @Override
    protected void getBundleData(Bundle args) {
        super.getBundleData(args);
        if(null != args) {
            // A missing extra falls back to START_TYPE_OTHER.
            curType = args.getInt(KEY_BUNDLE_ARG_START_TYPE, START_TYPE_OTHER);
        }
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_goldweight_history;
    }

    @Override
    public NewBaseListAdapter<ShortGoldWaterRecord> getAdapter() {
        return new ShortGoldWaterAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The header layout may lack this view, so the click listener is attached only when it is
        // found.
        mTvFreezeGoldWeight = (TextView)findViewById(R.id.gwh_tv_freeze_gold_weight);
        if (mTvFreezeGoldWeight != null){
            mTvFreezeGoldWeight.setOnClickListener(mOnFreezeGoldWeightClickedListener);
        }
        // Tapping the grid's container, outside any rule item, closes the filter panel without
        // changing the filter.
        mVgGridViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
        mTransTypeRuleAdapter = new TransTypeRuleAdapter(this);
        mGridView.setAdapter(mTransTypeRuleAdapter);
        // The adapter receives the key in use, "-1" at this point, before any rules arrive.
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(position);
                // A new filter throws away the loaded pages and asks again from offset 0; without
                // clear(), records from the new rule would be appended after the old ones.
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    getListAdapter().clear();
                    WalletManager.getInstance().queryShortGoldHistory(ShortGoldWaterActivity.this,
                            0, mDefaultRuleKey, mQueryGoldFlowHistoryUiCallback);
                }
                // Runs even when getItem returns null, so any tap closes the panel.
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public void initData() {
        super.initData();
        // Requests the rules once for TransType.WaterGoldTotal; the result fills both the cache
        // and the grid.
        WalletManager.getInstance().getTransTypeRuleList(this, TransType.WaterGoldTotal, mTransTypeRuleListUiCallback);
    }

    /**
     * Keeps the full rule list so the filter menu can refill the grid from it each time it opens.
     */
    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>> mTransTypeRuleListUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {
                @Override
                protected void processResult(GbResponse<List<TransTypeRule>> result) {
                    if (result == null) {
                        return;
                    }
                    mAllTransTypeRuleList = result.getParsedResult();
                    mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                }
            };

    /**
     * 显示筛选edit
     */
    @Override
    protected int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Opens the grid only when it is hidden and the rules are loaded; before opening,
                // it resets the adapter's key and refills the adapter from the cache, so the grid
                // starts from the current filter. In every other case the item just hides the
                // grid.
                if (mVgGridViewContainer.getVisibility() == View.GONE && mAllTransTypeRuleList != null) {
                    mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
                    if (mAllTransTypeRuleList != null) {
                        mTransTypeRuleAdapter.clear();
                        mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                    }
                    mVgGridViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mVgGridViewContainer.setVisibility(View.GONE);
                }
                break;
        }
        // The item is still passed to the base class after the grid is toggled, and its return
        // value is the one reported.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Opens the frozen records screen with the gold-weight query flag.
     */
    private View.OnClickListener mOnFreezeGoldWeightClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            FreezeActivity.startActivity(ShortGoldWaterActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_GOLD_WEIGHT);
        }
    };

    @Override
    public void requestData() {
        // Page requests always carry the current filter key.
        getDatas(mDefaultRuleKey);
    }

    private void getDatas(String operationTypeCode) {
        // The offset is the number of records already in the adapter; for example, with 20 loaded,
        // the next request starts at 20.
        WalletManager.getInstance().queryShortGoldHistory(this, getCurrentAdapterCount(), operationTypeCode, mQueryGoldFlowHistoryUiCallback);
    }

    @Override
    public void onListItemClick(ShortGoldWaterRecord data, int position) {
    }

    /**
     * Shared by page loads and filter changes; both go through processRequestResult in the base
     * class.
     */
    protected final ProgressDlgUiCallback<GbResponse<ShortGoldWater>> mQueryGoldFlowHistoryUiCallback =
            new ProgressDlgUiCallback<GbResponse<ShortGoldWater>>(this, false) {

                @Override
                protected void processResult(GbResponse<ShortGoldWater> result) {
                    processRequestResult(result);
                }
            };

    @Override
    protected List<ShortGoldWaterRecord> getDatasList(GbResponse result) {
        // The base hands over a raw GbResponse, so the parsed result is cast to ShortGoldWater
        // here.
        ShortGoldWater response = (ShortGoldWater)result.getParsedResult();
        return response.getRecords();
    }

    @Override
    protected void initOtherView(GbResponse result) {
        ShortGoldWater response = (ShortGoldWater)result.getParsedResult();
        if (response == null){
            return;
        }
        // The frozen-gold link appears only when both the frozen weight and the frozen count are
        // positive; for example, weight 0 with count 3 keeps it hidden.
        if (response.getFreezeGoldWeight() > 0 && response.getFreezeNumber() > 0){
            mTvFreezeGoldWeight.setVisibility(View.VISIBLE);
            // The text is formatted with the frozen record count, with Locale.CHINA fixed for %d.
            mTvFreezeGoldWeight.setText(String.format(Locale.CHINA, "您有%d笔被冻结的黄金，查看冻结详情", response.getFreezeNumber()));
        }else{
            mTvFreezeGoldWeight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel takes the back key first, so one press closes the grid and a second
        // press leaves the screen.
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else {
            // After a gold purchase, back opens MainActivity; this activity is not finished here.
            if (curType == START_TYPE_BUY_GOLD) {
                Intent startMainActivityIntent = new Intent(this,
                        MainActivity.class);
                startActivity(startMainActivityIntent);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "page_gold";
    }

    @Override
    protected String getEmptyTip() {
        // Returned to the base class as the empty-list tip; the text refers to a three-month
        // window.
        return "近3个月暂无交易记录，查看更多记录，请使用电脑访问www.company.example";
    }
    @Override
    protected String getFooterFullStateTips() {
        // Returned to the base class as the tip for when no more records can be loaded.
        return "查看更多记录，请使用电脑访问www.company.example";
    }
}
