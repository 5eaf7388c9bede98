/*
 * Shows a profit history for one deposit type as a list of dated rows under a total figure. The
 * launch intent carries the profit type by enum name, the deposit type and an optional deposit
 * name. loadData reads them, and makeQuery picks the title and query length for the type, starts
 * the WalletManager query and keeps the job so it can be cancelled. mUiCallback writes the total,
 * as a percentage or an RMB amount, and hands the rows to ProfitListAdapter, which finds the
 * largest profit and passes it to every row. A type change cancels the running job and queries
 * again; onDestroy cancels it and notifies the callback.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.history.ProfitHistory;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.profit.ActionBarProfit;
import com.galsalor.gbankerandroid.ui.view.profit.ProfitListItem;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

public class ProfitDetailActivity extends BaseActivity {

    public static final String BUNDLE_KEY_PROFIT_TYPE = "profitType";
    public static final String BUNDLE_KEY_DEPOSIT_TYPE = "depositType";
    public static final String BUNDLE_KEY_DEPOSIT_NAME = "depositName";

    /**
     * Kept when the intent has no type name or an unknown one.
     */
    private ProfitType mCurrentType = ProfitType.ACCUMULATED_PROFIT;
    /**
     * Replaced in loadData whenever an intent exists; a missing extra then gives 0.
     */
    private int mCurrentDepositType = -1;

    @InjectView(R.id.pda_listview)
    ListView mListView;
    @InjectView(R.id.pda_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.listview_empty)
    AppCompatTextView mListViewEmpty;
    @InjectView(R.id.pda_num_tv)
    TextView mTvNum;

    private ProfitListAdapter mAdapter;
    private String depositName;

    /**
     * Handle of the query in flight; it is cancelled on a type change and in onDestroy.
     */
    private ConcurrentManager.IJob mCurrentJob;

    public static void startActivity(Context context, ProfitType profitType, int depositType, String depositName) {
        Intent intent = new Intent(context, ProfitDetailActivity.class);
        // The type travels as its enum name and is turned back with valueOf in loadData.
        intent.putExtra(BUNDLE_KEY_PROFIT_TYPE, profitType.name());
        intent.putExtra(BUNDLE_KEY_DEPOSIT_TYPE, depositType);
        intent.putExtra(BUNDLE_KEY_DEPOSIT_NAME, depositName);
        context.startActivity(intent);
    }

    private final ProgressDlgUiCallback<GbResponse<ProfitHistoryWrapper>> mUiCallback = new ProgressDlgUiCallback<GbResponse<ProfitHistoryWrapper>>(this) {
        @Override
        protected void processResult(GbResponse<ProfitHistoryWrapper> response) {
            // The empty view is attached only when a reply arrives, so the empty text is not shown
            // before the first result.
            mListView.setEmptyView(mListViewEmpty);
            if (response != null) {
                if (response.isSucc()) {
                    ProfitHistoryWrapper wrapper = response.getParsedResult();
                    if (wrapper != null) {
                        // For the ratio type the total is narrowed to int before percent
                        // formatting; the other types format it as RMB.
                        if (mCurrentType == ProfitType.HISTORY_PROFIT_RATIO ) {
                            mTvNum.setText(StringHelper.toPercent((int)wrapper.getTotalInterest()));
                        } else {
                            mTvNum.setText(StringHelper.toRmb(wrapper.getTotalInterest(),false));
                        }
                        // An empty history array leaves the current rows in place.
                        if (wrapper.getHistories().length > 0) mAdapter.setProfitHistories(wrapper.getHistories());
                    }
                } else {
                    // A failed reply is shown as a toast built from the response, and a null
                    // response is treated as no network.
                    ToastHelper.showToast(ProfitDetailActivity.this, response);
                }
            } else {
                ToastHelper.showToast(ProfitDetailActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.pda_listview);
        mTvTitle = (TextView) findViewById(R.id.pda_title_tv);
        mTvNum = (TextView) findViewById(R.id.pda_num_tv);
        mAdapter = new ProfitListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
    }

    @Override
    public void initData() {
        // loadData must run first because it sets depositName, which the title below reads.
        loadData();
        // Without a deposit name, the title falls back to the accumulated-profit label.
        if (!TextUtils.isEmpty(depositName)) {
            mTvTitle.setText(String.format(Locale.CHINA, "%s (元)", depositName));
        } else {
            mTvTitle.setText(String.format(Locale.CHINA, "%s (元)", getString(R.string.pda_accumulate_profit_un)));
        }
    }

    private void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            String typeName = intent.getStringExtra(BUNDLE_KEY_PROFIT_TYPE);
            if (typeName != null) {
                try {
                    // An unknown name throws, and the exception is swallowed, so the previous type
                    // stays.
                    mCurrentType = ProfitType.valueOf(typeName);
                } catch (Exception ex) {

                }
            }
            depositName = intent.getStringExtra(BUNDLE_KEY_DEPOSIT_NAME);
            mCurrentDepositType =intent.getIntExtra(BUNDLE_KEY_DEPOSIT_TYPE,0);
        }
        makeQuery();
    }

    @Override
    protected void onDestroy() {
        if (mCurrentJob != null) {
            mCurrentJob.cancelJob();
            mCurrentJob = null;
        }
        // Cancels the job first, then tells the callback its context is going away, before the
        // base teardown.
        mUiCallback.onContextDestory();
        super.onDestroy();
    }


    private class ProfitListAdapter extends BaseAdapter {

        private ProfitHistory[] mProfitHistories;
        /**
         * Largest profit of the current rows; it stays Long.MIN_VALUE until the first non-empty
         * array arrives.
         */
        private long mMaxProfit = Long.MIN_VALUE;

        public void setProfitHistories(final ProfitHistory[] profitHistories) {
            // Linear scan for the maximum; for example, profits 3, 8 and 5 give 8.
            if (profitHistories.length > 0) {
                mMaxProfit = profitHistories[0].getProfit();
                for (int i = 1; i < profitHistories.length ; i ++) {
                    final ProfitHistory tmpHistory = profitHistories[i];
                    if (tmpHistory.getProfit() > mMaxProfit) {
                        mMaxProfit = tmpHistory.getProfit();
                    }
                }
                mProfitHistories = profitHistories;
                notifyDataSetChanged();
            } else {
                // empty
                mProfitHistories = null;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mProfitHistories != null ? mProfitHistories.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProfitListItem profitListItem;
            if (convertView == null) {
                profitListItem = new ProfitListItem(ProfitDetailActivity.this);
            } else {
                profitListItem = (ProfitListItem) convertView;
            }
            // Recycled rows keep their earlier bar colour, so the colour is reset before the
            // highlight is applied again.
            profitListItem.resetBarColor();
            final ProfitHistory history = mProfitHistories[position];
            if (history.isHighLiht()) {
                profitListItem.highLightBarColor();
            }
            // Every row receives the same mMaxProfit alongside its own date and profit.
            profitListItem.setData(history.getDate(), history.getProfit(), mMaxProfit);
            return profitListItem;
        }
    }

    private final ActionBarProfit.IProfitTypeChangedListener mProfitChangedListener = new ActionBarProfit.IProfitTypeChangedListener() {
        @Override
        public void onProfitTypeChanged(ProfitType type) {
            mCurrentType = type;
            // cancel current job
            if (mCurrentJob != null) {
                // The old job is cancelled before makeQuery replaces mCurrentJob.
                mCurrentJob.cancelJob();
            }
            makeQuery();
        }
    };

    private void makeQuery() {
        // Accumulated, weekly and monthly pass 90, 7 and 31 to the query; the ratio type asks for
        // 90 days of the rate history.
        switch (mCurrentType) {
            case ACCUMULATED_PROFIT:
                setToolbarTitle(getString(R.string.pda_accumulate_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 90,mCurrentDepositType, mUiCallback);
                break;
            case WEEKLY_PROFIT:
                setToolbarTitle(getString(R.string.pda_weekly_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 7,mCurrentDepositType, mUiCallback);
                break;
            case MONTHLY_PROFIT:
                setToolbarTitle(getString(R.string.pda_monthly_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 31,mCurrentDepositType, mUiCallback);
                break;
            case HISTORY_PROFIT_RATIO:
                setToolbarTitle(getString(R.string.pda_history_profit_ratio_un));
                mCurrentJob = WalletManager.getInstance().queryRateHistory(this, 90, mUiCallback);
                break;
        }
    }

    public ProfitType getCurrentType() {
        return mCurrentType;
    }
}
