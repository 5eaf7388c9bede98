/*
 * Shows a profit breakdown screen: a list of dated profit entries with a total, plus demand,
 * deposit and experience-account interest figures. initData, and a retry click on the tip layout,
 * fire three WalletManager requests: gold totals, experience-gold interest, and the profit history
 * that makeQuery picks by mCurrentType. Each request reports to its own ProgressDlgUiCallback,
 * which fills the injected views. Only a successful gold query hides the tip layout and reveals
 * the root view. Profit rows go through ProfitListAdapter, which passes each row the largest
 * profit in the set.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyExpeGoldInfo;
import com.galsalor.gbankerandroid.model.MyGoldInfo;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.history.ProfitHistory;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ui.view.profit.ProfitListItem;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ProfitDetailNewActivity extends BaseActivity {

    /**
     * startActivity writes its intent extras under these keys, and getBundleData reads the same
     * keys from the saved-state bundle; the profit type is stored by enum name.
     */
    public static final String BUNDLE_KEY_PROFIT_TYPE = "profitType";
    public static final String BUNDLE_KEY_DEPOSIT_TYPE = "depositType";
    public static final String BUNDLE_KEY_DEPOSIT_NAME = "depositName";

    @InjectView(R.id.pda_listview)
    ListView mListView;

    @InjectView(R.id.listview_empty)
    ImageView mListViewEmpty;

    @InjectView(R.id.pda_num_tv)
    TextView mTvNum;

    @InjectView(R.id.pda_tv_expe_account)
    TextView mTvExpeAccount;

    @InjectView(R.id.pda_tv_deman_gold)
    TextView mTvDemanGold;

    @InjectView(R.id.pda_tv_deposit_gold)
    TextView mTvDepositGold;

    @InjectView(R.id.pda_v_expe_account_line)
    View mVexpeAccountLine;

    @InjectView(R.id.pda_ll_expe_account_container)
    LinearLayout mLlExpeAccountContainer;

    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    @InjectView(R.id.rootView)
    ViewGroup mVgRootView;

    /**
     * Stays ACCUMULATED_PROFIT when no saved state is given, the stored name is missing, or
     * valueOf rejects it.
     */
    private ProfitType mCurrentType = ProfitType.ACCUMULATED_PROFIT;
    private String depositName;
    private int mCurrentDepositType;
    /**
     * mJob holds the gold-totals request and mCurrentJob the profit-history request, so onDestroy
     * can cancel both; the experience-gold request is not kept.
     */
    private ConcurrentManager.IJob mJob;
    private ConcurrentManager.IJob mCurrentJob;
    private ProfitListAdapter mAdapter;

    /**
     * On success the experience amount is always written. Its divider and container are made
     * visible only when the interest is above zero, so a zero balance leaves that row as the
     * layout set it. A failed response puts the tip layout into its error state with the server
     * message.
     */
    private ProgressDlgUiCallback<GbResponse<MyExpeGoldInfo>> mQueryMyExpeGoldCallbackUICallback = new ProgressDlgUiCallback<GbResponse<MyExpeGoldInfo>>(this, false) {
        @Override
        protected void processResult(GbResponse<MyExpeGoldInfo> v) {
            if (v.isSucc()) {
                MyExpeGoldInfo myExpeGoldInfo = v.getParsedResult();
                mTvExpeAccount.setText(StringHelper.toRmb(myExpeGoldInfo.getExpeInterest(), false));
                if (myExpeGoldInfo.getExpeInterest() > 0) {
                    mVexpeAccountLine.setVisibility(View.VISIBLE);
                    mLlExpeAccountContainer.setVisibility(View.VISIBLE);
                }
            } else {
                mTipInfo.setLoadError(v.getMsg());
            }
        }
    };

    /**
     * On success with a non-null payload, fills the demand and deposit interest texts, hides the
     * tip layout and shows the root view. This is the only place in this class that reveals the
     * page content. A failed response switches the tip layout to its error message instead.
     */
    private ProgressDlgUiCallback<GbResponse<MyGoldInfo>> mQueryMyGoldCallbackUICallback = new ProgressDlgUiCallback<GbResponse<MyGoldInfo>>(this, false) {
        @Override
        protected void processResult(GbResponse<MyGoldInfo> v) {
            if (v.isSucc()) {
                MyGoldInfo myGoldInfo = v.getParsedResult();
                if (null != myGoldInfo) {
                    mTvDemanGold.setText(StringHelper.toRmb(myGoldInfo.getDemandTotalMoneyInterest(), false));
                    mTvDepositGold.setText(StringHelper.toRmb(myGoldInfo.getDepositTotalMoneyInterest(), false));
                    mTipInfo.setHiden();
                    mVgRootView.setVisibility(View.VISIBLE);
                }
            } else {
                mTipInfo.setLoadError(v.getMsg());
            }
        }
    };

    /**
     * Puts the profit type by name, the deposit type and the deposit name into the intent extras,
     * then starts this activity from context; type must be non-null because name() is called on
     * it.
     */
    public static void startActivity(Context context, ProfitType type, int depositType, String depositName) {
        Intent intent = new Intent(context, ProfitDetailNewActivity.class);
        intent.putExtra(BUNDLE_KEY_PROFIT_TYPE, type.name());
        intent.putExtra(BUNDLE_KEY_DEPOSIT_TYPE, depositType);
        intent.putExtra(BUNDLE_KEY_DEPOSIT_NAME, depositName);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_detail_new;
    }

    @Override
    public void initView() {
        // The adapter starts with a count of 0 and is filled later by mUiCallback.
        mAdapter = new ProfitListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        mTipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the tip layout acts as a retry: without a network only a toast is shown,
                // otherwise the tip goes back to loading and the same three requests as in
                // initData are issued again.
                if (!NetworkHelper.networkAvailable(ProfitDetailNewActivity.this)) {
                    ProfitDetailNewActivity.this.showToastShort(R.string.no_network);
                } else {
                    mTipInfo.setLoading();
                    mJob = WalletManager.getInstance().queryMyGold(ProfitDetailNewActivity.this, mQueryMyGoldCallbackUICallback);
                    WalletManager.getInstance().queryMyExpeGoldInfo(ProfitDetailNewActivity.this, mQueryMyExpeGoldCallbackUICallback);
                    makeQuery();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "page_interest";
    }


    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // Only the savedInstanceState bundle is read here; a null bundle keeps the field defaults
        // (accumulated type, null name, deposit type 0). An unknown type name makes valueOf throw,
        // which is caught and printed, so the default type survives.
        if (null != savedInstanceState) {
            String type = savedInstanceState.getString(BUNDLE_KEY_PROFIT_TYPE);
            if (type != null) {
                try {
                    mCurrentType = ProfitType.valueOf(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            depositName = savedInstanceState.getString(BUNDLE_KEY_DEPOSIT_NAME);
            mCurrentDepositType = savedInstanceState.getInt(BUNDLE_KEY_DEPOSIT_TYPE, 0);
        }
    }

    @Override
    public void initData() {
        // With no network the tip layout shows an error at once and no request is made; the click
        // listener from initView then offers the retry.
        if (!NetworkHelper.networkAvailable(ProfitDetailNewActivity.this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mTipInfo.setLoading();
            mJob = WalletManager.getInstance().queryMyGold(ProfitDetailNewActivity.this, mQueryMyGoldCallbackUICallback);
            WalletManager.getInstance().queryMyExpeGoldInfo(ProfitDetailNewActivity.this, mQueryMyExpeGoldCallbackUICallback);
            makeQuery();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending history and gold jobs are cancelled, and their callbacks are detached, so no
        // result touches views after the activity is gone. The experience-gold request cannot be
        // cancelled, but its callback is detached here.
        if (null != mCurrentJob) {
            mCurrentJob.cancelJob();
            mCurrentJob = null;
        }

        if (null != mJob) {
            mJob.cancelJob();
            mJob = null;
        }

        mUiCallback.onContextDestory();
        mQueryMyGoldCallbackUICallback.onContextDestory();
        mQueryMyExpeGoldCallbackUICallback.onContextDestory();
    }

    /**
     * Picks the toolbar title and the numeric argument passed to queryProfitHistory by type: 90
     * for accumulated, 7 for weekly, 31 for monthly, each with the current deposit type. Any other
     * type, such as HISTORY_PROFIT_RATIO, matches no case, so no history request starts,
     * mCurrentJob keeps its old value and no title is set here.
     */
    private void makeQuery() {
        switch (mCurrentType) {
            case ACCUMULATED_PROFIT:
                setToolbarTitle(getString(R.string.pda_accumulate_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 90, mCurrentDepositType, mUiCallback);
                break;
            case WEEKLY_PROFIT:
                setToolbarTitle(getString(R.string.pda_weekly_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 7, mCurrentDepositType, mUiCallback);
                break;
            case MONTHLY_PROFIT:
                setToolbarTitle(getString(R.string.pda_monthly_profit_un));
                mCurrentJob = WalletManager.getInstance().queryProfitHistory(this, mCurrentType, 31, mCurrentDepositType, mUiCallback);
                break;
        }
    }

    private final
    ProgressDlgUiCallback<GbResponse<ProfitHistoryWrapper>>
            mUiCallback = new ProgressDlgUiCallback<GbResponse<ProfitHistoryWrapper>>(this, false) {
        @Override
        protected void processResult(GbResponse<ProfitHistoryWrapper> v) {
            // The empty view is set on every result, so the list shows mListViewEmpty whenever the
            // adapter count is 0, including after a failure.
            mListView.setEmptyView(mListViewEmpty);
            // A null response is treated as a lost connection and shows the no-network toast; an
            // unsuccessful response is passed to ToastHelper as it is.
            if (v != null) {
                if (v.isSucc()) {
                    ProfitHistoryWrapper data = v.getParsedResult();
                    if (data != null) {
                        // For the ratio type the total is cast to int before toPercent formats it;
                        // every other type formats it as money with toRmb.
                        if (mCurrentType == ProfitType.HISTORY_PROFIT_RATIO) {
                            mTvNum.setText(StringHelper.toPercent((int) data.getTotalInterest()));
                        } else {
                            mTvNum.setText(StringHelper.toRmb(data.getTotalInterest(), false));
                        }
                        // An empty history array is not passed on, so rows from an earlier result
                        // stay in the list.
                        if (data.getHistories().length > 0) {
                            mAdapter.setProfitHistories(data.getHistories());
                        }

                    }
                } else {
                    ToastHelper.showToast(ProfitDetailNewActivity.this, v);
                }
            } else {
                ToastHelper.showToast(ProfitDetailNewActivity.this, R.string.no_network);
            }
        }
    };

    public ProfitType getCurrentType() {
        return mCurrentType;
    }

    /**
     * Read-only adapter over a ProfitHistory array. Rows are addressed only by position, since
     * getItem returns null and getItemId returns 0.
     */
    private class ProfitListAdapter extends BaseAdapter {

        private ProfitHistory[] mProfitHistories;
        /**
         * Largest profit in the current array, passed to every row as a shared reference value; it
         * is Long.MIN_VALUE until data first arrives.
         */
        private long mMaxProfit = Long.MIN_VALUE;

        public ProfitListAdapter() {

        }

        /**
         * Finds the maximum by a linear scan from the first entry, then keeps the array and
         * notifies the list. For example, profits 3, 9, 5 give mMaxProfit 9. An empty array clears
         * the rows instead and leaves mMaxProfit unchanged.
         */
        public void setProfitHistories(ProfitHistory[] histories) {
            if (histories.length > 0) {
                mMaxProfit = histories[0].getProfit();
                for (int i = 1; i < histories.length; i++) {
                    ProfitHistory history = histories[i];
                    if (history.getProfit() > mMaxProfit) {
                        mMaxProfit = history.getProfit();
                    }
                }

                mProfitHistories = histories;
                notifyDataSetChanged();
            } else {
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
            // Rows are ProfitListItem instances reused through convertView. The bar colour is
            // reset first because a recycled row may still carry the highlight of the entry it
            // showed before.
            if (convertView == null) {
                profitListItem = new ProfitListItem(ProfitDetailNewActivity.this);
            } else {
                profitListItem = (ProfitListItem) convertView;
            }
            profitListItem.resetBarColor();

            ProfitHistory profitHistory = mProfitHistories[position];
            //高亮条显示
            if (profitHistory.isHighLiht()) {
                profitListItem.highLightBarColor();
            }
            // Each row receives its date and profit together with the list-wide maximum from
            // setProfitHistories.
            profitListItem.setData(profitHistory.getDate(), profitHistory.getProfit(), mMaxProfit);

            return profitListItem;
        }
    }

}
