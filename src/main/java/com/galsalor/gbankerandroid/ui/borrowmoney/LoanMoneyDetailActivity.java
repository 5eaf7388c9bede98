/*
 * Hosts two swipeable tabs, one listing unpaid entries and one listing repaid entries, each backed
 * by a list fragment. initView wires the injected tab strip and pager into a
 * ViewPageFragmentAdapter, sets the offscreen limit and then registers the tabs. Both views must
 * already be injected when initView runs, because it uses them at once.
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

/**
 * Activity for loan money detail
 */
public class LoanMoneyDetailActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.pager)
    ViewPager mViewPager;

    protected ViewPageFragmentAdapter mTabsAdapter;

    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, LoanMoneyDetailActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_money_detail;
    }

    @Override
    public void initView() {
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
        // With only two tabs, a limit of 2 keeps both pages' fragments retained while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(2);
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Tabs appear in the order they are added. Each one uses its fragment's simple class name
        // as its tag and gets its own empty Bundle from getBundle.
        adapter.addTab("未还", NotRepaymentListFragment.class.getSimpleName(),
                NotRepaymentListFragment.class, getBundle());

        adapter.addTab("已还", HaveRepaymentListFragment.class.getSimpleName(),
                HaveRepaymentListFragment.class, getBundle());

    }

    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }
}
