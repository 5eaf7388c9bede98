/*
 * Shows the total money interest as a single figure above a per-day money interest list drawn as
 * bars scaled to the list's largest value. getLayoutId, initView and initData override
 * BaseActivity hooks. initData starts two independent WalletManager queries, each with its own
 * ProgressDlgUiCallback. One callback writes the total into mTvNum, and the other gives the daily
 * list to the adapter, which finds the maximum and renders each row.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.DayInterest;
import com.galsalor.gbankerandroid.model.TotalInterest;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.profit.ProfitListItem;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

public class TotalMoneyInterestListActivity extends BaseActivity {

    @InjectView(R.id.pda_listview)
    ListView mListView;
    @InjectView(R.id.pda_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.listview_empty)
    AppCompatTextView mListViewEmpty;
    @InjectView(R.id.pda_num_tv)
    TextView mTvNum;

    private ProfitListAdapter mAdapter;


    /**
     * The Intent carries no extras because the screen loads everything it shows on its own.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TotalMoneyInterestListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_money_interest;
    }

    @Override
    public void initView() {

        // The adapter must be in place before the list query's callback runs, since processResult
        // calls mAdapter.setProfitHistories.
        mAdapter = new ProfitListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
    }

    @Override
    public void initData() {
        // The two queries do not depend on each other, so their callbacks may finish in either
        // order; each writes only its own view apart from the shared empty view.
        WalletManager.getInstance().queryTotalInterest(this, mQueryTotalInterestUiCallback);
        WalletManager.getInstance().queryTotalInterestList(this,
                1, 0, 90, false,
                mQueryTotalInterestListUiCallback);
    }

    private final ProgressDlgUiCallback<GbResponse<TotalInterest>> mQueryTotalInterestUiCallback
            = new ProgressDlgUiCallback<GbResponse<TotalInterest>>(this, false) {


        @Override
        protected void processResult(GbResponse<TotalInterest> gbResponse) {
            // Both callbacks attach the empty view, so whichever finishes first enables it; before
            // that, an empty list shows nothing.
            mListView.setEmptyView(mListViewEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    TotalInterest totalInterest = gbResponse.getParsedResult();
                    if (totalInterest != null) {
                        // The total is passed through StringHelper.toRmb with false before
                        // display, and a null result leaves the previous figure unchanged.
                        mTvNum.setText(StringHelper.toRmb(totalInterest.getTotalMoneyInterest(), false));
                    }
                } else {
                    ToastHelper.showToast(TotalMoneyInterestListActivity.this, gbResponse);
                }
            } else {
                // A null response is reported as having no network, while a failed response is
                // handed to ToastHelper.
                ToastHelper.showToast(TotalMoneyInterestListActivity.this, R.string.no_network);
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<List<DayInterest>>> mQueryTotalInterestListUiCallback
            = new ProgressDlgUiCallback<GbResponse<List<DayInterest>>>(this) {


        @Override
        protected void processResult(GbResponse<List<DayInterest>> gbResponse) {
            mListView.setEmptyView(mListViewEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<DayInterest> totalInterestList = gbResponse.getParsedResult();
                    // A successful response with a null list leaves the adapter's current rows in
                    // place.
                    if (totalInterestList != null) {
                        mAdapter.setProfitHistories(totalInterestList);
                    }
                } else {
                    ToastHelper.showToast(TotalMoneyInterestListActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(TotalMoneyInterestListActivity.this, R.string.no_network);
            }
        }

    };


    /**
     * Works like the interest list fragment's adapter but is fixed to money interest, with no type
     * switch.
     */
    private class ProfitListAdapter extends BaseAdapter {

        private long mMaxProfit = Long.MIN_VALUE;
        private List<DayInterest> totalInterestList;

        /**
         * The list must be non-null. Example with interests 3, -2, 7: the first element sets the
         * maximum to 3, -2 is not greater, and 7 raises it to 7. The list is stored by reference.
         */
        public void setProfitHistories(List<DayInterest> totalInterestList) {

            if (totalInterestList.size() > 0) {
                mMaxProfit = totalInterestList.get(0).getMoneyInterest();
                for (int i = 1; i < totalInterestList.size(); i++) {
                    DayInterest history = totalInterestList.get(i);
                    if (history.getMoneyInterest() > mMaxProfit) {
                        mMaxProfit = history.getMoneyInterest();
                    }
                }
                this.totalInterestList = totalInterestList;
                notifyDataSetChanged();
            } else {
                // An empty list is stored as null so getCount returns 0; mMaxProfit keeps its old
                // value, but no rows read it.
                this.totalInterestList = null;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return totalInterestList != null ? totalInterestList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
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
                profitListItem = new ProfitListItem(TotalMoneyInterestListActivity.this);
            } else {
                profitListItem = (ProfitListItem) convertView;
            }
            // Clearing the colour first keeps a recycled row from showing a highlight left over
            // from an earlier position.
            profitListItem.resetBarColor();
            DayInterest profitHistory = totalInterestList.get(position);
            if (profitHistory.isHighLiht()) {
                profitListItem.highLightBarColor();
            }
            // Every row receives the same list-wide maximum, so bar lengths are comparable across
            // rows.
            profitListItem.setData(profitHistory.getDate(), profitHistory.getMoneyInterest(), mMaxProfit);
            return profitListItem;
        }
    }

}
