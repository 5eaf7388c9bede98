/*
 * Shows a paged gold-weight history and, when a positive frozen gold weight is passed in, an entry
 * that opens the frozen gold history. onCreate requests the first page at offset 0. Each click on
 * the list's bottom control requests the next page at an offset equal to the rows already loaded,
 * and stores the new job in mJob. One progress-dialog callback handles every page: it appends
 * records to the adapter and sets the list's has-more flag from the page size. Pressing back also
 * starts MainActivity.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.GoldWater;
import com.galsalor.gbankerandroid.model.history.GoldWaterRecord;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.item.GoldWeightListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoldWeightHistoryActivity extends BaseActivity {
    private static final String KEY_BUNDLE_ARG_FREEZE_GOLE_WEIGHT = "freezeGoleWeight";

    private long freezeGoleWeight;

    private TextView mTvFreezeGoldWeight;

    private GoldWeightHistoryAdapter mListAdapter;

    private DropDownListView mListView;

    private ImageView mIvEmpty;

    private ConcurrentManager.IJob mJob;

    /**
     * The weight goes in as a long extra under KEY_BUNDLE_ARG_FREEZE_GOLE_WEIGHT and parseIntent
     * reads it back. A value of 0, or a missing extra, hides the frozen entry.
     */
    public static void startActivity(Context context, long freezeGoleWeight) {
        Intent intent = new Intent(context, GoldWeightHistoryActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_FREEZE_GOLE_WEIGHT, freezeGoleWeight);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_goldweight);

        mTvFreezeGoldWeight = (TextView) findViewById(R.id.gwh_tv_freeze_gold_weight);
        mIvEmpty = (ImageView) findViewById(R.id.gwh_empty);
        mListView = (DropDownListView) findViewById(R.id.gwh_listview);
        mListAdapter = new GoldWeightHistoryAdapter(this);
        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);

        mTvFreezeGoldWeight.setOnClickListener(mOnFreezeGoldWeightClickedListener);

        // This call must follow the findViewById calls, because it changes the visibility of
        // mTvFreezeGoldWeight.
        parseIntent();

        // The returned job is kept in mJob so onDestroy can cancel it. The bottom listener
        // overwrites it with each later page query.
        mJob = WalletManager.getInstance().queryGoldHistory(this, 0, null, mGoldHistoryCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The default of 0 applies when the extra is absent, and that value takes the GONE
            // branch below.
            freezeGoleWeight = intent.getLongExtra(KEY_BUNDLE_ARG_FREEZE_GOLE_WEIGHT, 0);
            if (freezeGoleWeight > 0) {
                mTvFreezeGoldWeight.setVisibility(View.VISIBLE);
            } else {
                mTvFreezeGoldWeight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            mJob.cancelJob();
        }
        // After the pending job is cancelled, onContextDestory is called on the callback that was
        // built with this activity.
        mGoldHistoryCallback.onContextDestory();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, MainActivity is started explicitly, so pressing
        // back on this screen brings up the main screen.
        super.onBackPressed();
        Intent startMainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(startMainActivityIntent);
    }

    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListView.isHasMore()) {
                // Example: with 40 records loaded, the next request starts at offset 40. Because
                // mJob is replaced here, onDestroy cancels only the most recently started query.
                mJob = WalletManager.getInstance().queryGoldHistory(GoldWeightHistoryActivity.this, mListAdapter.getCount(), null, mGoldHistoryCallback);
            } else {
                ToastHelper.showToast(GoldWeightHistoryActivity.this, "已经到底了");
            }
        }
    };
    private View.OnClickListener mOnFreezeGoldWeightClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FreezeActivity.startActivity(GoldWeightHistoryActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_GOLD_WEIGHT);
        }
    };

    private ProgressDlgUiCallback<GbResponse<GoldWater>> mGoldHistoryCallback = new ProgressDlgUiCallback<GbResponse<GoldWater>>(this) {
        @Override
        protected void processResult(GbResponse<GoldWater> gbResponse) {
            // The empty image is attached only after the first response, so it cannot show while
            // that request is still pending.
            mListView.setEmptyView(mIvEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<GoldWaterRecord> goldHistroys = gbResponse.getParsedResult().getRecords();
                    // Null or empty record lists are not added. A null list also skips the
                    // has-more check, so the flag keeps its previous value.
                    if (goldHistroys != null && goldHistroys.size() > 0) {
                        mListAdapter.addHistories(goldHistroys);
                    }
                    if (goldHistroys != null) {
                        // a page shorter than 20 entries is the last one
                        if (goldHistroys.size() < 20) {
                            mListView.setHasMore(false);
                        } else {
                            mListView.setHasMore(true);
                        }
                    }
                } else {
                    ToastHelper.showToast(GoldWeightHistoryActivity.this, gbResponse);
                }

            } else {
                ToastHelper.showToast(GoldWeightHistoryActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Keeps every loaded GoldWaterRecord in one list that only grows. Pages are appended in the
     * order they arrive, and nothing is ever removed.
     */
    static class GoldWeightHistoryAdapter extends BaseAdapter {

        private Context mContext;
        private List<GoldWaterRecord> mGoldHistoryList;

        public GoldWeightHistoryAdapter(Context context) {
            this.mContext = context;
            this.mGoldHistoryList = new ArrayList<GoldWaterRecord>();
        }

        public void addHistories(List<GoldWaterRecord> goldHistries) {
            // addAll copies the page's records into the list.
            mGoldHistoryList.addAll(goldHistries);
            // Tells the ListView to redraw so the appended rows appear. getCount then reports the
            // new total, which the bottom listener uses as the next offset.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGoldHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads records straight from the list by position and does not go through
            // this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoldWeightListItem goldWeightListItem;
            // A recycled row is reused by casting convertView, which relies on this adapter
            // creating only GoldWeightListItem rows.
            if (convertView == null) {
                goldWeightListItem = new GoldWeightListItem(mContext);
            } else {
                goldWeightListItem = (GoldWeightListItem) convertView;
            }
            GoldWaterRecord goldHistroy = mGoldHistoryList.get(position);
            // Each row shows the record's operation type name, date, gold weight and price, passed
            // to the row as the record returns them.
            goldWeightListItem.setOperation(goldHistroy.getOperationTypeName());
            goldWeightListItem.setDealDate(goldHistroy.getDate());
            goldWeightListItem.setDealWeightInMg(goldHistroy.getGoldWeight());
            goldWeightListItem.setUnitPriceInMg(goldHistroy.getPrice());
            return goldWeightListItem;
        }
    }
}
