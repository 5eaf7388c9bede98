/*
 * Shows a per-day interest list as bar rows, each scaled against the largest value in the list,
 * for either money or gold interest depending on an int argument. onCreate reads that type, and
 * onCreateView inflates the layout, binds the views, builds the adapter and then loads data. Data
 * comes from a host activity that implements TotalInterestListInterface, or else from an
 * asynchronous WalletManager query whose callback hands the list to the adapter. The adapter and
 * the callback share mInterestType, mListView and the adapter instance held in mAdapter.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.TotalInterestListInterface;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.DayInterest;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.profit.ProfitListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class TotalInterestListFragment extends BaseFragment {

    public static final String BUNDLE_ARG_KEY_INTEREST_TYPE = "interestType";

    @InjectView(R.id.pda_listview)
    ListView mListView;
    @InjectView(R.id.listview_empty)
    AppCompatTextView mListViewEmpty;

    private ProfitListAdapter mAdapter;

    /**
     * Value 1 selects money interest, and any other value selects gold; the same choice drives
     * both the adapter's maximum and each row.
     */
    private int mInterestType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 when the key is absent, so a caller that omits the type gets gold
        // interest.
        mInterestType = getArguments().getInt(BUNDLE_ARG_KEY_INTEREST_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_interest, container, false);
        // Binding has to come before initView, which calls setAdapter on mListView.
        ButterKnife.inject(this, view);
        initView();
        // initData runs after initView because both of its paths write into mAdapter.
        initData();
        return view;
    }

    private void initView() {
        mAdapter = new ProfitListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
    }

    private void initData() {
        // A host activity that supplies the list takes the place of the network query, so no
        // request is made and the empty view is never attached on this path once it has the list.
        if (getActivity() instanceof TotalInterestListInterface) {
            List<DayInterest> mTotalInterestList = ((TotalInterestListInterface) getActivity()).getTotalInterestList();
            // A null list means the host has not loaded it yet, so the fragment queries it itself;
            // an empty one clears it.
            if (mTotalInterestList != null) {
                mAdapter.setProfitHistories(mTotalInterestList);
            } else {
                // The result arrives in mQueryTotalInterestListUiCallback, which fills the
                // adapter.
                WalletManager.getInstance().queryTotalInterestList(getContext(),
                        1, 0, 90, false,
                        mQueryTotalInterestListUiCallback);
            }
        } else {
            WalletManager.getInstance().queryTotalInterestList(getContext(),
                    1, 0, 90, false,
                    mQueryTotalInterestListUiCallback);
        }
    }

    private ConcurrentManager.IUiCallback<GbResponse<List<DayInterest>>> mQueryTotalInterestListUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<List<DayInterest>>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<List<DayInterest>> gbResponse) {
            // The empty view is attached only once the query completes, so the empty text does not
            // appear while loading. Failures also show it, because the adapter then still reports
            // zero rows.
            mListView.setEmptyView(mListViewEmpty);
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<DayInterest> totalInterestList = gbResponse.getParsedResult();
                    // A successful response with a null result leaves the adapter's current
                    // contents in place.
                    if (totalInterestList != null) {
                        mAdapter.setProfitHistories(totalInterestList);
                    }
                } else {
                    ToastHelper.showToast(getContext(), gbResponse);
                }
            } else {
                // A null response is reported as having no network; a non-null failed response is
                // handed to ToastHelper as it is.
                ToastHelper.showToast(getContext(), R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onProgressUpdate(int i) {

        }
    };

    /**
     * Holds the current list and the largest interest value of the chosen type, which getView
     * passes to every row as the scale for its bar.
     */
    private class ProfitListAdapter extends BaseAdapter {

        /**
         * Stays Long.MIN_VALUE until a non-empty list arrives; an empty list later leaves the old
         * maximum, but no rows are drawn then.
         */
        private long mMaxProfit = Long.MIN_VALUE;
        private List<DayInterest> totalInterestList;

        /**
         * The list must be non-null, since size() is called on it. Example with money type and
         * interests 5, 12, 8: the first element sets the maximum to 5, then 12 > 5 makes it 12,
         * and 8 is not greater, so it stays 12. The list is kept by reference, not copied.
         */
        public void setProfitHistories(List<DayInterest> totalInterestList) {
            if (totalInterestList.size() > 0) {
                // type 1 charts money interest, anything else gold interest
                if (mInterestType == 1) {
                    mMaxProfit = totalInterestList.get(0).getMoneyInterest();
                } else {
                    mMaxProfit = totalInterestList.get(0).getGoldInterest();
                }
                for (int i = 1; i < totalInterestList.size(); i++) {
                    DayInterest history = totalInterestList.get(i);
                    if (mInterestType == 1) {
                        if (history.getMoneyInterest() > mMaxProfit) {
                            mMaxProfit = history.getMoneyInterest();
                        }
                    } else {
                        if (history.getGoldInterest() > mMaxProfit) {
                            mMaxProfit = history.getGoldInterest();
                        }
                    }
                }
                this.totalInterestList = totalInterestList;
            } else {
                // An empty list is stored as null, so getCount returns 0 and the ListView can show
                // its empty view.
                this.totalInterestList = null;
            }

            // Notifying after either branch makes the ListView redraw or switch to its empty view.
            notifyDataSetChanged();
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
                profitListItem = new ProfitListItem(getContext());
            } else {
                // The cast holds because getView only ever returns ProfitListItem rows, so
                // recycled views are always of that type.
                profitListItem = (ProfitListItem) convertView;
            }
            // The reset comes first because a recycled row may still carry the highlight from the
            // position it showed before.
            profitListItem.resetBarColor();
            DayInterest profitHistory = totalInterestList.get(position);
            if (profitHistory.isHighLiht()) {
                profitListItem.highLightBarColor();
            }

            // The value and the maximum are read from the same interest type, so each bar is
            // scaled against the same field.
            if (mInterestType == 1) {
                profitListItem.setData(profitHistory.getDate(), profitHistory.getMoneyInterest(), mMaxProfit);
            } else {
                profitListItem.setGoldData(profitHistory.getDate(), profitHistory.getGoldInterest(), mMaxProfit);
            }
            return profitListItem;
        }
    }
}
