/*
 * Shows a paged, pull-to-refresh list of cash flow records that can be narrowed by a transaction
 * type rule picked from a grid panel. initData fetches the rule list once into
 * mAllTransTypeRuleList. requestData and grid item clicks both query the history through
 * WalletManager with the current rule key, and every reply goes through one callback into the base
 * class's processRequestResult. mDefaultRuleKey is the shared filter state: every paging request
 * reads it, and only a grid pick rewrites it. The filter panel and back handling both depend on
 * the container's visibility.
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
import com.galsalor.gbankerandroid.adapter.MoneyWaterAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.MoneyWater;
import com.galsalor.gbankerandroid.model.history.MoneyWaterRecord;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;
import java.util.Locale;

/**
 * 资金流水界面
 */
public class MoneyWaterActivity extends BasePullRefreshListActivity<MoneyWaterRecord> {
    /**
     * Start-type values read by getBundleData; only START_TYPE_OTHER changes behaviour, in
     * onBackPressed.
     */
    public static final int START_TYPE_DEFAUT = 11;
    public static final int START_TYPE_OTHER = 12;
    private static final String KEY_BUNDLE_ARG_START_TYPE = "start_type";
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;
    private TextView mTvFreezeMoney;
    private TransTypeRuleAdapter mTransTypeRuleAdapter;
    /**
     * Rule key sent with every history query and marked as selected in the grid; it stays "-1"
     * until a grid item is picked.
     */
    private String mDefaultRuleKey = "-1";
    /**
     * Full rule list from the first rule reply; it stays null until that reply arrives, and while
     * null the filter menu can only hide the panel.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;
    /**
     * Stays 0 when the launch intent has no extras, which matches neither start type, so back
     * handling falls through to the default.
     */
    private int curType;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MoneyWaterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing START_TYPE_OTHER makes the back key open MainActivity instead of leaving through the
     * default path.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MoneyWaterActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_START_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_water;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        super.getBundleData(extras);
        if (extras != null) {
            // A missing key inside non-null extras falls back to START_TYPE_DEFAUT.
            curType = extras.getInt(KEY_BUNDLE_ARG_START_TYPE, START_TYPE_DEFAUT);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvFreezeMoney = (TextView) findViewById(R.id.cfh_tv_freeze_money);
        // The freeze notice is looked up by id rather than injected, and findViewById gives null
        // if the view is absent, so the listener is attached only when it exists.
        if (mTvFreezeMoney != null) {
            mTvFreezeMoney.setOnClickListener(mOnFreezeMoneyClickedListener);
        }
        // Tapping the container itself closes the panel without changing the filter.
        mVgGridViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
        mTransTypeRuleAdapter = new TransTypeRuleAdapter(this);
        mGridView.setAdapter(mTransTypeRuleAdapter);
        // Marks the initial key as selected before any rules have arrived.
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(position);
                // A new rule restarts paging: the list is cleared and the query starts at offset 0
                // rather than the current row count, so rows from the previous rule are not kept.
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    getListAdapter().clear();
                    WalletManager.getInstance().queryMoneyFlowHistroy(MoneyWaterActivity.this, 0,
                            mDefaultRuleKey, mQueryCashFlowHistoryUiCallback);
                }
                // The panel closes whether or not a rule was found at that position.
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        WalletManager.getInstance().getTransTypeRuleList(MoneyWaterActivity.this, TransType.WaterMoney,
                mTransTypeRuleListUiCallback);
    }

    @Override
    public NewBaseListAdapter<MoneyWaterRecord> getAdapter() {
        return new MoneyWaterAdapter(this);
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_cashflow_history;
    }

    @Override
    public void requestData() {
        // Paging and refresh requests reuse whatever rule was last picked.
        getDatas(mDefaultRuleKey);
    }

    private void getDatas(String operationTypeCode) {
        // The offset is the number of rows already in the adapter; for example, with 40 rows shown
        // the next request starts at 40.
        WalletManager.getInstance().queryMoneyFlowHistroy(this, getCurrentAdapterCount(), operationTypeCode, mQueryCashFlowHistoryUiCallback);
    }

    @Override
    protected List<MoneyWaterRecord> getDatasList(GbResponse gbResponse) {
        // Only the record list goes to the base list; the freeze totals from the same reply are
        // read in initOtherView.
        MoneyWater moneyWater = (MoneyWater) gbResponse.getParsedResult();
        return moneyWater.getRecords();
    }

    @Override
    protected void initOtherView(GbResponse gbResponse) {
        MoneyWater moneyWater = (MoneyWater) gbResponse.getParsedResult();
        if (moneyWater != null) {
            // The notice needs both a positive frozen amount and a positive count; for example, an
            // amount of 500 with a count of 0 hides it.
            if (moneyWater.getFreezeMoney() > 0 && moneyWater.getFreezeNumber() > 0) {
                mTvFreezeMoney.setVisibility(View.VISIBLE);
                mTvFreezeMoney.setText(String.format(Locale.CHINA, "您有%d笔被冻结的资金，查看冻结详情", moneyWater.getFreezeNumber()));
            } else {
                mTvFreezeMoney.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onListItemClick(MoneyWaterRecord data, int index) {
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Opening requires the panel to be hidden and the rule list to be loaded; in every
                // other case the same menu item hides the panel.
                if (mVgGridViewContainer.getVisibility() == View.GONE && mAllTransTypeRuleList != null) {
                    // Each opening reselects the current key and refills the grid from the cached
                    // list, so the grid shows the rule in effect.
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
            default:
                break;
        }
        // The base result is returned for every item, including the filter action.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 冻结资金流水界面
     */
    private View.OnClickListener mOnFreezeMoneyClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the frozen-funds history limited to money entries.
            FreezeActivity.startActivity(MoneyWaterActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_MONEY);
        }
    };

    /**
     * 获取交易类型筛选规则的回调
     */
    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>> mTransTypeRuleListUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {

                @Override
                protected void processResult(GbResponse<List<TransTypeRule>> gbResponse) {
                    // The list is cached for later panel openings and is also added to the grid
                    // right away.
                    if (gbResponse == null) {
                        return;
                    }
                    mAllTransTypeRuleList = gbResponse.getParsedResult();
                    mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                }
            };
    /**
     * Shared by paging requests and rule changes; the result handling itself happens in the base
     * class.
     */
    protected final ProgressDlgUiCallback<GbResponse<MoneyWater>> mQueryCashFlowHistoryUiCallback = new ProgressDlgUiCallback<GbResponse<MoneyWater>>(this, false) {
        @Override
        protected void processResult(GbResponse<MoneyWater> gbResponse) {
            processRequestResult(gbResponse);
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; only when the panel is hidden does it leave the
        // screen.
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else {
            if (curType == START_TYPE_OTHER) {
                // For START_TYPE_OTHER, MainActivity is started and this activity is not finished
                // here.
                Intent startMainActivityIntent = new Intent(this, MainActivity.class);
                startActivity(startMainActivityIntent);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "page_moneyinfo";
    }

    @Override
    protected String getEmptyTip() {
        return "近3个月暂无交易记录，查看更多记录，请使用电脑访问www.gold-portal.example";
    }

    @Override
    protected String getFooterFullStateTips() {
        return "查看更多记录，请使用电脑访问www.gold-portal.example";
    }
}
