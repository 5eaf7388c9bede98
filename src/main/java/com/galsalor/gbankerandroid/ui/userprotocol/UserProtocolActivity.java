/*
 * Lists user protocols fetched through UserProtocolManager. initView creates the adapter and
 * attaches it to the list, and initData starts the query. The query's callback appends the
 * returned protocols to that adapter and makes mTopLine visible. Because the callback writes into
 * mAdapter, the adapter must exist before a result arrives. Failures show a toast: the response's
 * own message when the request did not succeed, or a no-network message when the response is null.
 */
package com.galsalor.gbankerandroid.ui.userprotocol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.userprotocol.UserProtocolManager;
import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.userprotocol.UserProtocolListItem;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserProtocolActivity extends BaseActivity {

    @InjectView(R.id.user_protocol_listview)
    ListView mListView;
    @InjectView(R.id.user_protocol_top_line)
    View mTopLine;
    private UserProtocolListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initView() {
        mAdapter = new UserProtocolListAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        UserProtocolManager.getInstance().listProtocolQuery(UserProtocolActivity.this, mListProtocolQueryUiCallback);
    }

    private final ProgressDlgUiCallback<GbResponse<UserProtocol[]>> mListProtocolQueryUiCallback = new ProgressDlgUiCallback<GbResponse<UserProtocol[]>>(this) {
        @Override
        protected void processResult(GbResponse<UserProtocol[]> gbResponse) {
            // A null response is taken to mean no network; a non-null response that is not
            // successful is handed whole to ToastHelper.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    UserProtocol[] userProtocols = gbResponse.getParsedResult();
                    // Only a non-null array changes the screen; an empty array still makes
                    // mTopLine visible while adding no rows.
                    if(userProtocols != null){
                        mAdapter.addHistories(userProtocols);
                        mTopLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastHelper.showToast(UserProtocolActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(UserProtocolActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Adapter over an in-memory list that grows only through addHistories. getItem and getItemId
     * return null and 0 for every position, so rows get their data only from getView reading the
     * list directly.
     */
    class UserProtocolListAdapter extends BaseAdapter {
        private List<UserProtocol> mUserProtocolList;
        private Context mContext;

        public UserProtocolListAdapter(Context context) {
            this.mContext = context;
            mUserProtocolList = new ArrayList<>();
        }

        public void addHistories(UserProtocol[] histroys) {
            // Appends rather than replaces, so earlier entries stay and a repeated result would
            // appear twice; notifyDataSetChanged makes the ListView redraw with the new count.
            mUserProtocolList.addAll(Arrays.asList(histroys));
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mUserProtocolList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserProtocolListItem item;
            // Recycled rows are reused by casting convertView, which holds only while this adapter
            // creates nothing but UserProtocolListItem rows.
            if (convertView == null) {
                item = new UserProtocolListItem(mContext);
            } else {
                item = (UserProtocolListItem)convertView;
            }
            UserProtocol userProtocol = mUserProtocolList.get(position);
            // Passes the whole UserProtocol at this position to the row.
            item.setDate(userProtocol);
            return item;
        }
    }

    @Override
    protected String getPageName() {
        return "page_userprotocol";
    }
}
