/*
 * Shows a page-by-page list of deductible coupons, with a status tip over it and a footer that
 * reports when no more data remains. On view creation the fragment builds the footer and adapter.
 * initData then checks the network and calls requestData, which asks DeductibleManager for pages
 * of 15 entries. The callback either hides the tip and appends the page through loadDataSuccess,
 * or shows an error in the tip. Scrolling until the footer is the last visible row asks for the
 * next page, and tapping the tip retries the current page. mState marks a request in flight and
 * dataState marks the list as complete; both gate further loads.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.deductible.DeductibleManager;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListDeductibleQuery;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ui.view.deductible.MyDeductibleAdapter;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class MyDeductibleFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    private View mFooterView;
    /**
     * Read from the "status" argument in onCreate; it stays 0 when there are no arguments or no
     * such key.
     */
    private int status;

    static final int STATE_NONE = -1;
    static final int STATE_LOADING = 0;
    static final int STATE_LOADED = 1;
    /**
     * Zero-based page index sent with each request. Only a scroll to the footer raises it, and a
     * page 0 result replaces the adapter contents instead of appending.
     */
    private int mCurrentPage = 0;
    /**
     * Set to MESSAGE_STATE_FULL once a short page arrives, which stops scroll-triggered loads.
     */
    private int dataState = -1;
    /**
     * Holds STATE_LOADING while a request is out and STATE_LOADED after its callback; scroll loads
     * are skipped while it is loading.
     */
    private int mState = -1;
    private TextView mFooterTextView;
    private View mFooterProgressBar;
    private MyDeductibleAdapter mAdapter;
    /**
     * True until the first successful response. While it is true, or while the list is empty, a
     * new load shows the tip's loading view.
     */
    private boolean isFrist = true;
    public static final int LISTVIEW_ACTION_NONE = -1;
    public static final int MESSAGE_STATE_ERROR = -1;
    public static final int MESSAGE_STATE_EMPTY = 0;
    public static final int MESSAGE_STATE_MORE = 1;
    public static final int MESSAGE_STATE_FULL = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_deductible, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The footer is later compared by position with the last visible row in
        // onScrollStateChanged, so it is also the trigger for paging.
        mFooterView = getLayoutInflater(savedInstanceState).inflate(R.layout.listview_footer, null);
        mFooterProgressBar = mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterTextView = ((TextView) mFooterView.findViewById(R.id.listview_foot_more));
        mAdapter = new MyDeductibleAdapter();
        mListView.setOnScrollListener(this);
        mListView.addFooterView(mFooterView);
        mListView.setAdapter(mAdapter);
        // Retry tap: without a network it only shows a toast and leaves the tip as it is.
        // Otherwise it reloads at the current mCurrentPage, which is 0 unless scrolling has
        // already advanced it.
        mTipInfo.setOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!NetworkHelper.networkAvailable(getActivity())) {
                    ToastHelper.showToast(getActivity(), R.string.no_network);
                }else {
                    if (isFrist || mAdapter.getCount() == 0) {
                        mTipInfo.setLoading();
                    }
                    mState = STATE_LOADING;
                    requestData();
                }
            }
        });
        initData();
    }

    /**
     * Without a network it shows the error tip and sends nothing, so nothing loads until the user
     * taps the tip.
     */
    private void initData() {
        if (!NetworkHelper.networkAvailable(getActivity())) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            if (isFrist || mAdapter.getCount() == 0) {
                mTipInfo.setLoading();
            }
            mState = STATE_LOADING;
            requestData();
        }
    }

    /**
     * Passes the constant ListDeductibleQuery.USED_STATUS and a page size of 15 on every call;
     * that size matches the short-page check in loadDataSuccess.
     */
    private void requestData() {
        DeductibleManager.getInstance().queryListDeductible(getActivity(),
                mCurrentPage, 15, ListDeductibleQuery.USED_STATUS, mUpdateMyDeductiblesCallback);
    }

    private ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback = new ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<List<DeductibleInfo>> result) {
            // A null result shows a toast and the retry tip, and clears STATE_LOADING so a later
            // load can start.
            if (result != null) {
                if (result.isSucc()) {
                    // Once cleared, later loads on a non-empty list no longer cover it with the
                    // loading tip.
                    isFrist = false;
                    mTipInfo.setHiden();
                    loadDataSuccess(result.getParsedResult());
                    mListView.setVisibility(View.VISIBLE);
                    mState = STATE_LOADED;
                } else {
                    // A failed response shows its message in the tip but leaves the list and the
                    // page index as they were.
                    mTipInfo.setLoadError(result.getMsg());
                    mState = STATE_LOADED;
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
                mTipInfo.setLoadError(getString(R.string.no_network));
                mState = STATE_LOADED;
            }
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onProgressUpdate(int progress) {

        }
    };

    /**
     * Example: page 0 returning 15 items replaces the list and leaves dataState unchanged, so
     * reaching the footer requests page 1. If page 1 then returns 7 items, the full state is set,
     * the footer is relabelled and the items are appended, giving 22 rows. A null list shows the
     * empty tip without touching the adapter.
     */
    private void loadDataSuccess(List<DeductibleInfo> datas) {
        if (datas == null) {
            mTipInfo.setVisibility(View.VISIBLE);
            mTipInfo.setEmptyData(null);
            return;
        }
        // A short page means there is nothing more to load
        if (datas.size() < 15) {
            dataState = MESSAGE_STATE_FULL;
            setFooterFullState();
        }
        if (mCurrentPage == 0) {
            mAdapter.clear();
        }
        mAdapter.addData(datas);
        // After the clear for page 0, an empty page leaves no rows, so the empty tip is shown.
        if (mAdapter.getCount() == 0) {

            mTipInfo.setVisibility(View.VISIBLE);
            mTipInfo.setEmptyData(null);
        }
    }

    void setFooterFullState() {
        // Guards against a call before onViewCreated has built the footer. The progress bar and
        // text view are looked up at the same time as the footer, so they are set whenever it is.
        if (mFooterView != null) {
            mFooterProgressBar.setVisibility(View.GONE);
            mFooterTextView.setText(R.string.load_full);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the footer becomes the last visible item
        if (mAdapter != null && mAdapter.getCount() != 0 && dataState != MESSAGE_STATE_FULL && dataState != STATE_LOADING
                && mState != STATE_LOADING) {
            // Any exception from the position lookup counts as not being at the end, so no page is
            // requested.
            boolean scrollEnd = false;
            try {
                if (view.getPositionForView(mFooterView) == view.getLastVisiblePosition()) {
                    scrollEnd = true;
                }
            } catch (Exception e) {
                scrollEnd = false;
            }
            if (scrollEnd) {
                // The page counter advances only when a request is actually sent, so after a
                // scroll with no network the same page can still be requested later.
                if (!NetworkHelper.networkAvailable(getActivity())) {
                    ToastHelper.showToast(getActivity(), R.string.no_network);
                } else {
                    mCurrentPage++;
                    mState = STATE_LOADING;
                    requestData();
                }
            }
        }
    }
}
