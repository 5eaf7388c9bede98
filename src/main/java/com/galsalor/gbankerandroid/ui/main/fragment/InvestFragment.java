/*
 * Runs the gold-investment tab: a toolbar with a live price title and refresh icon, above a
 * pull-to-refresh scroll view holding the user's gold holdings summary and a deposit list.
 * onCreateView binds the views, routes toolbar menu clicks to onOptionsItemSelected, starts price
 * monitoring and seeds the title from the cached price. onStart and a pull-down both ask
 * WalletManager for the holdings, but only when logged in, and mQueryMyGoldCallbackUICallback
 * fills the three weight labels. The deposit callback and the progress-dialog helpers share
 * mProgressDlg, which holds at most one open dialog at a time.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.SimplifyGoldInfo;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceTextView;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldAdapter;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvestFragment extends BaseFragment {

    @InjectView(R.id.my_toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.invest_price_title)
    GoldPriceTextView mTvInvestPriceTitle;
    @InjectView(R.id.invest_menu_price_refresh)
    ImageView mIvInvestMenuPriceRefresh;
    @InjectView(R.id.invest_deposit_gold_listview)
    ListView mListView;
    @InjectView(R.id.invest_listview_empty)
    ImageView mIvEmpty;
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @InjectView(R.id.invest_gold_weight)
    TextView mGoldWeight;
    @InjectView(R.id.invest_demand_gold_weight)
    TextView mDemandGoldWeight;
    @InjectView(R.id.invest_deposit_gold_weight)
    TextView mDepositGoldWeight;
    @InjectView(R.id.invest_my_gold_vg)
    View mVgMyGold;

    private DepositGoldAdapter mAdapter;
    /**
     * Host activity, cast in onCreateView and passed as the context to every manager call.
     */
    private MainActivity mContent;
    protected ProgressDlgView mProgressDlg;

    private long mCentsPerG;

    /**
     * Rebuilt on every refresh click, so it holds only the most recent spin animation.
     */
    private Animation operatingAnim;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is inflated on the toolbar itself, and its clicks are forwarded to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the host to be MainActivity; any other host makes this cast throw
        // ClassCastException.
        mContent = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_invest, container, false);
        // Must run before any bound field is touched below, because those fields are null until
        // injection.
        ButterKnife.inject(this, view);
        mToolbar.inflateMenu(R.menu.menu_tab_invest);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Sends toolbar clicks through the same handler as the options menu, so the trend
                // item behaves the same from either.
                return onOptionsItemSelected(menuItem);
            }
        });
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
        // Only a pull down from the top starts a refresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>(){

            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // A logged-out pull sends no request.
                if(LoginManager.getInstance().isLoggedIn(mContent)) {
                    WalletManager.getInstance().queryGetSimplifyGoldInfoQueryer(mContent, mQueryMyGoldCallbackUICallback);
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });

        mAdapter = new DepositGoldAdapter(mContent, mContent.getSupportFragmentManager());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // The title watches unit changes and price updates, and its monitoring is stopped again in
        // onDestroy.
        mTvInvestPriceTitle.startListeningUnitChange();
        GoldPriceManager.getInstance().startPriceMonitoring(mContent);
        mTvInvestPriceTitle.startPriceMonitoring();
        long price = GoldPriceManager.getInstance().getGoldPriceFromCache(mContent);
        // A non-positive cached value means nothing is cached, so the title keeps its default text
        // until monitoring delivers a price.
        if (price > 0){
            mTvInvestPriceTitle.setGoldPrice(price, WeightUnitBizHelper.getWeightUnit(mContent));
        }
        mTvInvestPriceTitle.setOnClickListener(mRefreshPriceListener);
        mIvInvestMenuPriceRefresh.setOnClickListener(mRefreshPriceListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so the holdings are fetched again
        // and the section's visibility follows the current login state.
        if(LoginManager.getInstance().isLoggedIn(mContent)) {
            mVgMyGold.setVisibility(View.VISIBLE);
            WalletManager.getInstance().queryGetSimplifyGoldInfoQueryer(mContent, mQueryMyGoldCallbackUICallback);
        } else {
            mVgMyGold.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the fragment being destroyed before its views were bound.
        if(mTvInvestPriceTitle != null) {
            mTvInvestPriceTitle.stopPriceMonitoring();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_gold_price_trend:
                // Logs the analytics event before opening the price-trend screen; the method then
                // returns the superclass result rather than true.
                UmsAgent.onEvent(getContext(), "page_financing",
                        "clk_trend");
                startActivity(new Intent(getContext(), GoldPriceActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Logs the click, asks for the price again and spins the refresh icon at constant speed through
     * the linear interpolator, and a Handler on the clicking thread clears the spin after 2000 ms.
     */
    View.OnClickListener mRefreshPriceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmsAgent.onEvent(getContext(), "page_financing",
                    "clk_refresh");
            operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gold_price_refresh);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            mIvInvestMenuPriceRefresh.startAnimation(operatingAnim);
            GoldPriceManager.getInstance().queryPricePerG(mContent, mRefreshGoldPriceUICallback);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvInvestMenuPriceRefresh.clearAnimation();
                }
            }, 2 * 1000);
        }
    };

    /**
     * Broadcasts a positive price locally under the GOLD_PRICE_CHANGED action with the price in
     * "keyPrice"; the finally block always stops the icon spin, even if the broadcast throws.
     */
    private ConcurrentManager.IUiCallback<GoldPriceBean> mRefreshGoldPriceUICallback =
            new ConcurrentManager.IUiCallback<GoldPriceBean>() {
        @Override
        public void onPreExecute() {
        }
        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onPostExecute(GoldPriceBean result) {
            try {
                // A null result or a price of zero or less is reported as a network failure.
                if(result != null && result.getCentsPerG() > 0){
                    long centsPerG = result.getCentsPerG();
                    Intent intent = new Intent("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED");
                    intent.putExtra("keyPrice", centsPerG);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                } else {
                    ToastHelper.showToast(getContext(), R.string.no_network);
                }
            } finally {
                mIvInvestMenuPriceRefresh.clearAnimation();
            }
        }

        @Override
        public void onCancelled() {
            try {
                // Wrapped so that a failure while clearing the animation during cancellation is
                // only printed.
                mIvInvestMenuPriceRefresh.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    private ConcurrentManager.IUiCallback<GbResponse<SimplifyGoldInfo>> mQueryMyGoldCallbackUICallback = new ConcurrentManager.IUiCallback<GbResponse<SimplifyGoldInfo>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onPostExecute(GbResponse<SimplifyGoldInfo> gbResponse) {
            mPullRefreshScrollView.onRefreshComplete();
            // The labels change only on a successful response with a non-null result; otherwise
            // the previous values stay and no message is shown.
            if(gbResponse != null && gbResponse.isSucc()) {
                SimplifyGoldInfo myGoldInfo = gbResponse.getParsedResult();
                if(myGoldInfo != null) {
                    // Shows the section again in case it was hidden while logged out.
                    mVgMyGold.setVisibility(View.VISIBLE);
                    mGoldWeight.setText(StringHelper.toG(myGoldInfo.getGoldWeight(), true));
                    mDemandGoldWeight.setText(StringHelper.toG(myGoldInfo.getDemandGoldWeight(), true));
                    mDepositGoldWeight.setText(StringHelper.toG(myGoldInfo.getDepositGoldWeight(), true));
                }
            }
        }

        @Override
        public void onCancelled() {
            mPullRefreshScrollView.onRefreshComplete();
        }
    };

    /**
     * Opens a progress dialog before the deposit query and closes it after; on success it replaces
     * the list contents, and it shows a toast on failure or on a null response.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Deposit[]>> mListDepositIUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Deposit[]>>() {
        @Override
        public void onPreExecute() {
            newProgressDlg();
        }

        @Override
        public void onProgressUpdate(int progress) {

        }

        @Override
        public void onPostExecute(GbResponse<Deposit[]> depositResponse) {

            ensureProgressDlgClosed();
            // The empty image is attached only once a response arrives, so it cannot appear before
            // the first load finishes.
            mListView.setEmptyView(mIvEmpty);
            if (depositResponse != null) {
                if (depositResponse.isSucc()) {
                    Deposit[] depositGolds = depositResponse.getParsedResult();
                    if (depositGolds != null) {
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them.
                        mAdapter.clear();
                        ArrayList<Deposit> activeList = new ArrayList<Deposit>();
                        List<Deposit> list = Arrays.asList(depositGolds);
                        if (list != null) {
                            // Copies every deposit unfiltered into a mutable list for the adapter.
                            for (int i = 0; i < list.size(); i++) {
                                Deposit deposit = list.get(i);
                                activeList.add(deposit);
                            }
                        }
                        mAdapter.addDeposits(activeList);
                        // Needed because the list sits inside the scroll view and would otherwise
                        // not show at full height.
                        setListViewHeightBasedOnChildren(mListView);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), depositResponse);
                }

            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {
            ensureProgressDlgClosed();
        }

    };

    private void ensureProgressDlgClosed() {
        // Also ends the pull-to-refresh indicator, and nulling the field makes repeated calls
        // harmless.
        mPullRefreshScrollView.onRefreshComplete();
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    private void newProgressDlg() {
        // Closes any open dialog first, so two dialogs are never shown at once.
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(getActivity());
        mProgressDlg.show();
    }

    /**
     * Sizes the ListView to the sum of its children so it can be shown inside a ScrollView.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // The cast holds because onCreateView sets a DepositGoldAdapter on this list.
        DepositGoldAdapter listAdapter = (DepositGoldAdapter) listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Each row is built fresh with no convertView, and measure(0, 0) passes
                // UNSPECIFIED in both dimensions, which yields the row's natural height.
                View listItemView = listAdapter.getView(i, null, listView);
                listItemView.measure(0, 0);
                totalHeight += listItemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // With divider height d, three rows of 100 px give 300 + 2d; setDivider(null) in
            // onCreateView makes d 0, so an empty list gets height 0.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);

        }
    }

}
