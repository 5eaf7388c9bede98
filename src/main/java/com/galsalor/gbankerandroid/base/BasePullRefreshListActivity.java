/*
 * Runs a paged list screen: the subclass supplies the adapter and requestData, and this base shows
 * a loading, error or empty tip, appends each page to the adapter and asks for the next page when
 * the footer scrolls into view. initView builds the footer and calls setupListView, which assigns
 * mAdapter, so it has to run before initData or a retry once a load has succeeded. Results arrive
 * through processRequestResult, RequestDataAndCountUiCallback or mRequstDataUiCallback; each
 * updates the tip, passes items to loadDataSuccess and sets mState to loaded, which re-enables
 * paging. A page shorter than fifteen items ends paging.
 */
package com.galsalor.gbankerandroid.base;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public abstract class BasePullRefreshListActivity<T> extends BaseActivity implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @InjectView(R.id.viewstub_listview_header)
    ViewStub mViewStubListViewHeader;
    @InjectView(R.id.viewstub_listview_bottom)
    ViewStub mViewStubListViewBottom;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    /**
     * Footer row appended to the list; its position is compared with the last visible one to
     * detect the end of the list, and clicks on it are ignored.
     */
    private View mFooterView;
    private TextView mFooterTextView;
    private View mFooterProgressBar;
    private NewBaseListAdapter<T> mAdapter;
    /**
     * Zero-based page index; zero makes loadDataSuccess clear the adapter first, and each scroll
     * to the footer raises it by one before requestData runs.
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

    protected boolean isFirst = true;
    /**
     * mState is STATE_LOADING while a request is outstanding, which blocks scroll paging;
     * dataState becomes MESSAGE_STATE_FULL once a short page arrives, after which no further pages
     * are requested.
     */
    private int mState = STATE_NONE;
    private int dataState = STATE_NONE;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_pull_refresh_list;
    }

    @Override
    public void initView() {
        mFooterView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        mFooterProgressBar = mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterTextView = ((TextView) mFooterView.findViewById(R.id.listview_foot_more));

        // A layout id of zero means no header; otherwise the stub gets that layout and is made
        // visible, which inflates it in place.
        if (getListViewHeaderLayoutId() != 0) {
            mViewStubListViewHeader.setLayoutResource(getListViewHeaderLayoutId());
            mViewStubListViewHeader.setVisibility(View.VISIBLE);
        }
        if (getListViewBottomLayoutId() != 0) {
            mViewStubListViewBottom.setLayoutResource(getListViewBottomLayoutId());
            mViewStubListViewBottom.setVisibility(View.VISIBLE);
        }
        setupListView();

        // The tip layout doubles as a retry button: without network it only shows a toast;
        // otherwise it shows the loading state when nothing is listed yet and requests the current
        // page index again.
        mTipInfo.setOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!NetworkHelper.networkAvailable(BasePullRefreshListActivity.this)) {
                    BasePullRefreshListActivity.this.showToastShort(R.string.no_network);
                    return;
                }
                if (isFirst || mAdapter.getCount() == 0) {

                    mTipInfo.setLoading();
                }
                mState = STATE_LOADING;
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        // Without network only the error tip is shown and no request starts, so mState stays as it
        // was.
        if (!NetworkHelper.networkAvailable(BasePullRefreshListActivity.this)) {

            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            if (isFirst || mAdapter.getCount() == 0) {
                mTipInfo.setLoading();
            }
            mState = STATE_LOADING;
            requestData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No next page is requested while the list is empty, the data is full or a request is
        // still running.
        if (mAdapter == null || mAdapter.getCount() == 0)
            return;
        if (dataState == MESSAGE_STATE_FULL || dataState == MESSAGE_STATE_EMPTY)
            return;
        boolean scrollEnd = false;
        if (mState == STATE_LOADING) {
            return;
        }
        // The footer is the last row, so its position equals the last visible position only at the
        // end; e.g. with 15 items the footer sits at position 15. Any exception from the lookup
        // counts as not at the end.
        try {
            if (view.getPositionForView(mFooterView) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        if (scrollEnd) {
            if (!NetworkHelper.networkAvailable(BasePullRefreshListActivity.this)) {
                showToastShort(R.string.no_network);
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


    public NewBaseListAdapter<T> getListAdapter() {
        return mAdapter;
    }

    /**
     * For subclasses that handle the raw response themselves: success runs the initOtherView and
     * getDatasList hooks, and since getDatasList returns null unless overridden, the empty tip
     * appears by default. Both branches end in STATE_LOADED.
     */
    protected void processRequestResult(GbResponse gbResponse) {
        if (gbResponse.isSucc()) {
            mTipInfo.setHiden();
            initOtherView(gbResponse);
            mListView.setVisibility(View.VISIBLE);
            loadDataSuccess(getDatasList(gbResponse));
            isFirst = false;
            mState = STATE_LOADED;
        } else {
            mTipInfo.setLoadError(gbResponse.getMsg());
            mState = STATE_LOADED;
        }
    }

    protected void initOtherView(GbResponse gbResponse) {
    }

    protected List<T> getDatasList(GbResponse gbResponse) {
        return null;
    }

    /**
     * Example: page 0 with 15 items clears the adapter and adds them, leaving paging open; a later
     * page of 7 items marks the data full, changes the footer text and appends, giving 22 rows. A
     * null list, or an adapter still empty after adding, hides the list and shows the empty tip.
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

    /**
     * The null check covers a call made before initView has built the footer.
     */
    void setFooterFullState() {
        if (null != mFooterView) {
            mFooterProgressBar.setVisibility(View.GONE);
            mFooterTextView.setText(getFooterFullStateTips());
        }
    }

    /**
     * Override to change the footer text shown once all data is loaded; getEmptyTip likewise sets
     * the empty-state message.
     */
    protected String getFooterFullStateTips() {
        return getString(R.string.load_full);
    }

    protected String getEmptyTip() {
        return "没有更多数据了";
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
        VdsAgent.onItemClick(this, parent, view, position, rowID);
        // The footer has no item behind it, and positions for which the adapter returns null are
        // skipped as well.
        if (view == mFooterView) {
            return;
        }
        T itemData = mAdapter.getItem(position);
        if (itemData == null)
            return;
        onListItemClick(itemData, position);
    }

    public abstract NewBaseListAdapter<T> getAdapter();

    /**
     * The footer is added before setAdapter, which older Android versions require for footer views
     * to appear.
     */
    protected void setupListView() {
        mAdapter = getAdapter();
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mListView.addFooterView(mFooterView);
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
    }

    /**
     * For requests whose parsed result is not already a list: the subclass converts it in
     * processResultToData, and the outcome is then applied as in mRequstDataUiCallback.
     */
    public abstract class RequestDataAndCountUiCallback extends
            ProgressDlgUiCallback<GbResponse<T>> {
        public RequestDataAndCountUiCallback(Context context, boolean isProgressDialog) {
            super(context, isProgressDialog);
        }

        @Override
        protected void processResult(GbResponse<T> tGbResponse) {
            if (tGbResponse.isSucc()) {
                mTipInfo.setHiden();
                mListView.setVisibility(View.VISIBLE);
                loadDataSuccess(processResultToData(tGbResponse.getParsedResult()));
                isFirst = false;
                mState = STATE_LOADED;
            } else {
                mTipInfo.setLoadError(tGbResponse.getMsg());
                mState = STATE_LOADED;
            }
        }

        public abstract List<T> processResultToData(Object parsedResult);
    }

    /**
     * Shared callback for requests that parse straight into List<T>, built with this activity as
     * context and false as the progress-dialog flag; success and failure both set STATE_LOADED.
     */
    protected final ProgressDlgUiCallback<GbResponse<List<T>>> mRequstDataUiCallback = new ProgressDlgUiCallback<GbResponse<List<T>>>(this, false) {
        @Override
        protected void processResult(GbResponse<List<T>> listGbResponse) {
            if (listGbResponse.isSucc()) {
                mTipInfo.setHiden();
                mListView.setVisibility(View.VISIBLE);
                loadDataSuccess(listGbResponse.getParsedResult());
                isFirst = false;
                mState = STATE_LOADED;
            } else {
                mTipInfo.setLoadError(listGbResponse.getMsg());
                mState = STATE_LOADED;
            }
        }
    };


    public abstract void onListItemClick(T item, int position);

    public abstract void requestData();

    /**
     * requestData reads this to pick the page: 0 on the first load, then 1, 2 and so on as the
     * footer is reached.
     */
    protected int getCurrentPageIndex() {
        return mCurrentPage;
    }

    protected int getListViewHeaderLayoutId() {
        return 0;
    }

    protected int getListViewBottomLayoutId() {
        return 0;
    }

    protected int getCurrentAdapterCount() {
        return mAdapter.getCount();
    }

    protected ListView getListView() {
        return mListView;
    }
}
