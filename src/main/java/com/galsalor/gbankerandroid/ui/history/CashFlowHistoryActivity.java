/*
 * Shows a paged list of cash-flow history entries and, when a positive frozen amount is passed in,
 * a tappable entry that opens the frozen-funds history. onCreate wires up the list, reads the
 * frozen amount from the intent, and asks WalletManager for the first page at offset 0. Each later
 * page is requested when the list's bottom control is clicked, using the number of rows already
 * loaded as the offset. Every response goes through one progress-dialog callback, which appends
 * rows to the adapter and sets the list's has-more flag from the page size.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.CashHistory;
import com.galsalor.gbankerandroid.model.history.CashWater;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.item.CashFlowListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

public class CashFlowHistoryActivity extends BaseActivity {
    private static final String KEY_BUNDLE_ARG_FREEZE_MONEY = "freezeMoney";

    private long freezeMoney;
    private TextView mTvFreezeMoney;
    private CashFlowHistoryAdapter mListAdapter;
    private DropDownListView mListView;
    private ImageView mIvEmpty;
    private ConcurrentManager.IJob mJob;

    /**
     * Callers pass the frozen amount here. It travels as a long extra under
     * KEY_BUNDLE_ARG_FREEZE_MONEY, and parseIntent reads it back.
     */
    public static void startActivity(Context context, long freezeMoney) {
        Intent intent = new Intent(context, CashFlowHistoryActivity.class);
        intent.putExtra(KEY_BUNDLE_ARG_FREEZE_MONEY, freezeMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_cashflow);

        mTvFreezeMoney = (TextView)findViewById(R.id.cfh_tv_freeze_money);
        mListView = (DropDownListView)findViewById(R.id.cfh_listview);
        mIvEmpty = (ImageView)findViewById(R.id.cfh_empty);
        mListAdapter = new CashFlowHistoryAdapter(this);
        mListView.setOnBottomStyle(true);
        mListView.setOnBottomListener(mOnBottomListener);
        mListView.setAdapter(mListAdapter);
        mTvFreezeMoney.setOnClickListener(mOnFreezeMoneyClickedListener);
        // parseIntent must run after mTvFreezeMoney is looked up, because it sets that view's
        // visibility.
        parseIntent();

        // The first page starts at offset 0. The returned job is kept so onDestroy can cancel it.
        mJob = WalletManager.getInstance().queryCashFlowHistroy(this, 0, mUiCallback);
    }

    private void parseIntent(){
        Intent intent = getIntent();
        if(intent!=null){
            // A missing extra reads as 0, which hides the frozen-amount entry. Any positive value,
            // such as 1, shows it.
            freezeMoney = intent.getLongExtra(KEY_BUNDLE_ARG_FREEZE_MONEY,0);
            if(freezeMoney>0){
                mTvFreezeMoney.setVisibility(View.VISIBLE);
            }else{
                mTvFreezeMoney.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            mJob.cancelJob();
        }
        // After cancelling the job, onContextDestory is called on the callback that was built with
        // this activity.
        mUiCallback.onContextDestory();
    }

    private View.OnClickListener mOnBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The offset is the number of rows already shown, so after one full page of 20 the
            // next request starts at 20. Once a short page has cleared hasMore, a click only shows
            // the end-of-list toast.
            if (mListView.isHasMore()) {
                WalletManager.getInstance().queryCashFlowHistroy(CashFlowHistoryActivity.this, mListAdapter.getCount(), mUiCallback);
            } else {
                ToastHelper.showToast(CashFlowHistoryActivity.this, "已经到底了");
            }
        }
    };
    private View.OnClickListener mOnFreezeMoneyClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FreezeActivity.startActivity(CashFlowHistoryActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_MONEY);
        }
    };

    private final ProgressDlgUiCallback<GbResponse<CashWater>> mUiCallback = new ProgressDlgUiCallback<GbResponse<CashWater>>(this) {
        @Override
        protected void processResult(GbResponse<CashWater> gbResponse) {
            // The empty image is attached only once a response arrives, so an empty list shows no
            // image while the first page is still loading.
            mListView.setEmptyView(mIvEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    CashHistory[] cashHistories = gbResponse.getParsedResult().getCashHistoryArrayList().toArray(new CashHistory[0]);
                    if(cashHistories!=null&&cashHistories.length>0){
                        // Empty pages are not passed to the adapter, but they still reach the
                        // has-more check below and clear the flag, because 0 is less than 20.
                        mListAdapter.addHistories(cashHistories);
                    }
                    if(cashHistories!=null) {
                        // a page shorter than 20 entries is the last one
                        if(cashHistories.length<20) {
                            mListView.setHasMore(false);
                        }else{
                            mListView.setHasMore(true);
                        }
                    }
                } else {
                    // A response that arrived but did not succeed is handed to ToastHelper as it
                    // is. A null response gets the no-network message instead.
                    ToastHelper.showToast(CashFlowHistoryActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(CashFlowHistoryActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Binds each CashHistory to a CashFlowListItem: newHistoryItemView supplies a fresh row view,
     * and setData fills it from one entry.
     */
    static class CashFlowHistoryAdapter extends BaseHistoryAdapter<CashHistory, CashFlowListItem> {

        public CashFlowHistoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected CashFlowListItem newHistoryItemView(Context context) {
            return new CashFlowListItem(context);
        }

        @Override
        protected void setData(CashFlowListItem cashFlowListItem, CashHistory cashHistory) {
            // Each row shows the operation, its date and the cash amount it changed.
            cashFlowListItem.setOperation(cashHistory.getOperation());
            cashFlowListItem.setDealDate(cashHistory.getDate());
            cashFlowListItem.setAffectedCash(cashHistory.getAmountCash());
        }
    }
}
