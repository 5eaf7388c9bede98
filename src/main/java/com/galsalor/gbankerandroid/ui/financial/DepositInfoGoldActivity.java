/*
 * Shows the user's deposit-gold holdings in a two-tab pager: "在投" for current items and "已到期" for
 * expired ones. initView uses the bound strip and pager to build a ViewPageFragmentAdapter, sets
 * the tab item layout, then calls the two protected hooks that a subclass may override.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class DepositInfoGoldActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_info_gold;
    }

    @Override
    public void initView() {
        //设置颜色
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);

        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    @Override
    public void initData() {

    }

    protected void setScreenPageLimit() {
        // Two tabs with an offscreen limit of 2 means the inactive tab's fragment is kept rather
        // than destroyed when the user swipes.
        mViewPager.setOffscreenPageLimit(2);
    }

    //添加Tab
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The current tab uses DepositInfoListFragment and the expired tab uses
        // DepositInfoListHistoryFragment. Each gets its own empty Bundle.
        adapter.addTab("在投", "DepositInfoListFragment", DepositInfoListFragment.class, getBundle());
        adapter.addTab("已到期", "DepositInfoListHistoryFragment", DepositInfoListHistoryFragment.class, getBundle());
    }

    private Bundle getBundle() {
        return new Bundle();
    }
}
