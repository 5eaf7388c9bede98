/*
 * Runs a paged list inside a fragment: onCreateView inflates the layout, binds the views and calls
 * initView, then onViewCreated starts the first load through initData. The subclass supplies the
 * adapter and requestData; results come back through processRequestResult or
 * mRequstDataUiCallback, which update the tip, hand items to loadDataSuccess and mark loading
 * done. Scrolling to the footer raises mCurrentPage and requests again until a page of fewer than
 * fifteen items marks the data full. prepareForDropDownRefresh resets the page and list for a
 * pull-to-refresh, after which the caller still has to call requestData.
 */
package com.galsalor.gbankerandroid.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public abstract class BasePullRefreshListFragment<T> extends BaseFragment implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @InjectView(R.id.viewstub_listview_header)
    ViewStub mViewStubListViewHeader;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    /**
     * Footer row appended to the list; compared by position to detect the end of the list and
     * ignored when clicked.
     */
    private View mFooterView;
    private TextView mFooterTextView;
    private View mFooterProgressBar;
    private NewBaseListAdapter<T> mAdapter;
    /**
     * Zero-based page index; zero makes loadDataSuccess clear the adapter before adding, and each
     * scroll to the footer raises it by one.
     */
    private int mCurrentPage = 0;

    public static final int MESSAGE_STATE_EMPTY = 0;
    public static final int MESSAGE_STATE_MORE = 1;
    public static final int MESSAGE_STATE_FULL = 2;
    public static final int MESSAGE_STATE_ERROR = -1;

    static final int STATE_NONE = -1;
    static final int STATE_LOADING = 0;
    static final int STATE_LOADED = 1;
    public static final int LISTVIEW_ACTION_NONE = -1;

    private boolean isFrist = true;
    /**
     * mState is STATE_LOADING while a request is outstanding, blocking scroll paging; dataState
     * turns MESSAGE_STATE_FULL after a short page and stops paging.
     */
    private int mState = STATE_NONE;
    private int dataState = STATE_NONE;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment_pull_refresh_list, container, false);
        // Views must be bound before initView, which reads the stub, list and tip fields.
        ButterKnife.inject(this, view);
        initView(inflater, view);
        return view;
    }

    protected void initView(LayoutInflater inflater, View view) {
        mFooterView = inflater.inflate(R.layout.listview_footer, null);
        mFooterProgressBar = mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterTextView = ((TextView) mFooterView.findViewById(R.id.listview_foot_more));

        // Zero means no header; any other id becomes the stub's layout, and making the stub
        // visible inflates it.
        if (getListViewHeaderLayoutId() != 0) {
            mViewStubListViewHeader.setLayoutResource(getListViewHeaderLayoutId());
            mViewStubListViewHeader.setVisibility(View.VISIBLE);
        }
        setupListView();

        // Tip layout as retry button: without network it shows a toast; otherwise it shows loading
        // when nothing is listed yet and requests the current page again.
        mTipInfo.setOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!NetworkHelper.networkAvailable(getActivity())) {

                    ToastHelper.showToast(getActivity(), R.string.no_network);
                    return;
                }
                if (isFrist || mAdapter.getCount() == 0) {

                    mTipInfo.setLoading();
                }
                mState = STATE_LOADING;
                requestData();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initData() {
        // Without network only the error tip is shown and no request starts.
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging is skipped while the list is empty, the data is full or a request is still
        // running.
        if (mAdapter == null || mAdapter.getCount() == 0)
            return;
        if (dataState == MESSAGE_STATE_FULL || dataState == MESSAGE_STATE_EMPTY)
            return;
        boolean scrollEnd = false;
        if (mState == STATE_LOADING) {
            return;
        }
        // With 15 items the footer is at position 15, so the end is reached when position 15 is
        // the last visible one; any exception counts as not at the end.
        try {
            if (view.getPositionForView(mFooterView) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        if (scrollEnd) {
            if (!NetworkHelper.networkAvailable(getActivity())) {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            } else {
                mCurrentPage++;
                mState = STATE_LOADING;
                requestData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }

    public abstract NewBaseListAdapter<T> getAdapter();

    protected void setupListView() {
        mAdapter = getAdapter();
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mListView.addFooterView(mFooterView);
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Success runs initOtherView and getDatasList; the latter returns null unless overridden,
     * which shows the empty tip. Both branches end in STATE_LOADED.
     */
    protected void processRequestResult(GbResponse gbResponse) {
        if (gbResponse.isSucc()) {
            mTipInfo.setHiden();
            initOtherView(gbResponse);
            mListView.setVisibility(View.VISIBLE);
            loadDataSuccess(getDatasList(gbResponse));
            isFrist = false;
            mState = STATE_LOADED;
        } else {
            mTipInfo.setLoadError(gbResponse.getMsg());
            mState = STATE_LOADED;
        }
    }

    protected List<T> getDatasList(GbResponse gbResponse) {
        return null;
    }

    /**
     * Uses a fixed string resource for the footer text once all data is loaded.
     */
    void setFooterFullState() {
        if (null != mFooterView) {
            mFooterProgressBar.setVisibility(View.GONE);
            mFooterTextView.setText(R.string.load_full);
        }
    }

    /**
     * Example: page 0 with 15 items clears and refills the adapter and keeps paging open; a next
     * page of 4 items marks the data full and appends, giving 19 rows. A null list, or an adapter
     * still empty afterwards, hides the list and shows the empty tip.
     */
    private void loadDataSuccess(List<T> datas) {
        if (datas == null) {
            mListView.setVisibility(View.GONE);
            mTipInfo.setVisibility(View.VISIBLE);
            mTipInfo.setEmptyData(getEmptyTip());
        } else {
            if (datas.size() < 15) {
                dataState = MESSAGE_STATE_FULL;
                setFooterFullState();
            }

            if (mCurrentPage == 0) {
                mAdapter.clear();
            }
            mAdapter.addItem(datas);


            if (mAdapter.getCount() == 0) {
                mListView.setVisibility(View.GONE);
                mTipInfo.setVisibility(View.VISIBLE);
                mTipInfo.setEmptyData(getEmptyTip());
            }
        }
    }

    protected String getEmptyTip() {
        return "没有更多数据了";
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
        VdsAgent.onItemClick(this, parent, view, position, rowID);
        // The footer has no item behind it; positions whose adapter item is null are skipped too.
        if (view == mFooterView) {
            return;
        }
        T itemData = mAdapter.getItem(position);
        if (itemData == null)
            return;
        onListItemClick(itemData, position);
    }

    public abstract void onListItemClick(T item, int position);

    public abstract void requestData();

    protected void initOtherView(GbResponse gbResponse) {
    }

    /**
     * Result callback for requests that parse straight into List<T>; only onPostExecute acts, and
     * both its branches set STATE_LOADED.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<List<T>>> mRequstDataUiCallback = new ConcurrentManager.IUiCallback<GbResponse<List<T>>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onPostExecute(GbResponse<List<T>> listGbResponse) {
            if (listGbResponse.isSucc()) {
                mTipInfo.setHiden();
                mListView.setVisibility(View.VISIBLE);
                loadDataSuccess(listGbResponse.getParsedResult());
                isFrist = false;
                mState = STATE_LOADED;
            } else {
                mTipInfo.setLoadError(listGbResponse.getMsg());
                mState = STATE_LOADED;
            }
        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Clearing the adapter first leaves its count at zero, so the loading tip always shows; the
     * method does not request data itself, so requestData must follow.
     */
    protected void prepareForDropDownRefresh() {
        mCurrentPage = 0;
        mAdapter.clear();
        if (isFrist || mAdapter.getCount() == 0) {

            mTipInfo.setLoading();
        }
        mState = STATE_LOADING;
    }


    protected int getListViewHeaderLayoutId() {
        return 0;
    }

    public NewBaseListAdapter<T> getListAdapter() {
        return mAdapter;
    }

    protected int getCurrentAdapterCount() {
        return mAdapter.getCount();
    }

    protected ListView getListView() {
        return mListView;
    }
}
