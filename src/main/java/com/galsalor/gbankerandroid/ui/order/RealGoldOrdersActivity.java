/*
 * Lists real-gold orders in a pull-to-refresh list backed by RealGoldOrdersAdapter. Pages are
 * loaded through RealGoldManager, and a tapped order is routed to the detail screen that matches
 * its type.
 */
package com.galsalor.gbankerandroid.ui.order;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.adapter.RealGoldOrdersAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrder;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity;

public class RealGoldOrdersActivity extends BasePullRefreshListActivity<RealGoldOrder> {

    @Override
    public NewBaseListAdapter<RealGoldOrder> getAdapter() {
        return new RealGoldOrdersAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Spaces the rows apart by using the vertical margin dimension as the divider height.
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
    }

    @Override
    public void requestData() {
        // The number of rows already in the adapter is passed along with the inherited
        // mRequstDataUiCallback, which receives the result.
        RealGoldManager.getInstance().queryOrders(this, getCurrentAdapterCount(), mRequstDataUiCallback);
    }

    @Override
    public void onListItemClick(RealGoldOrder data, int position) {
        // Type 1 opens RealGoldOrderDetailActivity and type 2 the bullion withdraw detail; any
        // other type ignores the tap.
        if (data.getOrderType() == 1) {
            RealGoldOrderDetailActivity.startActivity(this, data.getOrderNo());
        } else if (data.getOrderType() == 2){
            BullionWithdrawOrderDetailActivity.startActivity(this, data.getOrderNo());
        }
    }

    @Override
    protected String getEmptyTip() {
        return "暂无订单记录";
    }

    @Override
    protected String getPageName() {
        return "page_order";
    }
}
