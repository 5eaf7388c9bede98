package com.galsalor.gbankerandroid.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Like ViewPageFragmentAdapter, but each tab shows two lines: a big value (the title) over a
 * small caption (the sub title).
 */
public class ViewPageFragmentAdapter2 extends FragmentStatePagerAdapter {

    private final Context mContext;
    protected PagerSlidingTabStrip mPagerStrip;
    private final ViewPager mViewPager;
    private final ArrayList<ViewPageInfo> mTabs = new ArrayList<ViewPageInfo>();
    private int tabItemLayout = -1;

    public ViewPageFragmentAdapter2(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mPagerStrip = pageStrip;
        mViewPager = pager;
        mViewPager.setAdapter(this);
        mPagerStrip.setViewPager(mViewPager);
    }

    /**
     * The layout of one tab: a TextView tab_title for the value and a TextView tab_sub_title for
     * the caption. Set it before any addTab.
     */
    public void setTabItemLayout(int resId) {
        tabItemLayout = resId;
    }

    public void addTab(String title, String subTitle, String tag, Class<?> clss, Bundle args) {
        addFragment(new ViewPageInfo(title, tag, clss, args), subTitle, false);
    }

    /**
     * The same as addTab, except that the tab's divider (tab_divider, where the layout has one)
     * is hidden, since no tab follows it.
     */
    public void addLastTab(String title, String subTitle, String tag, Class<?> clss, Bundle args) {
        addFragment(new ViewPageInfo(title, tag, clss, args), subTitle, true);
    }

    private void addFragment(ViewPageInfo info, String subTitle, boolean isLast) {
        View tab = LayoutInflater.from(mContext).inflate(tabItemLayout, null, false);
        TextView title = (TextView) tab.findViewById(R.id.tab_title);
        title.setText(info.getTitle());
        TextView subTitleView = (TextView) tab.findViewById(R.id.tab_sub_title);
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
        View divider = tab.findViewById(R.id.tab_divider);
        if (divider != null) {
            divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
        mPagerStrip.addTab(tab);
        mTabs.add(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    /**
     * POSITION_NONE makes the pager make every page again after notifyDataSetChanged, so a screen
     * reloads its lists that way.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }
}
