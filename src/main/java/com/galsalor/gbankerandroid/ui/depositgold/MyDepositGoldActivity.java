/*
 * Shows the user's gold deposit holdings as a list, loaded from DepositGoldManager with the
 * DEPOSIT_GOLD filter into DepositGoldInfoAdapter, with a menu item that leads to the expired
 * history.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Intent;
import android.view.MenuItem;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.DepositGoldInfoAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BaseListActivity;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositGoldInfoQuery;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 我的（箱底金）页面， 查看持仓列表
 */
public class MyDepositGoldActivity extends BaseListActivity<DepositGoldInfo> {
    @Override
    public NewBaseListAdapter<DepositGoldInfo> getAdapter() {
        return new DepositGoldInfoAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        //列表分隔线高度
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
    }

    @Override
    public void requestData() {
        DepositGoldManager.getInstance().listDepositGoldInfo(this, ListDepositGoldInfoQuery.FilterType.DEPOSIT_GOLD, mRequstDataUiCallback);
    }

    /**
     * Rows are display-only; tapping one does nothing.
     */
    @Override
    public void onListItemClick(DepositGoldInfo data, int position) {

    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_my_deposit_gold;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_has_expired:
                startActivity(new Intent(MyDepositGoldActivity.this, DepositGoldHistoryActivity.class));
                break;

            default:
                break;
        }

        // After the switch, the base class still handles every item and its result is returned;
        // the expired item also opens DepositGoldHistoryActivity.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected String getEmptyTip() {
        // Text shown when the holdings list is empty.
        return "暂无箱底金";
    }

    @Override
    protected String getPageName() {
        // A fixed page identifier that replaces the base class's default.
        return "page_stablegoldinfo";
    }

}
