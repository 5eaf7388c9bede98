/*
 * Shows the user's orders in a pull-to-refresh list that loads from the server page by page, with
 * a grid of filter rules laid over it. initView sets up the list, its footer and the rule grid.
 * initData then asks for the first page of orders and for the rule list, and both answers arrive
 * through the two callbacks at the end. The adapter's item count doubles as the paging offset, so
 * every path that needs a fresh list clears the adapter before it asks. mDefaultRuleKey carries
 * the chosen filter across pull-down, pull-up, filter taps and returns from the detail screen.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.OrderStatusInfoAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.OnItemClickListener;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.OrderList;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 描述：我的订单
 *
 */
public class MyOrderCenterActivity extends BaseActivity {

    @InjectView(R.id.pull_refresh_listview) PullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    @InjectView(R.id.gridViewContainer) ViewGroup mVgGridViewContainer;
    @InjectView(R.id.gridView) GridView mGridView;
    private TextView mFooter;
    /**
     * Holds every order loaded so far. Its count is the offset sent with the next page request, so
     * it must be cleared before any reload that should start from the first page.
     */
    private OrderStatusInfoAdapter mAdapter;
    private TransTypeRuleAdapter mTransTypeRuleAdapter;
    private View footerView;
    /**
     * Filter key sent with every order request and marked in the rule grid. It keeps this starting
     * value until a rule is tapped.
     */
    private String mDefaultRuleKey = "-1";
    /**
     * Null until the rule-list response arrives. The filter menu will not open the grid while it
     * is null.
     */
    private List<TransTypeRule> mAllTransTypeRuleList;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyOrderCenterActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override public void initView() {
        initListView();
        initGridView();
        //        send request to get card list
        BankManager.getInstance().queryMybankCards(this, null);
    }

    private void initGridView() {
        // Tapping the container around the grid closes it without changing the filter.
        mVgGridViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });

        mTransTypeRuleAdapter = new TransTypeRuleAdapter(this);
        mGridView.setAdapter(mTransTypeRuleAdapter);
        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override @Instrumented public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A tapped rule becomes the new filter and the list restarts at offset 0, because
                // the adapter is cleared and 0 is passed explicitly. The grid closes even when the
                // item is null.
                TransTypeRule filtrateRule = mTransTypeRuleAdapter.getItem(position);
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    mAdapter.clear();
                    OrderStatusManager.getInstance()
                            .listOrders(MyOrderCenterActivity.this, 0, mDefaultRuleKey, mQueryOrderListUiCallback);
                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });

    }

    private void initListView() {
        //        init pull to refresh list view
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // BOTH mode turns on pull-down and pull-up. Pull-down clears first, so getDatas sends
        // offset 0. Pull-up keeps the rows and sends the current count, so the next page is
        // appended.
        mPullRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        mAdapter.clear();
                        getDatas(mDefaultRuleKey);
                    }

                    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        getDatas(mDefaultRuleKey);
                    }
                });
        //        init list view and add footer view
        mListView = mPullRefreshListView.getRefreshableView();
        // The footer sits below the last row. The order callback either hides it or shows one of
        // two notices.
        footerView = View.inflate(this, R.layout.view_footer_order_center, null);
        mListView.addFooterView(footerView);
        mFooter = (TextView) footerView.findViewById(R.id.mFooter);

        mAdapter = new OrderStatusInfoAdapter(this);
        mPullRefreshListView.setAdapter(mAdapter);

        // The field ends up pointing at this second adapter, and this is the one that getDatas,
        // the callbacks and the detail listener use.
        mAdapter = new OrderStatusInfoAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ucv_margin_horiz));

        // The detail screen opens with a result request, so coming back lands in onActivityResult
        // and reloads the list.
        mAdapter.setOnDetailClickListener(new OnItemClickListener<OrderInfo>() {
            @Override public void onClick(OrderInfo order) {
                if (order != null) {
                    OrderDetailActivity.startActivityForResult(MyOrderCenterActivity.this, order);
                }
            }
        });

    }

    /**
     * The offset is the number of rows already shown: with 30 loaded, the request starts at 30.
     */
    private void getDatas(String defaultRuleKey) {
        OrderStatusManager.getInstance().listOrders(this, mAdapter.getCount(), defaultRuleKey, mQueryOrderListUiCallback);
    }

    @Override public void initData() {
        getDatas(mDefaultRuleKey);
        // The rule list is fetched once here. Its callback caches it for the filter menu.
        WalletManager.getInstance().getTransTypeRuleList(this, TransType.OrderType, mTransTypeRuleListUiCallback);
    }

    @Override protected int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_filter:
                // The filter action toggles the grid. When the grid is hidden it is refilled from
                // the cached rules with the current key marked, and it opens only after the rules
                // have arrived.
                if (mVgGridViewContainer.getVisibility() == View.GONE) {
                    if (mAllTransTypeRuleList != null) {
                        mTransTypeRuleAdapter.setDefaultRuleKey(mDefaultRuleKey);

                        if (mAllTransTypeRuleList != null) {
                            mTransTypeRuleAdapter.clear();
                            mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                        }
                        mVgGridViewContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    mVgGridViewContainer.setVisibility(View.GONE);
                }
                break;
        }
        // Every item, the filter action included, also goes to the base class, and the base
        // class's return value is the one reported.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Any returning result, whatever its codes, clears the list and reloads from offset 0.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAdapter.clear();
        getDatas(mDefaultRuleKey);
    }

    /**
     * Back first closes an open filter grid. Only when the grid is hidden does the activity leave
     * and navigate up.
     */
    @Override public void onBackPressed() {
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            NavUtils.navigateUpFromSameTask(this);
        }
    }

    /**
     * Appends each returned page to the adapter and sets the footer; the progress behaviour comes
     * from ProgressDlgUiCallback.
     */
    private final ProgressDlgUiCallback<GbResponse<OrderList>> mQueryOrderListUiCallback =
            new ProgressDlgUiCallback<GbResponse<OrderList>>(this) {
                @Override protected void processResult(GbResponse<OrderList> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            mAdapter.addItem(gbResponse.getParsedResult().getOrderList());
                            // Fewer than 15 orders marks the last page. Example: 30 rows are shown
                            // and 7 arrive; 7 is below 15 and the count becomes 37, so the footer
                            // shows the more-records notice. A first page of 0 leaves the count at
                            // 0 and shows the empty notice instead. A full page of 15 hides the
                            // footer.
                            if (gbResponse.getParsedResult().getOrderList().size() < 15) {
                                mFooter.setVisibility(View.VISIBLE);
                                if (mAdapter.getCount() > 0) {
                                    mFooter.setText("查看更多记录，请使用电脑访问www.orders.example");
                                } else {
                                    mFooter.setText("近3个月暂无订单记录，查看更多记录，请使用电脑访问www.orders.example");
                                }
                            } else {
                                mFooter.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed response is toasted from the response itself, while a null
                            // response is treated as no network.
                            ToastHelper.showToast(MyOrderCenterActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(MyOrderCenterActivity.this, R.string.no_network);
                    }
                    //                    refresh ui
                    mAdapter.notifyDataSetChanged();
                    // The refresh and the completion call run on every path, failures included, so
                    // the pull indicator always stops.
                    mPullRefreshListView.onRefreshComplete();
                }
            };

    /**
     * Caches the rules and adds them to the grid. A null response, or a null parsed result, leaves
     * the cache null and keeps the filter menu shut.
     */
    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>
            mTransTypeRuleListUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {
                @Override protected void processResult(GbResponse<List<TransTypeRule>> response) {
                    if (response != null) {
                        mAllTransTypeRuleList = response.getParsedResult();
                        mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                    }
                }
            };
}
