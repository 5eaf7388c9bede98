/*
 * Shows a two-tab purchase screen for one Deposit product, which arrives in the launch intent as a
 * Parceler-wrapped extra. initView parses the intent and closes the screen when no product came
 * through. initData builds FragmentsAdapter, which attaches itself to the pager and tab strip, and
 * then registers the weight and money tabs. onStart picks the visible page from the product's buy
 * type. setCurrentPager stores the user's choice through PromptInfoHelper, so a later buy type of
 * 0 restores it.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageInfo;
import com.galsalor.gbankerandroid.ui.view.CustomViewPager;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BuyGoldActivity extends BaseActivity {
    /**
     * The key under which startActivity stores the wrapped Deposit and parseIntent reads it back.
     */
    public static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "depositGold";

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.pager)
    CustomViewPager mBuyTypeViewPager;

    protected FragmentsAdapter mTabsAdapter;
    protected ProgressDlgView mProgressDlg;
    private Deposit mDepositGold;

    /**
     * Defaults to 1 and is replaced by the product's subType in parseIntent; a value of 3 makes
     * initView force buy type 1.
     */
    public int goldCategory = 1;

    /**
     * A null record returns before anything is launched; otherwise the Deposit is wrapped with
     * Parcels so it can travel as a Parcelable extra.
     */
    public static void startActivity(Context context, @Nullable Deposit productDetailsRecord) {
        Intent intent = new Intent(context, BuyGoldActivity.class);
        if (productDetailsRecord == null) {
            return;
        }
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(productDetailsRecord));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }

    /**
     * Positions follow onSetupTabAdapter's order: 0 is the weight tab and 1 is the money tab. The
     * choice is saved before switching, and false switches without a smooth scroll.
     */
    public void setCurrentPager(int position) {
        PromptInfoHelper.setUserBuyGoldMode(this, position);
        mBuyTypeViewPager.setCurrentItem(position, false);
    }

    public int getGoldCategory() {
        return goldCategory;
    }

    @Override
    public void initView() {
        parseIntent();
        // Closes the screen if the intent carried no product, since mDepositGold is only set from that extra.
        if (mDepositGold == null) {
            finish();
            return;
        }
        setToolbarTitle(mDepositGold.getDepositName());
        // Example: subType 3 sets buy type 1, so onStart then shows page 1, the money tab.
        if (goldCategory == 3) {
            mDepositGold.setBuyType(1);
        }
        mBuyTypeViewPager.setPagingEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mDepositGold != null) {
            // Runs on every onStart, so returning to the screen re-applies the page. Buy type 0
            // restores the saved mode, 1 shows the money page and 2 shows the weight page; any
            // other value leaves the current page unchanged.
            switch (mDepositGold.getBuyType()) {
                case 0:
                    mBuyTypeViewPager.setCurrentItem(PromptInfoHelper.getUserBuyGoldMode(this), false);
                    break;
                case 1:
                    mBuyTypeViewPager.setCurrentItem(1, false);
                    break;
                case 2:
                    mBuyTypeViewPager.setCurrentItem(0, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // The tab item layout must be set before onSetupTabAdapter adds tabs, because each
        // addFragment inflates whatever tabItemLayout holds at that moment.
        mTabsAdapter = new FragmentsAdapter(getSupportFragmentManager(), mTabStrip, mBuyTypeViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item);

        // A limit of 2 keeps both pages in memory, so switching tabs does not destroy the other
        // purchase form.
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    /**
     * A "galsalor" data link opened while logged out sends the user to MainActivity and finishes
     * this screen. Parsing still continues afterwards, so the product is read either way.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getDataString();
            if (!TextUtils.isEmpty(dataString) && dataString.startsWith("galsalor")) {
                if (!LoginManager.getInstance().isLoggedIn(BuyGoldActivity.this)) {
                    Intent tmpIntent = new Intent(BuyGoldActivity.this, MainActivity.class);
                    tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tmpIntent);
                    finish();
                }
            }

            final Parcelable productObj = intent.getParcelableExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (productObj != null) {
                // goldCategory is only updated when a product is present; otherwise it keeps its
                // default of 1.
                mDepositGold = Parcels.unwrap(productObj);
                goldCategory = mDepositGold.getSubType();
            }
        }
    }

    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /**
     * Closing any earlier dialog first means at most one ProgressDlgView is referenced at a time.
     */
    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(BuyGoldActivity.this);
        mProgressDlg.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, every activity that AppManager tracks as temporary is
        // finished as well.
        AppManager.getAppManager().finishAllTempActivity();
    }

    protected void setScreenPageLimit() {
        mBuyTypeViewPager.setOffscreenPageLimit(2);
    }

    //将所有的ViewPager的子界面都添加到该Adapter中，其顺序跟 Tab 的顺序是对应的
    protected void onSetupTabAdapter(FragmentsAdapter adapter) {
        // getItem builds fragments by position, not from the class passed here, so this order must
        // match its switch: weight at 0, money at 1.
        adapter.addTab("按克重购买", BuyGoldByWeightFragment.class.getSimpleName(), BuyGoldByWeightFragment.class, null);
        adapter.addTab("按金额购买", BuyGoldByMoneyFragment.class.getSimpleName(), BuyGoldByMoneyFragment.class, null);
    }

    @Override
    protected String getPageName() {
        return "page_buygold";
    }


    /**
     * 该适配器作为ViewPager的Adapter，以FragmentStatePagerAdapter为基类，
     * 同时维护 Tab 列表
     */
    class FragmentsAdapter extends FragmentStatePagerAdapter {
        /**
         * Taken from the pager, and used to inflate each tab's view.
         */
        private final Context mContext;
        /**
         * Kept in the same order as the tabs in mPagerStrip, so a single index addresses both.
         */
        private final ArrayList<ViewPageInfo> mTabs = new ArrayList<>();
        private final ViewPager mViewPager;
        protected PagerSlidingTabStrip mPagerStrip;
        /**
         * Stays -1 until setTabItemLayout is called, and addFragment inflates this id for every
         * tab.
         */
        private int tabItemLayout = -1;

        //在该构造函数中将Adapter设置给ViewPager，并将Tab绑定到ViewPager
        public FragmentsAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
            super(fm);
            mContext = pager.getContext();
            mPagerStrip = pageStrip;
            mViewPager = pager;
            mViewPager.setAdapter(this);
            mPagerStrip.setViewPager(mViewPager);
        }

        public void setTabItemLayout(int resId) {
            tabItemLayout = resId;
        }

        public void addTab(String title, String tag, Class<?> clss, Bundle args) {
            ViewPageInfo viewPageInfo = new ViewPageInfo(title, tag, clss, args);
            addFragment(viewPageInfo);
        }

        public void addAllTab(ArrayList<ViewPageInfo> mTabs) {
            for (ViewPageInfo viewPageInfo : mTabs) {
                addFragment(viewPageInfo);
            }
        }

        /**
         * A null entry is skipped. Any other entry adds a strip tab and a list entry together, and
         * the inflated layout must contain R.id.tab_title.
         */
        private void addFragment(ViewPageInfo viewPageInfo) {
            if (viewPageInfo == null) {
                return;
            }

            View tab = LayoutInflater.from(mContext).inflate(tabItemLayout, null, false);
            TextView textTitle = (TextView) tab.findViewById(R.id.tab_title);
            textTitle.setText(viewPageInfo.getTitle());

            mPagerStrip.addTab(tab);
            mTabs.add(viewPageInfo);
            notifyDataSetChanged();
        }

        public void remove() {
            remove(0);
        }

        /**
         * Out-of-range positions are clamped rather than rejected. With two tabs, remove(5) drops
         * index 1 and remove(-3) drops index 0; an empty list is left alone.
         */
        public void remove(int position) {
            if (mTabs.isEmpty()) {
                return;
            }
            if (position < 0) {
                position = 0;
            }
            if (position >= mTabs.size()) {
                position = mTabs.size() - 1;
            }

            mTabs.remove(position);
            // Removes one strip tab at the same index, keeping the strip aligned with mTabs.
            mPagerStrip.removeTab(position, 1);
            notifyDataSetChanged();
        }

        public void removeAll() {
            if (mTabs.isEmpty()) {
                return;
            }
            mPagerStrip.removeAllTab();
            mTabs.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager discard and rebuild every page on
            // notifyDataSetChanged, so added or removed tabs show at once.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Both fragments receive the same mDepositGold, so the product must be parsed before
            // the pager requests pages. Any position past 1 yields null.
            switch (position) {
                case 0:
                    fragment = BuyGoldByWeightFragment.newInstance(mDepositGold);
                    break;
                case 1:
                    fragment = BuyGoldByMoneyFragment.newInstance(mDepositGold);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        //每个 Tab 的名称取自 mTabs
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }
    }
}
