/*
 * Shows a paged history of store-gold orders fetched through StoreGoldManager. onCreate requests
 * the first page at offset 0. Each click on the bottom control cancels the query held in mJob and
 * starts the next one, at an offset equal to the number of orders already loaded. One
 * progress-dialog callback appends each page to the adapter and sets the list's has-more flag from
 * the page size.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.storegold.StoreGoldOrderListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreGoldHistoryActivity extends BaseActivity {

    /**
     * The adapter's row count also serves as the offset for the next page request.
     */
    private StoreGoldHistoryAdapter mListAdapter;

    private DropDownListView mListView;

    private ImageView mIvEmpty;

    private ConcurrentManager.IJob mJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_store_gold);

        mListView = (DropDownListView) findViewById(R.id.store_gold_order_listview);
        mIvEmpty = (ImageView) findViewById(R.id.store_gold_order_empty);
        mListAdapter = new StoreGoldHistoryAdapter(this);
        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);

        // The first page starts at offset 0. The running job is cancelled in onDestroy so the
        // callback is released when the screen closes.
        mJob = StoreGoldManager.getInstance().queryStoreGoldOrderHistroy(this, 0, mStoreGoldOrderHistoryCallback);
    }

    @Override
    protected void onDestroy() {
        // Only the job in mJob is cancelled here. The bottom listener calls cancelJob on each
        // earlier job before replacing it, so no earlier job is left without a cancel call.
        if (mJob != null) {
            mJob.cancelJob();
        }
        super.onDestroy();
    }



    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListView.isHasMore()) {
                // Cancelling first matters because the next line overwrites mJob. Without it, the
                // earlier job would drop out of reach, and onDestroy could no longer cancel it.
                if(mJob!=null) {
                    mJob.cancelJob();
                }
                // The offset equals the rows loaded: with 20 orders shown, the next page starts at
                // 20, and after two full pages it starts at 40.
                mJob = StoreGoldManager.getInstance().queryStoreGoldOrderHistroy(StoreGoldHistoryActivity.this, mListAdapter.getCount(), mStoreGoldOrderHistoryCallback);
            } else {
                // This branch is reached once a page of fewer than 20 orders has cleared the
                // has-more flag.
                ToastHelper.showToast(StoreGoldHistoryActivity.this, "已经到底了");
            }
        }
    };

    private ProgressDlgUiCallback<GbResponse<List<StoreGoldOrder>>> mStoreGoldOrderHistoryCallback = new ProgressDlgUiCallback<GbResponse<List<StoreGoldOrder>>>(this) {
        @Override
        protected void processResult(GbResponse<List<StoreGoldOrder>> gbResponse) {
            // The empty image is attached only once a response arrives, so nothing is shown for an
            // empty list while the first page loads.
            mListView.setEmptyView(mIvEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<StoreGoldOrder> storeGoldOrders = gbResponse.getParsedResult();
                    // A null or empty page is not added. A null page skips the check below and
                    // leaves the has-more flag as it was, while an empty page clears it.
                    if (storeGoldOrders != null && storeGoldOrders.size() > 0) {
                        mListAdapter.addHistories(storeGoldOrders);
                    }
                    if (storeGoldOrders != null) {
                        // a page shorter than 20 entries is the last one
                        if (storeGoldOrders.size() < 20) {
                            mListView.setHasMore(false);
                        } else {
                            mListView.setHasMore(true);
                        }
                    }
                } else {
                    // A response that arrived but did not succeed is passed to ToastHelper as it
                    // is. A null response gets the no-network message instead.
                    ToastHelper.showToast(StoreGoldHistoryActivity.this, gbResponse);
                }

            } else {
                ToastHelper.showToast(StoreGoldHistoryActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Holds all loaded orders in one list that only grows, appended page by page in the order the
     * responses arrive.
     */
    static class StoreGoldHistoryAdapter extends BaseAdapter {

        private Context mContext;

        private List<StoreGoldOrder> mStoreGoldHistoryList;

        public StoreGoldHistoryAdapter(Context context) {
            this.mContext = context;
            this.mStoreGoldHistoryList = new ArrayList<StoreGoldOrder>();
        }

        public void addHistories(List<StoreGoldOrder> goldHistries) {
            mStoreGoldHistoryList.addAll(goldHistries);
            // Redrawing here makes the new rows visible and updates getCount, which sets the next
            // offset.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mStoreGoldHistoryList.size();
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
            StoreGoldOrderListItem storeGoldListItem;
            if (convertView == null) {
                storeGoldListItem = new StoreGoldOrderListItem(mContext);
            } else {
                // Recycled rows are cast back, which relies on this adapter creating only
                // StoreGoldOrderListItem rows.
                storeGoldListItem = (StoreGoldOrderListItem) convertView;
            }
            StoreGoldOrder storeGoldOrder = mStoreGoldHistoryList.get(position);
            storeGoldListItem.setDate(storeGoldOrder);
            return storeGoldListItem;
        }
    }
}
