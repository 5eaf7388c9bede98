/*
 * Message center screen with two tabs, user messages and system notices, each a list fragment.
 * Selecting the toolbar menu sends a mark-all-read request. On success the request posts a
 * NoticeEvent on NoticeEventBus, which the user messages fragment handles by querying its list
 * again. Paging between tabs shows the menu item only on the user messages tab.
 */
package com.galsalor.gbankerandroid.ui.notice;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 消息中心
 */
public class NoticeListActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Set in initView once the injected views exist, and it links the tab strip to the pager.
     */
    protected ViewPageFragmentAdapter mTabsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_notice;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item reaches this method, and each one triggers the read-all request before
        // the default handling runs. The VdsAgent calls report the selection and its result.
        VdsAgent.onOptionsItemSelected(this, item);
        NoticeManager.getInstance().readAllInformationQuery(this, mReadAllInformationUiCallback);
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void initView() {
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the "read all" menu item only applies to the user messages tab
                switch (position) {
                    case 0:
                        mToolbar.getMenu().getItem(0).setVisible(true);
                        break;
                    case 1:
                        mToolbar.getMenu().getItem(0).setVisible(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    protected void setScreenPageLimit() {
        // With two tabs, a limit of 2 keeps both pages attached, so the user messages list stays
        // in place while the notices tab is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The order of these tabs fixes the indices that onPageSelected tests: 0 is user messages
        // and 1 is system notices.
        adapter.addTab("我的消息", "UserInformationListFragment", UserInformationListFragment.class, getBundle());
        adapter.addTab("系统公告", "NoticeInfoListFragment", NoticeInfoListFragment.class, getBundle());
    }

    private Bundle getBundle() {
        // Each tab gets its own new, empty Bundle as fragment arguments.
        final Bundle args = new Bundle();
        return args;
    }

    private ConcurrentManager.IUiCallback<GbResponse> mReadAllInformationUiCallback = new ConcurrentManager.IUiCallback<GbResponse>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse gbResponse) {
            // Only a successful read-all posts the reload event, and the response is shown as a
            // toast in both branches.
            if (gbResponse.isSucc()) {
                NoticeEventBus.getInstance().post(new NoticeEvent());
                ToastHelper.showToast(NoticeListActivity.this, gbResponse);
            } else {
                ToastHelper.showToast(NoticeListActivity.this, gbResponse);
            }
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }
    };

}
