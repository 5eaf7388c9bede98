/*
 * Shows a pull-to-refresh list of gold flow records, with a grid panel that filters them by
 * transaction rule. Only one filter exists here: the string key chosen in the grid
 * (mDefaultRuleKey). The rule list is always fetched in initData, and the panel opens only once
 * that list has arrived. Paging passes the current adapter count as the offset. A grid choice
 * clears the list and queries again from 0. Both kinds of query return through
 * mQueryGoldFlowHistoryUiCallback to the base class's processRequestResult.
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
import com.galsalor.gbankerandroid.adapter.GoldWaterAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.GoldWater;
import com.galsalor.gbankerandroid.model.history.GoldWaterRecord;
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
 * 黄金流水记录
 */
public class GoldWaterActivity extends BasePullRefreshListActivity<GoldWaterRecord> {
    /**
     * Intent extra key for the start type. The start-type values here are 11 and 12, not the
     * finance screen's 1 and 2.
     */
    private static final String KEY_BUNDLE_ARG_START_TYPE = "start_type";
    /**
     * 开始类型 买金跳转
     */
    public static final int START_TYPE_BUY_GOLD = 11;
    /**
     * 其他跳转
     */
    public static final int START_TYPE_OTHER = 12;
    /**
     * Start type from the intent, START_TYPE_OTHER when absent. Only onBackPressed reads it.
     */
    private int curType;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;

    /**
     * Key of the rule chosen in the grid, sent with every query. It starts as "-1" and takes the
     * chosen rule's key as it is, with no empty check.
     */
    private String mDefaultRuleKey = "-1";
    private TransTypeRuleAdapter mTransTypeRuleAdapter;

    /**
     * Rule list cached from the server for refilling the grid. While it is null, the filter action
     * only closes the panel.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;
    private TextView mTvFreezeGoldWeight;

    /**
     * The only launcher, so callers must always pass a start type.
     */
    public static void startActivity(final Context context, int type) {
        final Intent intent = new Intent(context, GoldWaterActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_START_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_water;
    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        if (null != data) {
            curType = data.getInt(KEY_BUNDLE_ARG_START_TYPE, START_TYPE_OTHER);
        }
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_goldweight_history;
    }

    @Override
    public NewBaseListAdapter<GoldWaterRecord> getAdapter() {
        return new GoldWaterAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The freeze banner is looked up at runtime and gets its listener only when the view
        // exists.
        mTvFreezeGoldWeight = (TextView) findViewById(R.id.gwh_tv_freeze_gold_weight);
        if (null != mTvFreezeGoldWeight) {
            mTvFreezeGoldWeight.setOnClickListener(mOnFreezeGoldWeightClickedListener);
        }
        // Tapping the area around the grid closes the panel and leaves the filter unchanged.
        mVgGridViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });

        mTransTypeRuleAdapter = new TransTypeRuleAdapter(this);
        mGridView.setAdapter(mTransTypeRuleAdapter);
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(i);
                if (null != filtrateRule) {
                    // Replaces the filter with this rule's key before the reload below.
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    // Clearing makes the reload start at offset 0, so results from the old filter
                    // are dropped rather than appended to.
                    getListAdapter().clear();
                    WalletManager.getInstance().queryGoldHistory(GoldWaterActivity.this, 0, mDefaultRuleKey, mQueryGoldFlowHistoryUiCallback);
                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Always fetched: unlike the finance screen, no caller-fixed type can hide the filter.
        WalletManager.getInstance().getTransTypeRuleList(this, TransType.WaterGoldTotal, mTransTypeRuleListUiCallback);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(final MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_filter:
                // The panel opens only while it is hidden and the rules have loaded. Otherwise the
                // press closes it, or leaves it hidden when the rules are not loaded yet.
                if (mVgGridViewContainer.getVisibility() == View.GONE && mAllTransTypeRuleList != null) {
                    mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
                    if (null != mAllTransTypeRuleList) {
                        mTransTypeRuleAdapter.clear();
                        mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                    }
                    mVgGridViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mVgGridViewContainer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // The base class still receives every item, including the filter action.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void requestData() {
        getDatas(mDefaultRuleKey);
    }

    private void getDatas(final String operationTypeCode) {
        // getCurrentAdapterCount is the offset. For example, with 15 records shown the next page
        // starts at 15.
        WalletManager.getInstance().queryGoldHistory(this, getCurrentAdapterCount(), operationTypeCode, mQueryGoldFlowHistoryUiCallback);
    }

    @Override
    protected List<GoldWaterRecord> getDatasList(final GbResponse gbResponse) {
        // Expects the parsed result to be a GoldWater; a null result would throw here.
        GoldWater goldWater = (GoldWater) gbResponse.getParsedResult();
        return goldWater.getRecords();
    }

    @Override
    protected void initOtherView(final GbResponse gbResponse) {
        GoldWater goldWater = (GoldWater) gbResponse.getParsedResult();
        if (null != goldWater) {
            // The banner needs both a positive frozen weight and a positive count. For example, a
            // weight of 0 hides it even when the count is 3. Only the count appears in the text.
            if (goldWater.getFreezeGoldWeight() > 0 && goldWater.getFreezeNumber() > 0) {
                mTvFreezeGoldWeight.setVisibility(View.VISIBLE);
                mTvFreezeGoldWeight.setText(String.format(Locale.CHINA,
                        "您有%d笔被冻结的黄金，查看冻结详情", goldWater.getFreezeNumber()));
            } else {
                mTvFreezeGoldWeight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onListItemClick(final GoldWaterRecord data, final int position) {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first, so only a further press leaves the screen.
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else if (curType == START_TYPE_BUY_GOLD) {
            Intent startMainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(startMainActivityIntent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getPageName() {
        return "page_gold";
    }

    @Override
    protected String getEmptyTip() {
        return "近3个月暂无交易记录，查看更多记录，请使用电脑访问www.goldsite.example";
    }

    @Override
    protected String getFooterFullStateTips() {
        return "查看更多记录，请使用电脑访问www.goldsite.example";
    }

    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>> mTransTypeRuleListUiCallback = new
            ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {
                @Override
                protected void processResult(final GbResponse<List<TransTypeRule>> gbResponse) {
                    // The list is cached for later openings of the panel and shown in the grid
                    // right away.
                    if (gbResponse == null) {
                        return;
                    }
                    mAllTransTypeRuleList = gbResponse.getParsedResult();
                    mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                }
            };

    private View.OnClickListener mOnFreezeGoldWeightClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            // Opens the freeze list with the flag for frozen gold weight; no filter value is
            // passed.
            FreezeActivity.startActivity(
                    GoldWaterActivity.this,
                    FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_GOLD_WEIGHT);
        }
    };

    protected final ProgressDlgUiCallback<GbResponse<GoldWater>> mQueryGoldFlowHistoryUiCallback = new
            ProgressDlgUiCallback<GbResponse<GoldWater>>(this, false) {
                @Override
                protected void processResult(final GbResponse<GoldWater> gbResponse) {
                    // Both paged loads and filter reloads return here.
                    processRequestResult(gbResponse);
                }
            };
}
