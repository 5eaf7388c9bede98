/*
 * Lists the user's expired deposit-gold orders across all products, one page at a time. initData
 * asks for the first page at offset 0, and tapping the list's bottom control asks for the next
 * page at an offset equal to the rows already shown. Every page arrives in the same callback,
 * which appends it to the adapter and decides from its size whether more pages exist. mJob holds
 * the request in flight, and a new page request or leaving the screen cancels it.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositGoldQuery;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldHistoryAdapter;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

/**
 * 已到期（箱底金）: the expired deposit-gold orders of every fixed-term product, in pages loaded by
 * scrolling to the bottom.
 */
public class DepositGoldHistoryActivity extends BaseActivity {

    /**
     * DepositGoldManager.listDepositGold asks for pages of this size.
     */
    private static final int PAGE_SIZE = 15;

    @InjectView(R.id.deposit_gold_history_listview)
    DropDownListView mListView;

    @InjectView(R.id.deposit_gold_history_empty)
    TextView mTvEmpty;

    private DepositGoldHistoryAdapter mListAdapter;

    /**
     * The one request in flight; each page request replaces it.
     */
    private ConcurrentManager.IJob mJob;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_gold_history;
    }

    @Override
    protected String getToolbarTitle() {
        return "已到期";
    }

    @Override
    public void initView() {
        mListAdapter = new DepositGoldHistoryAdapter(this);
        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void initData() {
        // First page: offset 0, every product, history status.
        mJob = DepositGoldManager.getInstance().listDepositGold(this, 0,
                ListDepositGoldQuery.DEPOSIT_TYPE_ALL_DEPOSIT_GOLD, ListDepositGoldQuery.STATUS_HISTORY,
                mDepositGoldHistoryCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            mJob.cancelJob();
        }
        // After cancelling the job, the callback is also told that its context is gone.
        mDepositGoldHistoryCallback.onContextDestory();
    }

    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isHasMore is what the callback set from the last page's size. Example: after two
            // full pages the adapter holds 30 rows, so the next request starts at offset 30.
            if (mListView.isHasMore()) {
                if (mJob != null) {
                    // Cancels a page still loading, so an earlier request for the same offset does
                    // not also append its rows.
                    mJob.cancelJob();
                }
                // The offset is the number of rows loaded so far.
                mJob = DepositGoldManager.getInstance().listDepositGold(DepositGoldHistoryActivity.this,
                        mListAdapter.getCount(), ListDepositGoldQuery.DEPOSIT_TYPE_ALL_DEPOSIT_GOLD,
                        ListDepositGoldQuery.STATUS_HISTORY, mDepositGoldHistoryCallback);
            } else {
                ToastHelper.showToast(DepositGoldHistoryActivity.this, "已经到底了");
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse<List<DepositGold>>> mDepositGoldHistoryCallback =
            new ProgressDlgUiCallback<GbResponse<List<DepositGold>>>(this) {
        @Override
        protected void processResult(GbResponse<List<DepositGold>> gbResponse) {
            // Attached on the first result so the empty text does not show during the first load.
            mListView.setEmptyView(mTvEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<DepositGold> depositGolds = gbResponse.getParsedResult();
                    if (depositGolds != null) {
                        // Rows accumulate across pages, which keeps the offset equal to the row
                        // count. A page of 15 keeps paging on, while a page of 9 turns it off, so
                        // the next bottom tap only shows 已经到底了.
                        mListAdapter.addHistories(depositGolds.toArray(new DepositGold[depositGolds.size()]));
                        // a page shorter than PAGE_SIZE entries is the last one
                        mListView.setHasMore(depositGolds.size() >= PAGE_SIZE);
                    }
                } else {
                    // A failed page leaves hasMore unchanged, so tapping the bottom again retries
                    // the same offset.
                    ToastHelper.showToast(DepositGoldHistoryActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(DepositGoldHistoryActivity.this, R.string.no_network);
            }
        }
    };
}
