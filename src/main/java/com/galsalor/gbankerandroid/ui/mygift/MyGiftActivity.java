/*
 * Gift screen with two tabs, each showing the same list fragment for a different gift type.
 * initView builds a ViewPageFragmentAdapter over the pager and tab strip, sets the page limit,
 * then adds the tabs. Fragments reach refreshCallback through MyGiftRefreshCallback after a gift
 * is claimed.
 */
package com.galsalor.gbankerandroid.ui.mygift;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class MyGiftActivity extends BaseActivity implements MyGiftRefreshCallback{
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    protected ViewPageFragmentAdapter mTabsAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void refreshCallback() {
        mTabsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // The adapter must exist before onSetupTabAdapter can add tabs to it.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    @Override
    public void initData() {

    }

    protected void setScreenPageLimit() {
        // A limit of 2 covers both tabs, so neither fragment is destroyed when the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Type 1 and type 2 go to two instances of the same fragment class; the tag strings keep them
     * apart.
     */
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab("待领取", "MyGiftListFragment1", MyGiftListFragment.class, getBundle(1));
        adapter.addTab("已领取|已过期", "MyGiftListFragment2", MyGiftListFragment.class, getBundle(2));
    }

    /**
     * The "type" key must match the one MyGiftListFragment reads in onCreate.
     */
    private Bundle getBundle(int type) {
        Bundle bundle  = new Bundle();
        bundle.putInt("type",type);
        return bundle;
    }
}
