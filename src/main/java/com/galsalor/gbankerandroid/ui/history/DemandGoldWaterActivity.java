/*
 * Lists the user's demand-gold transaction records in a pull-to-refresh list, with a filter grid
 * of transaction-type rules and a banner for frozen gold. initData loads the rule list into the
 * grid. Picking a rule stores its key in mDefaultRuleKey, clears the list and queries from offset
 * 0. requestData pages onward using the current row count as the offset. Every query reply is
 * passed to processRequestResult, and getDatasList and initOtherView override the hooks that pull
 * out records and update the frozen-gold banner. Tapping the banner opens the frozen-gold detail
 * screen.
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
import com.galsalor.gbankerandroid.adapter.DemandGoldWaterAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.model.history.DemandGoldWater;
import com.galsalor.gbankerandroid.model.history.DemandGoldWaterRecord;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

public class DemandGoldWaterActivity extends BasePullRefreshListActivity<DemandGoldWaterRecord> {

    private static final String KEY_BUNDLE_ARG_START_TYPE = "start_type";

    public static final int START_TYPE_BUY_GOLD = 11;
    public static final int START_TYPE_OTHER = 12;


    private TextView mTvFreezeGoldWeight;

    /**
     * Key of the chosen filter rule. It is sent with every query and passed to the rule adapter,
     * and it starts as "-1" until a rule is picked.
     */
    private String mDefaultRuleKey = "-1";

    /**
     * Full rule list from the server, kept so the grid can be refilled each time the filter opens;
     * null until the rule request returns.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;

    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.gridViewContainer)
    ViewGroup mVgGridViewContainer;

    private TransTypeRuleAdapter mTransTypeRuleAdapter;
    /**
     * Read from the intent. It defaults to START_TYPE_OTHER when the extra is absent and stays 0
     * if there is no bundle.
     */
    private int curType;

    public static void startActivity(Context context,int type ) {
        Intent demandGoldWaterIntent = new Intent(context,DemandGoldWaterActivity.class);
        demandGoldWaterIntent.putExtra(KEY_BUNDLE_ARG_START_TYPE,type);
        context.startActivity(demandGoldWaterIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_water;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            curType = bundle.getInt(KEY_BUNDLE_ARG_START_TYPE, START_TYPE_OTHER);
        }
    }


    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_goldweight_history;
    }

    @Override
    public NewBaseListAdapter<DemandGoldWaterRecord> getAdapter() {
        return new DemandGoldWaterAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The banner is looked up by id rather than injected, so it is checked for null before the
        // listener is set.
        mTvFreezeGoldWeight = (TextView) findViewById(R.id.gwh_tv_freeze_gold_weight);
        if (mTvFreezeGoldWeight != null) {
            mTvFreezeGoldWeight.setOnClickListener(mOnFreezeGoldWeightClickedListener);
        }
        // Tapping the container itself closes the filter and leaves the selected rule unchanged.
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
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // If no rule is found at the tapped position, nothing is queried, but the panel
                // still closes.
                TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(position);
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    // Clearing first means the new rule's results replace the old rows instead of
                    // being appended after them.
                    getListAdapter().clear();
                    WalletManager.getInstance().queryDemandGoldWater(DemandGoldWaterActivity.this
                            , 0, mDefaultRuleKey, mQueryGoldFlowHistoryUiCallback);
                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        WalletManager.getInstance().getTransTypeRuleList(this, TransType.WaterGoldTotal, mTransTypeRuleListUiCallback);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()){
            case R.id.action_filter:
                // Opening resyncs the grid to the key last applied and refills it from the cached
                // list. Closing only hides it, without changing the filter.
                if (mVgGridViewContainer.getVisibility() == View.GONE) {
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
        // The superclass still handles every item, including the filter, and its result is
        // reported to VdsAgent before being returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void requestData() {
        getDatas(mDefaultRuleKey);
    }

    /**
     * The offset is the number of rows already shown. For example, after 20 rows the next page is
     * requested from 20, under the same rule key.
     */
    private void getDatas(String ruleKey) {
        WalletManager.getInstance().queryDemandGoldWater(DemandGoldWaterActivity.this
                , getCurrentAdapterCount(), ruleKey, mQueryGoldFlowHistoryUiCallback);
    }

    @Override
    public void onListItemClick(DemandGoldWaterRecord DemandGoldWaterRecord, int j) {

    }

    @Override
    protected List<DemandGoldWaterRecord> getDatasList(GbResponse response) {
        // Records come from the parsed DemandGoldWater body of the reply.
        DemandGoldWater demandGoldWater = (DemandGoldWater) response.getParsedResult();
        return demandGoldWater.getRecords();
    }

    @Override
    protected void initOtherView(GbResponse response) {
        DemandGoldWater demandGoldWater = (DemandGoldWater) response.getParsedResult();
        if (demandGoldWater != null) {
            // For example, a freezeNum of 3 shows "您有3笔被冻结的黄金，查看冻结详情", and 0 hides the banner.
            // Locale.CHINA fixes how %d is formatted.
            long freezeNum = demandGoldWater.getFreezeNumber();
            if (freezeNum > 0) {
                mTvFreezeGoldWeight.setVisibility(View.VISIBLE);
                mTvFreezeGoldWeight.setText(String.format(Locale.CHINA, "您有%d笔被冻结的黄金，查看冻结详情", freezeNum));
            } else {
                mTvFreezeGoldWeight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "page_gold";
    }

    /**
     * Text shown when the list is empty, saying only the last three months are listed here.
     */
    @Override
    protected String getEmptyTip() {
        return "近3个月暂无交易记录，查看更多记录，请使用电脑访问www.goldsite.example";
    }

    @Override
    protected String getFooterFullStateTips() {
        return "查看更多记录，请使用电脑访问www.goldsite.example";
    }


    /**
     * Stores the rule list and fills the grid without clearing it first, which matches the single
     * request made from initData.
     */
    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>> mTransTypeRuleListUiCallback = new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {

        @Override
        protected void processResult(GbResponse<List<TransTypeRule>> response) {
            mAllTransTypeRuleList = response.getParsedResult();

            mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
        }

    };
    protected final ProgressDlgUiCallback<GbResponse<List<FreezeBean>>> mQueryFreezeHistoryUiCallback = new ProgressDlgUiCallback<GbResponse<List<FreezeBean>>>(this, false) {

        @Override
        protected void processResult(GbResponse<List<FreezeBean>> response) {
            if (response.isSucc()) {
                List<FreezeBean> freezeBeanList = response.getParsedResult();
                if( freezeBeanList != null && freezeBeanList.size() > 0 ) {
                    mTvFreezeGoldWeight.setVisibility(View.VISIBLE);
                    mTvFreezeGoldWeight.setText(String.format(Locale.CHINA, "您有%d笔被冻结的黄金，查看冻结详情", freezeBeanList.size()));
                } else {
                    mTvFreezeGoldWeight.setVisibility(View.GONE);
                }
            }
        }

    };

    /**
     * Opens the freeze screen with the gold-weight query flag, so it lists frozen gold.
     */
    private View.OnClickListener mOnFreezeGoldWeightClickedListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            FreezeActivity.startActivity(DemandGoldWaterActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_GOLD_WEIGHT);
        }
    };
    /**
     * Every gold-flow reply, whether from a filter change or from paging, goes through the base
     * class's processRequestResult.
     */
    protected final ProgressDlgUiCallback<GbResponse<DemandGoldWater>> mQueryGoldFlowHistoryUiCallback = new ProgressDlgUiCallback<GbResponse<DemandGoldWater>>(this, false) {

        @Override
        protected void processResult(GbResponse<DemandGoldWater> response) {
            processRequestResult(response);
        }
    };

}
