/*
 * Shows the financial holdings as two tabs in a swipeable pager: "在投" for current items and "已到期"
 * for expired ones. Each tab is backed by its own list fragment. initView needs mTabStrip and
 * mViewPager already bound from the layout that getLayoutId returns. It then builds a
 * ViewPageFragmentAdapter that joins the fragment manager, the strip and the pager.
 * setScreenPageLimit and onSetupTabAdapter are protected hooks, so a subclass can change the page
 * limit or the tabs.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

/**
 * 理财记录展示页
 */
public class DepositInfoFinancialActivity extends BaseActivity {

    /**
     * Adds no extras, because the screen needs no input and each tab receives an empty Bundle.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DepositInfoFinancialActivity.class);
        context.startActivity(intent);
    }
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @InjectView(R.id.pager)
    ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_info_financial;
    }

    @Override
    public void initView() {
        //设置颜色
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        // The adapter is created after the strip's focus colour is set. It is handed both bound
        // views, so it must not be built before injection.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        // Sets the tab item layout before onSetupTabAdapter adds any tab.
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);

        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    @Override
    public void initData() {

    }

    protected void setScreenPageLimit() {
        // The limit of 2 covers every other page when there are only two tabs, so once both
        // fragments exist, neither is destroyed on a swipe.
        mViewPager.setOffscreenPageLimit(2);
    }

    //添加Tab
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Each call to getBundle returns a fresh empty Bundle, so the two fragments never share an
        // arguments object.
        adapter.addTab("在投", "FinancialPlanningListFragment", FinancialPlanningListFragment.class, getBundle());
        adapter.addTab("已到期", "FinancialPlanningListHistoryFragment", FinancialPlanningListHistoryFragment.class, getBundle());
    }

    private Bundle getBundle() {
        return new Bundle();
    }
}
