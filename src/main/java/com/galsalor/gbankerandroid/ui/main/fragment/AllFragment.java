/*
 * Shows the user's deposit entries in a pull-to-refresh grouped list whose groups are always
 * expanded, beneath a toolbar with a live gold price. onCreateView binds the views, starts price
 * monitoring, shows any cached price and requests the deposit list. Pull-to-refresh, a tap on the
 * error tip, and onResume after a return from the background repeat that request, all through one
 * shared callback. The callback fills the adapter, expands every group, updates the tip and ends
 * the refresh spinner. Price changes and taps on the price or the refresh icon spin the icon for
 * one second, and onDestroy stops the price view's monitoring.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositInfoViewAdapter;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.model.DepositInfoViewList;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.main.mine.DepositInfoViewListActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceTextView;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.StringUtil;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class AllFragment extends BaseFragment {

    /**
     * These views are set by the view injector during onCreateView, so they are null before that
     * and after a reset.
     */
    @InjectView(R.id.invest_menu_price_refresh)
    ImageView mIvInvestMenuPriceRefresh;
    @InjectView(R.id.invest_price_title)
    GoldPriceTextView mTvInvestPriceTitle;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshExpandableListView mPullRefreshScrollView;
    @InjectView(R.id.tip_info)
    TipInfoLayout mTipInfo;
    @InjectView(R.id.my_toolbar)
    Toolbar mToolbar;

    private DepositInfoViewAdapter mAdapter;
    private ExpandableListView mListView;
    /**
     * A freshly loaded animation is assigned on every refresh trigger, so a repeated trigger
     * restarts the spin on the icon.
     */
    private Animation operatingAnim;

    protected ProgressDlgView mProgressDlg;
    /**
     * The price text and the refresh icon share this listener, so both taps give the same
     * feedback; it only animates and does not request a price itself.
     */
    View.OnClickListener mRefreshPriceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startAnimationPriceRefesh();
        }
    };
    /**
     * Every deposit-list request (first load, pull, tip retry, resume) reports here, so each one
     * updates the list, the tip and the spinner in the same way; only onPostExecute does any work.
     */
    private ConcurrentManager.IUiCallback<GbResponse<DepositInfoViewList>> mGetDepositInfoViewListCallback = new ConcurrentManager.IUiCallback<GbResponse<DepositInfoViewList>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(GbResponse<DepositInfoViewList> gbResponse) {
            // On success the adapter gets the parsed list, which may be null; on failure the
            // adapter keeps its previous data and the tip shows the response message.
            if (gbResponse.isSucc()) {
                DepositInfoViewList list = gbResponse.getParsedResult();
                mAdapter.setData(list);
                // Every group is expanded because group clicks are consumed below, so the user
                // could not open a collapsed group; for example, three groups in the show list
                // expand indices 0, 1 and 2.
                if (list != null && list.getShowList().size() > 0) {
                    for (int i = 0; i < list.getShowList().size(); i++) {
                        mListView.expandGroup(i);
                    }
                }
                mTipInfo.setHiden();
            } else {
                mTipInfo.setLoadError(gbResponse.getMsg());
            }
            // This runs on both outcomes, so the pull header leaves its refreshing state whether
            // the request succeeded or failed.
            mPullRefreshScrollView.onRefreshComplete();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_all, container,
                false);
        ButterKnife.inject(this, view);
        mToolbar.inflateMenu(R.menu.menu_tab_invest);
        // Toolbar item clicks are routed into onOptionsItemSelected, so the price-trend item is
        // handled in one place.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
        // Only a pull from the top triggers a refresh, and the refetch ends through the shared
        // callback, which calls onRefreshComplete.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                WalletManager.getInstance().getDepositInfoViewList(
                        getContext(), mGetDepositInfoViewListCallback);
            }
        });
        mTvInvestPriceTitle
                .setOnPriceInfoChangedListener(new GoldPriceTextView.PriceInfoChangedListener() {
                    @Override
                    public void onPriceChanged() {
                        startAnimationPriceRefesh();
                    }
                });
        // The price view and the manager start monitoring before the cached value is shown, so the
        // display fills at once and then follows later changes.
        mTvInvestPriceTitle.startListeningUnitChange();
        GoldPriceManager.getInstance().startPriceMonitoring(getContext());
        mTvInvestPriceTitle.startPriceMonitoring();
        long goldPrice = GoldPriceManager.getInstance().getGoldPriceFromCache(
                getContext());
        // A cached price of zero or less counts as absent and leaves the view unchanged.
        if (goldPrice > 0) {
            mTvInvestPriceTitle.setGoldPrice(goldPrice,
                    WeightUnitBizHelper.getWeightUnit(getContext()));
        }
        mTvInvestPriceTitle.setOnClickListener(mRefreshPriceListener);
        mIvInvestMenuPriceRefresh.setOnClickListener(mRefreshPriceListener);

        mAdapter = new DepositInfoViewAdapter(getContext());
        mListView = mPullRefreshScrollView.getRefreshableView();
        mListView.setAdapter(mAdapter);

        // The list has no indicator arrows, no dividers and a transparent cache hint, so the
        // groups render as plain sections.
        mListView.setGroupIndicator(null);
        mListView.setCacheColorHint(0);
        // groups stay expanded; clicks on group headers are consumed
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups can never be collapsed.
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // An entry with no deposit type opens the detail list screen for that entry, and a
                // typed entry opens its web page; a typed entry without a URL does nothing.
                DepositInfoView info = mAdapter.getChild(groupPosition, childPosition);
                if (info != null) {
                    if (StringUtil.isEmpty(info.getDepositType())) {
                        DepositInfoViewListActivity.startActivity(getContext(), info);
                    } else {
                      if (!StringUtil.isEmpty(info.getDepositWapUrl())) {
                          GalsalorWapActivity.startActivity(getContext(), info.getDepositWapUrl());
                      }
                    }
                }
                // Returning false leaves the click unconsumed after the navigation has started.
                return false;
            }
        });

        mListView.setChildDivider(null);
        mListView.setDivider(null);

        mTipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a retry from the error tip with no network, only a toast appears and the tip
                // stays as it is; otherwise the request starts and the tip switches to loading.
                if (!NetworkHelper.networkAvailable(getContext())) {
                    ToastHelper.showToast(getActivity(), R.string.no_network);
                } else {
                    WalletManager.getInstance().getDepositInfoViewList(
                            getContext(), mGetDepositInfoViewListCallback);
                    // 开始loading
                    mTipInfo.setLoading();
                }
            }
        });
        // This is the initial load: the tip shows loading until the callback hides it or shows the
        // error message.
        mTipInfo.setLoading();
        // 获取详情信息
        WalletManager.getInstance().getDepositInfoViewList(
                getContext(), mGetDepositInfoViewListCallback);

        return view;
    }

    /**
     * The refresh icon spins with a linear interpolator, and a Handler on the calling thread
     * clears the animation after 1000 ms. The null check covers the field having been cleared by
     * the injector's reset before the delay ends.
     */
    private void startAnimationPriceRefesh() {
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gold_price_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mIvInvestMenuPriceRefresh.startAnimation(operatingAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIvInvestMenuPriceRefresh != null) {
                    mIvInvestMenuPriceRefresh.clearAnimation();
                }
            }
        }, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case R.id.action_gold_price_trend:
                // An analytics event is logged before the trend page opens in the in-app web
                // activity, and the superclass result is still returned.
                UmsAgent.onEvent(getContext(), "page_financing", "clk_trend");
                GalsalorWapActivity.startActivity(getActivity(),
                        "https://m.goldapp.example/static-nocache/html/app/price/index.html");
                break;
        }
        return super.onOptionsItemSelected(mi);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The price view is null if it was never injected or has been reset.
        if (mTvInvestPriceTitle != null) {
            mTvInvestPriceTitle.stopPriceMonitoring();
        }
    }

    /**
     * Any open dialog is closed and dropped, so newProgressDlg never leaves two dialogs showing.
     */
    private void ensureProgressDlgClosed() {
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    private void newProgressDlg() {
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(getActivity());
        mProgressDlg.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched only when the login manager reports that the app came back from
        // the background, so ordinary resumes do not reload it.
        if(LoginManager.getInstance().isBackgroundEnterApp()){
            WalletManager.getInstance().getDepositInfoViewList(
                    getContext(), mGetDepositInfoViewListCallback);
        }
    }
}
