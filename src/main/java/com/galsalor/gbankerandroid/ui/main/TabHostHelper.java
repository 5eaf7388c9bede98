/*
 * Builds the main screen's four tabs and swaps fragments as the selected tab changes.
 * onActivityCreate first removes any fragments still tagged with a TabType name, then creates the
 * TabHost with a placeholder view for each tab, so the visible page is the fragment the change
 * listener places in real_tabcontent. The listener attaches or creates the fragment tagged with
 * the new tab's name, hides the previous one and records the current tab name. The
 * customer-service indicator carries a badge that updateMoreSpecTips shows or hides.
 */
package com.galsalor.gbankerandroid.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * TabHost切换时，加载相应的Fragment
 */
public class TabHostHelper {
    private TabHost mTabHost;
    private MainActivity mFragmentActivity;
    private String mCurrentTabName;
    private BadgeView badge;
    private View moreIndicator;

    public TabHostHelper(MainActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
    }

    /**
     * Stale fragments are removed before the tabs are built, because adding the first tab selects
     * it and fires the listener, which would otherwise reuse a fragment found by tag.
     */
    public void onActivityCreate() {
        hideAll();
        initTabHost();
    }

    // 清除原来的Fragment
    private void hideAll() {
        FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (TabType tabType : TabType.values()) {
            Fragment frag = fm.findFragmentByTag(tabType.getName());
            if (frag != null) {
                ft.remove(frag);
            }
        }

        ft.commit();
        // Runs the removals now so findFragmentByTag in the listener no longer returns them.
        fm.executePendingTransactions();
    }

    private void initTabHost() {
        LayoutInflater inflater = mFragmentActivity.getLayoutInflater();

        mTabHost = (TabHost) mFragmentActivity.findViewById(R.id.tabhost);
        // setup() is required before addTab on a TabHost taken from a layout.
        mTabHost.setup();

        // 监听切换
        mTabHost.setOnTabChangedListener(mOnTabChangeListener);

        View walletIndicator = inflater.inflate(R.layout.tab_btn, null);
        ((ImageView) walletIndicator.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tab_home);
        // Tabs are added as HOME, ALL, CUSTOMER_SERVICE, MINE, giving indices 0 to 3 that
        // MainActivity uses for deep links.
        TabHost.TabSpec walletSpec = mTabHost.newTabSpec(TabType.HOME.getName());
        walletSpec.setIndicator(walletIndicator);
        walletSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(walletSpec);

        View pricesIndicator = inflater.inflate(R.layout.tab_btn, null);
        ((ImageView) pricesIndicator.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tab_invest);
        TabHost.TabSpec pricesSpec = mTabHost.newTabSpec(TabType.ALL.getName());
        pricesSpec.setIndicator(pricesIndicator);
        pricesSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(pricesSpec);

        moreIndicator = inflater.inflate(R.layout.tab_btn,
                null);
        ((ImageView) moreIndicator.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tab_customer_service);
        // The badge is anchored on this indicator's container and kept for updateMoreSpecTips.
        badge = new BadgeView(mFragmentActivity, moreIndicator.findViewById(R.id.tab_container));
        TabHost.TabSpec moreSpec = mTabHost.newTabSpec(TabType.CUSTOMER_SERVICE.getName());
        moreSpec.setIndicator(moreIndicator);
        moreSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(moreSpec);

        View bullionWithdrawIndicator = inflater.inflate(R.layout.tab_btn,
                null);
        ((ImageView) bullionWithdrawIndicator.findViewById(R.id.tab_icon)).setImageResource(R.drawable.tab_mine);
        TabHost.TabSpec realGoldSpec = mTabHost.newTabSpec(TabType.MINE.getName());
        realGoldSpec.setIndicator(bullionWithdrawIndicator);
        realGoldSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(realGoldSpec);
    }

    /**
     * Returns an empty View for every tag, so the TabHost's own content area stays blank and
     * fragments supply the page.
     */
    static public class DummyTabContent implements TabHost.TabContentFactory {
        private Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);

            return v;
        }

    }

    /**
     * Hides any visible badge first; true then shows a red dot on a transparent background, while
     * false just leaves it hidden.
     */
    public void updateMoreSpecTips(boolean update){
        if (badge != null && badge.isShown()) {
            badge.hide();
        }
        if (update){
            badge.setBadgeBackgroundColor(mFragmentActivity.getResources().getColor(R.color.transparent));
            badge.setTextColor(mFragmentActivity.getResources().getColor(R.color.red));
            badge.setText("●");
            badge.show();
        }
    }

    // 对应切换到的Fragment
    private final TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabName) {

            // Reselecting the current tab does nothing, and an unknown tab name returns without
            // changes.
            if (mCurrentTabName == null || !mCurrentTabName.equals(tabName)) {

                TabType tabType = TabType.getTabType(tabName);
                if (tabType == null) {
                    return;
                }

                FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                // 添加新的，如果存在，则显示
                Fragment frag = fm.findFragmentByTag(tabName);
                if (frag != null) {
                    ft.attach(frag);
                } else {
                    Fragment newFragment = null;
                    try {
                        // A new fragment is created through the class's no-argument constructor
                        // and added with the tab name as its tag.
                        newFragment = (Fragment) tabType.getFragmentClass().newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    ft.add(R.id.real_tabcontent, newFragment, tabName);

                    frag = newFragment;
                }

                // 隐藏原来的
                if (mCurrentTabName != null) {
                    Fragment oldFragment = fm.findFragmentByTag(mCurrentTabName);
                    if (oldFragment != null) {
                        ft.hide(oldFragment);
                        if (tabName.equals(TabType.ALL.getName())) {
                            UmsAgent.onEvent(mFragmentActivity, "page_home", "clk_pagefinancing");
                        } else if (tabName.equals(TabType.MINE.getName())) {
                            UmsAgent.onEvent(mFragmentActivity, "page_home", "clk_pagemine");
                        } else if (tabName.equals(TabType.CUSTOMER_SERVICE.getName())) {
                            UmsAgent.onEvent(mFragmentActivity, "page_home", "clk_pagecustomservice");
                        }else if (tabName.equals(TabType.HOME.getName())) {
                            UmsAgent.onEvent(mFragmentActivity, "page_home", "clk_pagehome");
                        }
                    }
                }

                if (frag != null) {
                    ft.show(frag);
                }

                // The transaction runs at once so the next tab change can find this fragment by
                // its tag.
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();

                mCurrentTabName = tabName;
            }
        }
    };

    public TabHost getTabHost() {
        return mTabHost;
    }
}
