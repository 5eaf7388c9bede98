/*
 * Shows the demand-account freeze history for one account type in the shared list screen from
 * BaseListActivity. A caller launches it through startActivity with an int account type, and
 * getBundleData reads that int back into accountType. initView labels the fourth table column as a
 * money column and switches the FreezeHistoryAdapter to money mode. requestData passes accountType
 * to WalletManager together with the inherited callback that fills the list.
 */
package com.galsalor.gbankerandroid.ui.freeze;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.FreezeHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BaseListActivity;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;

/**
 * 需求冻结历史数据界面
 */
public class DemandFreezeActivity extends BaseListActivity<FreezeBean> {
    /**
     * 转入参数key值
     */
    public static final String BUNDLE_KEY_FREEZE_QUERY_FLAG = "accountType";

    /**
     * Stays 0 when the bundle is null or lacks the key, since getInt also returns 0 for a missing
     * key.
     */
    private int accountType;

    private TextView mFreezeTableColumn4Title;

    public static void startActivity(Context context, int accountType) {
        Intent intent = new Intent(context, DemandFreezeActivity.class);
        intent.putExtra(BUNDLE_KEY_FREEZE_QUERY_FLAG, accountType);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (null != bundle) {
            accountType = bundle.getInt(BUNDLE_KEY_FREEZE_QUERY_FLAG);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mFreezeTableColumn4Title = (TextView) findViewById(R.id.freeze_tv_table_column4_title);
        mFreezeTableColumn4Title.setText(getString(R.string.freeze_money_column4_title));
        // The cast holds because getAdapter in this class returns a FreezeHistoryAdapter.
        FreezeHistoryAdapter adapter = (FreezeHistoryAdapter) getListAdapter();
        // Always money mode here, unlike FreezeActivity, which takes the mode from its launch
        // flag.
        adapter.setCurrentQueryFlag(FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_MONEY);
    }

    @Override
    public NewBaseListAdapter<FreezeBean> getAdapter() {
        return new FreezeHistoryAdapter(this);
    }

    @Override
    public void onListItemClick(FreezeBean listItem, int position) {

    }

    @Override
    public void requestData() {
        WalletManager.getInstance().queryFreezeDemandHistory(this,accountType, mRequstDataUiCallback);
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_freeze_detail;
    }
}
