/*
 * Shows the user's own messages as a pull-to-refresh list fed by NoticeManager, while the base
 * class handles loading and display. The fragment listens on NoticeEventBus for as long as it
 * exists, registering in onCreate and unregistering in onDestroy. A NoticeEvent makes it run the
 * list query again with 0 in place of the adapter count. Responses go through
 * processRequestResult, and getDatasList pulls the rows out of the parsed UserInformation.
 */
package com.galsalor.gbankerandroid.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.InformationAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.model.notice.Information;
import com.galsalor.gbankerandroid.model.notice.UserInformation;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

/**
 * 我的消息
 */
public class UserInformationListFragment extends BasePullRefreshListFragment<Information> {
    protected Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast assumes an Activity host, and mActivity is null before this runs.
        this.mActivity = (Activity) activity;
    }


    @Override
    protected void initView(LayoutInflater inflater, View layout) {
        super.initView(inflater, layout);

        ListView listView = getListView();
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the bus stops holding the fragment once it
        // is destroyed.
        NoticeEventBus.getInstance().registerHandler(noticeEventHandler);
    }

    @Override
    public NewBaseListAdapter<Information> getAdapter() {
        return new InformationAdapter(mActivity);
    }

    @Override
    public void onListItemClick(Information data, int position) {
    }

    @Override
    public void requestData() {
        // The callback below was built while mActivity was still null, because field initializers
        // run before onAttach. That is why its context is set before every query.
        mQueryOrderListUiCallback.setContext(mActivity);
        NoticeManager.getInstance().getUserInformationListQuery(mActivity, getCurrentAdapterCount(), mQueryOrderListUiCallback);
    }

    /**
     * Shared by requestData and the reload handler, and each result is passed on to the base
     * class's processRequestResult.
     */
    protected final ProgressDlgUiCallback<GbResponse<UserInformation>> mQueryOrderListUiCallback = new ProgressDlgUiCallback<GbResponse<UserInformation>>(mActivity, false) {
        @Override
        protected void processResult(GbResponse<UserInformation> gbResponse) {
            processRequestResult(gbResponse);
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse> mReadInformationUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse gbResponse) {
            if (gbResponse.isSucc()) {
            }
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeEventBus.getInstance().unregisterHandler(noticeEventHandler);
    }

    // reloads the list from the first page when all messages were marked as read
    INoticeEventHandler noticeEventHandler = new ReloadOnReadAll();

    // A public class: the bus calls onEvent by reflection, which a JVM refuses on an anonymous one.
    public class ReloadOnReadAll implements INoticeEventHandler {
        @Override
        public void onEvent(NoticeEvent event) {
            // Here 0 replaces the adapter count that requestData sends.
            mQueryOrderListUiCallback.setContext(mActivity);
            NoticeManager.getInstance().getUserInformationListQuery(mActivity,
                    0, mQueryOrderListUiCallback);
        }
    }

    @Override
    protected List<Information> getDatasList(GbResponse gbResponse) {
        // The cast assumes the parsed result is a UserInformation, as the query callback's type
        // declares, and a null result would throw here.
        UserInformation userInformation = (UserInformation) gbResponse.getParsedResult();
        return userInformation.getInformationList();
    }

    // ============ empty list item text
    @Override
    protected String getEmptyTip() {
        return "暂无通知";
    }

}
