/*
 * Shows the fixed-term gold products as a list and, when one is tapped, fetches that product's
 * full details before opening AddDepositGoldActivity with them. initData starts the list request,
 * and its callback fills SelectDepositGoldAdapter, which is the list's only data source. A tap
 * reads the product back from the adapter by position and issues a second request, and that
 * request's callback opens the next screen. Both callbacks treat a null response as no network and
 * show a failed response's message in a toast.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.depositgold.SelectDepositGoldItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 转入定期金: lists the fixed-term deposit products; picking one loads its full terms and opens
 * AddDepositGoldActivity to move demand gold into it.
 */
public class DepositGoldActivity extends BaseActivity {

    @InjectView(R.id.deposit_gold_listview)
    ListView mListView;

    @InjectView(R.id.deposit_gold_empty)
    TextView mTvEmpty;

    /**
     * Holds the rows shown by mListView; the item-click handler reads the tapped product back from
     * it by position.
     */
    private SelectDepositGoldAdapter mAdapter;

    /**
     * Needs no extras, because the products are fetched from the server in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DepositGoldActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_gold;
    }

    @Override
    protected String getToolbarTitle() {
        return "转入定期金";
    }

    @Override
    public void initView() {
        mAdapter = new SelectDepositGoldAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the click to the GrowingIO agent before the screen's own handling runs.
                VdsAgent.onItemClick(this, parent, view, position, id);
                Deposit deposit = mAdapter.getItem(position);
                if (deposit != null) {
                    // The list carries only name, rate and type; the transfer limits come with the
                    // product's own info.
                    DepositGoldManager.getInstance().getDepositInfoQuery(DepositGoldActivity.this,
                            deposit.getDepositType(), mGetDepositInfoUiCallback);
                }
            }
        });
    }

    @Override
    public void initData() {
        DepositGoldManager.getInstance().listDeposit(this, true, mListDepositUiCallback);
    }

    /**
     * Handles the product list. A successful non-null array replaces the adapter's contents, while
     * a success with a null array leaves the list as it was.
     */
    private final ProgressDlgUiCallback<GbResponse<Deposit[]>> mListDepositUiCallback =
            new ProgressDlgUiCallback<GbResponse<Deposit[]>>(this) {
                @Override
                protected void processResult(GbResponse<Deposit[]> gbResponse) {
                    // Attached on the first result so the empty text does not show while loading.
                    mListView.setEmptyView(mTvEmpty);
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            Deposit[] deposits = gbResponse.getParsedResult();
                            if (deposits != null) {
                                // Arrays.asList only wraps the array, and setDeposits copies its
                                // entries into the adapter's own list, so the array itself is not
                                // kept.
                                mAdapter.setDeposits(Arrays.asList(deposits));
                            }
                        } else {
                            ToastHelper.showToast(DepositGoldActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(DepositGoldActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Handles the details of the tapped product. Only a successful non-null result opens the
     * transfer screen, so a failed lookup leaves the user on this list with a toast.
     */
    private final ProgressDlgUiCallback<GbResponse<Deposit>> mGetDepositInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<Deposit>>(this) {
                @Override
                protected void processResult(GbResponse<Deposit> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            Deposit deposit = gbResponse.getParsedResult();
                            if (deposit != null) {
                                AddDepositGoldActivity.startActivity(DepositGoldActivity.this, deposit);
                            }
                        } else {
                            ToastHelper.showToast(DepositGoldActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(DepositGoldActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * One SelectDepositGoldItem row per product.
     */
    static class SelectDepositGoldAdapter extends BaseAdapter {

        private Context mContext;

        /**
         * Starts empty, so the list has no rows before the first successful load.
         */
        private List<Deposit> mDeposits = new ArrayList<Deposit>();

        public SelectDepositGoldAdapter(Context context) {
            mContext = context;
        }

        /**
         * Replaces rather than appends: the old products are cleared before the new ones are
         * copied in, and notifyDataSetChanged redraws the list. An empty list therefore empties
         * the screen.
         */
        public void setDeposits(List<Deposit> deposits) {
            mDeposits.clear();
            mDeposits.addAll(deposits);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDeposits.size();
        }

        @Override
        public Deposit getItem(int position) {
            return mDeposits.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SelectDepositGoldItem item;
            // Reuses a recycled row when the list offers one. The cast holds because this adapter
            // only ever returns SelectDepositGoldItem rows.
            if (convertView == null) {
                item = new SelectDepositGoldItem(mContext);
            } else {
                item = (SelectDepositGoldItem) convertView;
            }
            item.setData(mDeposits.get(position));
            return item;
        }
    }
}
