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
 * 该适配器作为ViewPager的Adapter，以FragmentStatePagerAdapter为基类，
 * 同时维护 Tab 列表：每个 Tab 一个 Fragment，顺序与 Tab 的顺序一致
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    protected PagerSlidingTabStrip mPagerStrip;
    private final ViewPager mViewPager;
    private final ArrayList<ViewPageInfo> mTabs = new ArrayList<ViewPageInfo>();
    private int tabItemLayout = -1;

    //在该构造函数中将Adapter设置给ViewPager，并将Tab绑定到ViewPager
    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mPagerStrip = pageStrip;
        mViewPager = pager;
        mViewPager.setAdapter(this);
        mPagerStrip.setViewPager(mViewPager);
    }

    /**
     * The layout of one tab; it must hold a TextView with id tab_title. Set it before any addTab.
     */
    public void setTabItemLayout(int resId) {
        tabItemLayout = resId;
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        addFragment(new ViewPageInfo(title, tag, clss, args));
    }

    private void addFragment(ViewPageInfo info) {
        if (info == null) {
            return;
        }
        View tab = LayoutInflater.from(mContext).inflate(tabItemLayout, null, false);
        TextView title = (TextView) tab.findViewById(R.id.tab_title);
        title.setText(info.getTitle());
        mPagerStrip.addTab(tab);
        mTabs.add(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    /**
     * The fragment is made from the tab's class and arguments each time the pager needs it.
     */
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
