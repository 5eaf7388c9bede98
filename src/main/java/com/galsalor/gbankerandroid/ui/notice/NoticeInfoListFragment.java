/*
 * Shows the system notice tab as a pull-to-refresh list. The base class drives loading, and this
 * class supplies the adapter, the empty-list text and the NoticeManager query that fetches rows.
 */
package com.galsalor.gbankerandroid.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.NoticeInfoAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.model.notice.Notice;

/**
 * 系统公告
 */
public class NoticeInfoListFragment extends BasePullRefreshListFragment<Notice> {
    protected Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast assumes the host is an Activity. mActivity stays null until this runs, and
        // getAdapter and requestData both rely on it.
        this.mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater, View layout) {
        super.initView(inflater, layout);

        ListView listView = getListView();
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public NewBaseListAdapter<Notice> getAdapter() {
        return new NoticeInfoAdapter(mActivity);
    }

    /**
     * Tapping a notice does nothing.
     */
    @Override
    public void onListItemClick(Notice data, int position) {
    }

    @Override
    public void requestData() {
        // Passes the current adapter count and a fixed 15, and the result goes to the base class's
        // mRequstDataUiCallback.
        NoticeManager.getInstance().getNoticeInfoListQueryer(mActivity, getCurrentAdapterCount(), 15, mRequstDataUiCallback);
    }

    // ============ empty list item text
    @Override
    protected String getEmptyTip() {
        return "暂无公告";
    }

}
