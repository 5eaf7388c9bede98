/*
 * Shows a pull-to-refresh list of finance flow records, with a grid panel that filters them by
 * transaction rule. Two filters travel with every history query: the int type taken from the
 * intent (mDefaultRuleKey) and the rule key picked in the grid (mDefaultOperType). When no type
 * came in the intent, the filter menu item is shown and the rule list is fetched for the grid.
 * Paging uses the current adapter count as the offset. A grid choice clears the list and queries
 * again from 0. Both kinds of query return through mQueryCashFlowHistoryUiCallback to the base
 * class's processRequestResult.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.FinanceWaterAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.FinanceWater;
import com.galsalor.gbankerandroid.model.history.FinanceWaterRecord;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.freeze.DemandFreezeActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

/**
 * 理财流水列表
 */
public class FinanceWaterActivity extends BasePullRefreshListActivity<FinanceWaterRecord> {
    /**
     * Intent extra key for the int passed to startActivity as earningsDetailType; getBundleData
     * reads it into mDefaultRuleKey.
     */
    private static final String FINANCE_TYPE = "finance_type";
    private static final String KEY_BUNDLE_ARG_START_TYPE = "start_type";
    /**
     * 开始类型 购买理财跳转
     */
    public static final int START_TYPE_BUY_FINICE = 1;
    /**
     * 其他跳转
     */
    public static final int START_TYPE_OTHER = 2;
    /**
     * Start type read from the intent, START_TYPE_OTHER when absent. Only onBackPressed reads it,
     * to decide whether back opens MainActivity.
     */
    private int curType;
    /**
     * Int type fixed by the caller, or -1 when none was given. -1 shows the filter menu item and
     * makes initData fetch the rule list. The value is sent with every history query and passed to
     * the freeze screen.
     */
    private int mDefaultRuleKey = -1;
    /**
     * Key of the rule chosen in the grid, sent with every query. It starts as "-1" and keeps its
     * previous value when a chosen rule has an empty key.
     */
    private String mDefaultOperType = "-1";
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;
    private TextView mTvFreezeMoney;
    private TransTypeRuleAdapter mTransTypeRuleAdapter;

    /**
     * Full rule list cached from the server so the grid can be refilled each time it opens. It
     * stays null until the rule request succeeds.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;
    private MenuItem mActionSelect;

    /**
     * Launcher that marks the start as START_TYPE_OTHER, so back behaves normally.
     */
    public static void startActivity(final Context context, final int earningsDetailType) {
        startActivity(context, earningsDetailType, START_TYPE_OTHER);
    }

    public static void startActivity(final Context context, final int earningsDetailType, int type) {
        final Intent intent = new Intent(context, FinanceWaterActivity.class);
        intent.putExtra(FINANCE_TYPE, earningsDetailType);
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
            mDefaultRuleKey = data.getInt(FINANCE_TYPE, -1);
            curType = data.getInt(KEY_BUNDLE_ARG_START_TYPE, START_TYPE_OTHER);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Expects the toolbar menu to be inflated before initView, and takes item 0 as the filter
        // action.
        mActionSelect = mToolbar.getMenu().getItem(0);
        // Hidden when the caller fixed a type, because no rule list is loaded in that case.
        mActionSelect.setVisible(-1 == mDefaultRuleKey);
        mTvFreezeMoney = (TextView) findViewById(R.id.cfh_tv_freeze_money);
        // The freeze banner is looked up at runtime and gets its listener only when the view
        // exists.
        if (null != mTvFreezeMoney) {
            mTvFreezeMoney.setOnClickListener(mOnFreezeMoneyClickedListener);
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
        // Marks the current choice in the grid, "-1" at first.
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultOperType);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(i);
                if (null != filtrateRule) {
                    String key = filtrateRule.getRuleKey();
                    // An empty key keeps the previous filter, but the list is still reloaded
                    // below.
                    if (!TextUtils.isEmpty(key)) {
                        mDefaultOperType = key;
                    }
                    // Clearing first makes the query below start at offset 0, so old pages are
                    // replaced rather than appended to.
                    getListAdapter().clear();
                    WalletManager.getInstance().queryFinanceHistroy(FinanceWaterActivity.this, mDefaultRuleKey, 0, mDefaultOperType,
                            mQueryCashFlowHistoryUiCallback);
                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public NewBaseListAdapter<FinanceWaterRecord> getAdapter() {
        return new FinanceWaterAdapter(this);
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_cashflow_history;
    }

    @Override
    public void requestData() {
        getDatas(mDefaultRuleKey);
    }

    private void getDatas(final int operationTypeCode) {
        // getCurrentAdapterCount is the offset. For example, with 20 records shown the next page
        // starts at 20; after a filter change it is 0 because the list was cleared.
        WalletManager.getInstance().queryFinanceHistroy(this, operationTypeCode, getCurrentAdapterCount(), mDefaultOperType,
                mQueryCashFlowHistoryUiCallback);
    }

    @Override
    public void initData() {
        super.initData();
        // Rules are fetched only when no fixed type came in the intent, matching the menu item's
        // visibility.
        if (mDefaultRuleKey == -1) {
            WalletManager.getInstance().getTransTypeRuleList(this, TransType.WaterFinance, mTransTypeRuleListUiCallback);
        }
    }

    @Override
    protected List<FinanceWaterRecord> getDatasList(final GbResponse gbResponse) {
        // Expects the parsed result to be a FinanceWater; a null result would throw here.
        FinanceWater financeWater = (FinanceWater) gbResponse.getParsedResult();
        return financeWater.getRecords();
    }

    @Override
    protected void initOtherView(final GbResponse gbResponse) {
        FinanceWater financeWater = (FinanceWater) gbResponse.getParsedResult();
        if (null != financeWater) {
            try {
                // The banner shows only for a positive count. For example, 2 produces
                // "您有2笔被冻结的资金，查看冻结详情"; zero hides it.
                if (financeWater.getFreezeNumber() > 0) {
                    mTvFreezeMoney.setVisibility(View.VISIBLE);
                    mTvFreezeMoney.setText(String.format(Locale.CHINA,
                            "您有%d笔被冻结的资金，查看冻结详情", financeWater.getFreezeNumber()));
                } else {
                    mTvFreezeMoney.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mTvFreezeMoney.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onListItemClick(final FinanceWaterRecord data, final int position) {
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
                // Opening refills the grid from the cached list and marks the current choice. If
                // rules have not loaded yet, the panel opens with whatever the adapter holds. A
                // second press closes it.
                if (mVgGridViewContainer.getVisibility() == View.GONE) {
                    mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultOperType);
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
    public void onBackPressed() {
        // Back closes an open filter panel first, so only a further press leaves the screen.
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else if (curType == START_TYPE_BUY_FINICE) {
            Intent startMainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(startMainActivityIntent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getPageName() {
        return "page_financeinfo";
    }

    @Override
    protected String getEmptyTip() {
        return "近3个月暂无交易记录，查看更多记录，请使用电脑访问www.goldsite.example";
    }

    @Override
    protected String getFooterFullStateTips() {
        return "查看更多记录，请使用电脑访问www.goldsite.example";
    }

    private View.OnClickListener mOnFreezeMoneyClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            // Passes the int type, which is -1 when the caller gave none.
            DemandFreezeActivity.startActivity(FinanceWaterActivity.this, mDefaultRuleKey);
        }
    };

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
    protected final ProgressDlgUiCallback<GbResponse<FinanceWater>> mQueryCashFlowHistoryUiCallback = new
            ProgressDlgUiCallback<GbResponse<FinanceWater>>(this, false) {
                @Override
                protected void processResult(final GbResponse<FinanceWater> gbResponse) {
                    // Both paged loads and filter reloads return here.
                    processRequestResult(gbResponse);

                }

            };
}
