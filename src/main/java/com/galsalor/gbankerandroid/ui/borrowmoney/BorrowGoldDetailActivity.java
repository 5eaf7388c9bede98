/*
 * Shows the borrow-gold records as two tabs in a view pager. initView sets the focused tab title
 * color and builds a ViewPageFragmentAdapter over the strip and pager with a custom tab layout. It
 * then sets the offscreen page limit and adds the tabs, in that order. The page limit and tab
 * setup are protected, so subclasses can override them.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class BorrowGoldDetailActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.pager)
    ViewPager mViewPager;

    protected ViewPageFragmentAdapter mTabsAdapter;

    /**
     * Unlike the borrow screen's starter, this one has no null-context check.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BorrowGoldDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_money_detail;
    }

    @Override
    public void initView() {
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                mTabStrip, mViewPager);
        mTabsAdapter
                .setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);

        // 设置预加载数量
        setScreenPageLimit();

        // 添加Tab和对应的Fragment
        onSetupTabAdapter(mTabsAdapter);
    }

    @Override
    public void initData() {

    }

    protected void setScreenPageLimit() {
        // Keeps up to two pages on each side of the current one alive, so both tabs stay created.
        mViewPager.setOffscreenPageLimit(2);
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter){
        // Two tabs are added, unrepaid first and repaid second, each with its own fragment class
        // and tag string.
        adapter.addTab("未还", "NotRepayGoldListFragment", NotRepayGoldListFragment.class, getBundle());
        adapter.addTab("已还", "HaveRepayGoldListFragment", HaveRepayGoldListFragment.class, getBundle());

    }

    /**
     * Returns a new empty bundle on each call, so no arguments reach the fragments.
     */
    private Bundle getBundle() {
        final Bundle bundle = new Bundle();
        return bundle;
    }
}
