/*
 * Shows the same order list and filter grid as the other order screen, but only supplies the hooks
 * of BasePullRefreshListActivity. getAdapter supplies the order adapter, requestData asks for
 * orders at the current count with the chosen rule key, getDatasList takes the rows out of a
 * response, and the two tip methods give the footer texts. The order callback passes every
 * response to the inherited processRequestResult, while the rule callback caches rules for the
 * filter menu. mDefaultRuleKey is shared by paging, the grid and the reload after the detail
 * screen.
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

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.OrderStatusInfoAdapter;
import com.galsalor.gbankerandroid.adapter.TransTypeRuleAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.base.OnItemClickListener;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.OrderList;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCenterActivity3 extends BasePullRefreshListActivity<OrderInfo> {

    @InjectView(R.id.gridView) GridView mGridView;
    @InjectView(R.id.gridViewContainer) ViewGroup mVgGridViewContainer;
    private TransTypeRuleAdapter mTransTypeRuleAdapter;
    /**
     * Filter key used by every order request and marked in the grid. It keeps this starting value
     * until a rule is tapped.
     */
    private String mDefaultRuleKey = "-1";
    private List<TransTypeRule> mAllTransTypeRuleList;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyOrderCenterActivity3.class);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_order_center2;
    }

    @Override public void initView() {
        // The base setup runs first, because the lines below use getListView and getListAdapter.
        super.initView();
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ucv_margin_horiz));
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
                // A tapped rule becomes the filter and the list restarts from offset 0 after
                // clearing. The grid closes either way.
                TransTypeRule filtrateRule = (TransTypeRule) mTransTypeRuleAdapter.getItem(position);
                if (filtrateRule != null) {
                    mDefaultRuleKey = filtrateRule.getRuleKey();
                    getListAdapter().clear();
                    OrderStatusManager.getInstance()
                            .listOrders(MyOrderCenterActivity3.this, 0, mDefaultRuleKey, mQueryOrderListUiCallback);
                }
                mVgGridViewContainer.setVisibility(View.GONE);
            }
        });
        ((OrderStatusInfoAdapter) getListAdapter()).setOnDetailClickListener(new OnItemClickListener<OrderInfo>() {
            @Override public void onClick(OrderInfo order) {
                if (order != null) {
                    OrderDetailActivity.startActivityForResult(MyOrderCenterActivity3.this, order);
                }
            }
        });
    }

    /**
     * Any result, whatever its codes, empties the list and runs initData again, which refetches
     * the rule list and replaces the cache.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFirst = true;
        getListAdapter().clear();
        initData();
    }

    @Override public void initData() {
        super.initData();
        WalletManager.getInstance().getTransTypeRuleList(this, TransType.OrderType, mTransTypeRuleListUiCallback);
    }

    @Override public NewBaseListAdapter<OrderInfo> getAdapter() {
        return new OrderStatusInfoAdapter(this);
    }

    @Override public void requestData() {
        getDatas(mDefaultRuleKey);
    }

    /**
     * The offset is the count of rows already listed: with 15 shown, the request starts at 15.
     */
    private void getDatas(String defaultRuleKey) {
        OrderStatusManager.getInstance()
                .listOrders(this, getCurrentAdapterCount(), defaultRuleKey, mQueryOrderListUiCallback);
    }

    /**
     * Row taps do nothing here; details open through the adapter's detail listener.
     */
    @Override public void onListItemClick(OrderInfo data, int position) {

    }

    /**
     * Returns an empty list when the response parsed to null, and otherwise the parsed order list.
     */
    @Override protected List<OrderInfo> getDatasList(GbResponse response) {
        OrderList orders = (OrderList) response.getParsedResult();
        List<OrderInfo> orderList = new ArrayList<>();
        if (orders != null) {
            orderList = orders.getOrderList();
        }
        return orderList;
    }

    @Override protected int getMenuId() {
        return R.menu.menu_filter;
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_filter:
                // The filter action toggles the grid. It is refilled from the cached rules with
                // the current key marked, and it opens only once the rules have arrived.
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
        // The base class also sees every item, and its return value is the one reported.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Back first closes an open grid. Only when the grid is hidden does the activity leave and
     * navigate up.
     */
    @Override public void onBackPressed() {
        if (mVgGridViewContainer.getVisibility() == View.VISIBLE) {
            mVgGridViewContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            NavUtils.navigateUpFromSameTask(this);
        }
    }

    protected final ProgressDlgUiCallback<GbResponse<OrderList>> mQueryOrderListUiCallback =
            new ProgressDlgUiCallback<GbResponse<OrderList>>(this, false) {
                // Every order response, success or not, goes to the inherited
                // processRequestResult.
                @Override protected void processResult(GbResponse<OrderList> gbResponse) {
                    processRequestResult(gbResponse);
                }
            };

    protected final ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>
            mTransTypeRuleListUiCallback =
            new ProgressDlgUiCallback<GbResponse<List<TransTypeRule>>>(this, false) {
                // Caches the rules and adds them to the grid. A null response leaves the cache as
                // it was.
                @Override protected void processResult(GbResponse<List<TransTypeRule>> response) {
                    if (response != null) {
                        mAllTransTypeRuleList = response.getParsedResult();
                        mTransTypeRuleAdapter.addItem(mAllTransTypeRuleList);
                    }
                }
            };

    /**
     * Matches the notice the other order screen shows when a first page comes back with no orders.
     */
    @Override protected String getEmptyTip() {
        return "近3个月暂无订单记录，查看更多记录，请使用电脑访问www.orders.example";
    }

    @Override protected String getFooterFullStateTips() {
        return "查看更多记录，请使用电脑访问www.orders.example";
    }
}
