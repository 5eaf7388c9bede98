/*
 * Shows total interest in two tabs, gold in grams and cash in yuan, and each tab holds a
 * TotalInterestListFragment. initData starts two independent requests, one for the totals and one
 * for the day-by-day list. Each callback stores its own result and builds the tabs only when the
 * other's field is already set, so whichever finishes second adds the tabs. The day list is
 * exposed to other code through getTotalInterestList. Failures show the response's toast, and a
 * null result shows the no-network message.
 */
package com.galsalor.gbankerandroid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.TotalInterestListInterface;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.DayInterest;
import com.galsalor.gbankerandroid.model.TotalInterest;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter2;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;

/**黄金和现金收益明细
 *
 */
public class TotalInterestListActivity extends BaseActivity implements TotalInterestListInterface {
    /**
     * Null until the list request succeeds; getTotalInterestList returns this reference as it is.
     */
    private List<DayInterest> mTotalInterestList;
    private TotalInterest mTotalInterest;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.pager)
    ViewPager mViewPager;

    protected ViewPageFragmentAdapter2 mTabsAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TotalInterestListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_interest;
    }

    @Override
    public void initView() {
        // The adapter ties the tab strip to the pager, and tabs are added only later, in
        // onSetupTabAdapter.
        mTabsAdapter = new ViewPageFragmentAdapter2(getSupportFragmentManager(), mTabStrip,
                mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_profit_tab_item);
        mTabStrip.setOnTitleFocusColor(R.color.profit_btn_pressed);
        // Must run after the pager is injected, which initView can rely on.
        setScreenPageLimit();
    }

    @Override
    public void initData() {
        WalletManager.getInstance().queryTotalInterest(this, mQueryTotalInterestUiCallback);
        // Starts alongside the totals request; the two may finish in either order.
        WalletManager.getInstance().queryTotalInterestList(this, 1, 0, 90, false, mQueryTotalInterestListUiCallback);
    }

    @Override
    public List<DayInterest> getTotalInterestList() {
        return mTotalInterestList;
    }

    private final ProgressDlgUiCallback<GbResponse<List<DayInterest>>> mQueryTotalInterestListUiCallback = new ProgressDlgUiCallback<GbResponse<List<DayInterest>>>(this, true) {
        @Override
        protected void processResult(GbResponse<List<DayInterest>> result) {
            if (result != null) {
                if (result.isSucc()) {
                    mTotalInterestList = result.getParsedResult();
                    // The tabs need both the totals, for their titles, and the list, so this waits
                    // for mTotalInterest.
                    if (mTotalInterestList != null && mTotalInterest != null) {
                        onSetupTabAdapter(mTabsAdapter, mTotalInterest.getTotalGoldInterest(), mTotalInterest.getTotalMoneyInterest());
                    }
                } else{
                    ToastHelper.showToast(TotalInterestListActivity.this, result);
                }
            } else {
                // A null result is treated as a missing network.
                ToastHelper.showToast(TotalInterestListActivity.this, R.string.no_network);
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<TotalInterest>> mQueryTotalInterestUiCallback = new ProgressDlgUiCallback<GbResponse<TotalInterest>>(this, false) {
        @Override
        protected void processResult(GbResponse<TotalInterest> result) {
            if (result != null) {
                if (result.isSucc()) {
                    mTotalInterest = result.getParsedResult();
                    // The mirror of the list callback's check, so the tabs are added exactly once,
                    // when both results are successful.
                    if (mTotalInterest != null && mTotalInterestList != null) {
                        onSetupTabAdapter(mTabsAdapter, mTotalInterest.getTotalGoldInterest(), mTotalInterest.getTotalMoneyInterest());
                    }
                } else{
                    ToastHelper.showToast(TotalInterestListActivity.this, result);
                }
            } else {
                ToastHelper.showToast(TotalInterestListActivity.this, R.string.no_network);
            }



        }
    };


    /**
     * The totals are formatted with StringHelper.toG and toRmb for the tab titles; the gold tab
     * gets tag "1" and an interestType of 2, and the cash tab, added last, gets tag "2" and an
     * interestType of 1.
     */
    protected void onSetupTabAdapter(ViewPageFragmentAdapter2 tabAdapter,
                                          long totalGram, long totalCash) {
        tabAdapter.addTab(StringHelper.toG(totalGram, false), "黄金(克)",
                String.valueOf(1), TotalInterestListFragment.class,
                getBundle(2));
        tabAdapter.addLastTab(StringHelper.toRmb(totalCash, false), "现金(元)",
                String.valueOf(2), TotalInterestListFragment.class,
                getBundle(1));
    }

    private Bundle getBundle(int interestType) {
        Bundle args = new Bundle();
        // Each fragment receives its type under the key "interestType".
        args.putInt("interestType", interestType);
        return args;
    }

    protected void setScreenPageLimit() {
        // A limit of 2 keeps both tab fragments in memory while the user switches between them.
        mViewPager.setOffscreenPageLimit(2);
    }

}
