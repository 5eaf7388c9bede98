/*
 * Abstract list screen built on BaseActivity's onCreate sequence. The base layout supplies a
 * ListView, a tip panel and an optional header stub, and subclasses supply the adapter, the data
 * request and item handling. initView sets up the list and the tip panel. initData shows a
 * no-network error, or shows loading and calls requestData, whose result mRequstDataUiCallback is
 * there to handle. That callback fills the adapter on success or shows the server message on
 * failure, and tapping the tip panel retries initData.
 */
package com.galsalor.gbankerandroid.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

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

/**
 * 一个基本的list 页面 抽象页面
 */
public abstract class BaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Package-private so the view injector in this package can assign it.
     */
    @InjectView(R.id.viewstub_listview_header)
    ViewStub mViewStubListViewHeader;
    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;

    private NewBaseListAdapter<T> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    public void initView() {
        setupListView();

        // The header stub is inflated only when a subclass returns a non-zero layout; making a
        // ViewStub visible inflates it in place.
        if (getListViewHeaderLayoutId() != 0) {
            mViewStubListViewHeader.setLayoutResource(getListViewHeaderLayoutId());
            mViewStubListViewHeader.setVisibility(View.VISIBLE);
        }

        // Tapping the tip panel, whether it shows an error or an empty state, reruns the whole
        // load through initData.
        mTipInfo.setOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initData();
            }
        });
    }

    @Override
    public void initData() {
        if (!NetworkHelper.networkAvailable(this)) {
            mTipInfo.setLoadError(getString(R.string.no_network));
        } else {
            mTipInfo.setLoading();
            requestData();
        }
    }

    /**
     * Built during field initialization with this activity as context, so any subclass can pass it
     * to its request call.
     */
    protected final ProgressDlgUiCallback<GbResponse<List<T>>> mRequstDataUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<T>>>(this, false) {

                @Override
                protected void processResult(GbResponse<List<T>> gbResponse) {
                    // The list is made visible before the data is applied, and loadDataSuccess
                    // hides it again if the result is empty.
                    if (gbResponse.isSucc()) {
                        mTipInfo.setHiden();
                        mListView.setVisibility(View.VISIBLE);
                        loadDataSuccess(gbResponse.getParsedResult());
                    } else {
                        mTipInfo.setLoadError(gbResponse.getMsg());
                    }
                }
            };

    private void loadDataSuccess(List<T> datas) {
        // A null list and an empty list both end in the empty tip; a non-empty list replaces the
        // adapter's contents rather than appending to them.
        if (datas == null) {
            mListView.setVisibility(View.GONE);
            mTipInfo.setVisibility(View.VISIBLE);
            mTipInfo.setEmptyData(getEmptyTip());
        } else {
            mAdapter.clear();
            mAdapter.addItem(datas);
            if ((mAdapter.getCount() == 0)) {
                mListView.setVisibility(View.GONE);
                mTipInfo.setVisibility(View.VISIBLE);
                mTipInfo.setEmptyData(getEmptyTip());
            }
        }
    }

    public abstract void requestData();

    protected void setupListView() {
        mAdapter = getAdapter();
        mListView.setOnItemClickListener(this);
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
    }

    public abstract NewBaseListAdapter<T> getAdapter();

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Items the adapter returns as null are not passed to onListItemClick.
        T data = mAdapter.getItem(position);
        if (data != null) {
            onListItemClick(data, position);
        }
    }

    public abstract void onListItemClick(T data, int position);

    /**
     * Subclasses override this to change the text shown when there is no data.
     */
    protected String getEmptyTip() {
        return "没有更多数据了";
    }

    protected ListView getListView() {
        return mListView;
    }

    protected int getListViewHeaderLayoutId() {
        return 0;
    }

    protected NewBaseListAdapter<T> getListAdapter() {
        return mAdapter;
    }
}
