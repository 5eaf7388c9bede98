/*
 * Shows a paged withdrawal history fetched through WithdrawManager. onCreate asks for the first
 * page with 0, and each click on the list's bottom control asks for the next page. Here the query
 * argument is a page index derived from the loaded row count, not a row offset. One
 * progress-dialog callback appends each page to the adapter and sets the has-more flag from the
 * page size. onDestroy cancels the job held in mJob.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.withdraw.WithdrawManager;
import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.withdraw.WithdrawListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithdrawHistoryActivity extends BaseActivity {

    private WithdrawHistoryAdapter mListAdapter;
    private DropDownListView mListView;
    private ImageView mIvEmpty;
    private ConcurrentManager.IJob mJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_withdraw);

        mListView = (DropDownListView) findViewById(R.id.withdraw_listview);
        mIvEmpty = (ImageView) findViewById(R.id.withdraw_empty);
        mListAdapter = new WithdrawHistoryAdapter(this);
        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);

        // 0 is the first page index. The returned job is kept so onDestroy can cancel it, and
        // later page queries replace it.
        mJob = WithdrawManager.getInstance().queryWithdrawHistroy(this, 0, mWithdrawHistoryCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            mJob.cancelJob();
        }
        // After cancelling, onContextDestory is called on the callback that was built with this
        // activity.
        mWithdrawHistoryCallback.onContextDestory();
    }

    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListView.isHasMore()) {
                // this query takes a page index of 20 entries per page
                mJob = WithdrawManager.getInstance().queryWithdrawHistroy(WithdrawHistoryActivity.this, mListAdapter.getCount() / 20, mWithdrawHistoryCallback);
            } else {
                // Reached once a page of fewer than 20 entries has set the has-more flag to false.
                ToastHelper.showToast(WithdrawHistoryActivity.this, "已经到底了");
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse<List<WithdrawHistory>>> mWithdrawHistoryCallback = new ProgressDlgUiCallback<GbResponse<List<WithdrawHistory>>>(this) {
        @Override
        protected void processResult(GbResponse<List<WithdrawHistory>> gbResponse) {
            // The empty image is attached only when a response arrives, so it does not appear
            // while the first page is loading.
            mListView.setEmptyView(mIvEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<WithdrawHistory> withdrawHistorys = gbResponse.getParsedResult();
                    // Null or empty pages are not added. A null page also leaves the has-more flag
                    // unchanged, while an empty page clears it.
                    if (withdrawHistorys != null && withdrawHistorys.size() > 0) {
                        mListAdapter.addHistories(withdrawHistorys);
                    }
                    if (withdrawHistorys != null) {
                        // a page shorter than 20 entries is the last one
                        if (withdrawHistorys.size() < 20) {
                            mListView.setHasMore(false);
                        } else {
                            mListView.setHasMore(true);
                        }
                    }
                } else {
                    // A response that arrived but did not succeed goes to ToastHelper as it is. A
                    // null response gets the no-network message instead.
                    ToastHelper.showToast(WithdrawHistoryActivity.this, gbResponse);
                }

            } else {
                ToastHelper.showToast(WithdrawHistoryActivity.this, R.string.no_network);
            }
        }
    };


    /**
     * Keeps every loaded WithdrawHistory in one growing list. Its size drives both the row count
     * and the next page index.
     */
    static class WithdrawHistoryAdapter extends BaseAdapter {

        private Context mContext;
        private List<WithdrawHistory> mWithdrawHistoryList;

        public WithdrawHistoryAdapter(Context context) {
            this.mContext = context;
            this.mWithdrawHistoryList = new ArrayList<WithdrawHistory>();
        }

        public void addHistories(List<WithdrawHistory> withdrawHistories) {
            mWithdrawHistoryList.addAll(withdrawHistories);
            // Redraws the list so the new rows show. The updated getCount is then divided by 20
            // for the next request.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mWithdrawHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads entries straight from the list by position and does not go through
            // this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WithdrawListItem withdrawListItem;
            // A recycled row is reused by casting convertView, which relies on this adapter
            // creating only WithdrawListItem rows.
            if (convertView == null) {
                withdrawListItem = new WithdrawListItem(mContext);
            } else {
                withdrawListItem = (WithdrawListItem) convertView;
            }
            WithdrawHistory withdrawHistory = mWithdrawHistoryList.get(position);
            withdrawListItem.setDate(withdrawHistory.getWithdrawTime());
            withdrawListItem.setMoney(withdrawHistory.getWithdrawMoney());
            // Both the status code and its text are passed to the row together.
            withdrawListItem.setStatusStr(withdrawHistory.getStatus(), withdrawHistory.getStatusStr());
            return withdrawListItem;
        }
    }
}
