/*
 * Shows freeze history for either gold weight or money, chosen by a FreezeQueryFlag passed at
 * launch. startActivity sends the flag as its enum name, and getBundleData turns that string back
 * into mCurrentQueryFlag. initView uses the flag to pick the toolbar title and the fourth column
 * heading, then hands it to the FreezeHistoryAdapter. requestData passes the same flag to
 * WalletManager.queryFreezeHistory with the base class's callback.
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
 * 黄金、存金冻结界面
 */
public class FreezeActivity extends BaseListActivity<FreezeBean>{
    /**
     * 转入参数key值
     */
    public static final String BUNDLE_KEY_FREEZE_QUERY_FLAG = "queryFlag";
    /**
     * 当前冻结历史查询状态，黄金、存金
     */
    private FreezeHistoryQuery.FreezeQueryFlag mCurrentQueryFlag;

    private TextView mFreezeTableColumn4Title;

    public static void startActivity(Context context, FreezeHistoryQuery.FreezeQueryFlag queryFlag) {
        Intent intent = new Intent(context, FreezeActivity.class);
        // The enum travels as its name: FREEZE_QUERY_GOLD_WEIGHT becomes the string
        // "FREEZE_QUERY_GOLD_WEIGHT", which valueOf in getBundleData maps back to the same
        // constant.
        intent.putExtra(BUNDLE_KEY_FREEZE_QUERY_FLAG, queryFlag.name());
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (null != bundle) {
            String queryFlagTypeString = bundle.getString(BUNDLE_KEY_FREEZE_QUERY_FLAG);
            if (null != queryFlagTypeString) {
                try {
                    // A name with no matching constant makes valueOf throw; the exception is
                    // printed and mCurrentQueryFlag stays null.
                    mCurrentQueryFlag = FreezeHistoryQuery.FreezeQueryFlag.valueOf(queryFlagTypeString);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mFreezeTableColumn4Title = (TextView) findViewById(R.id.freeze_tv_table_column4_title);
        // With no valid flag, the title, column heading and adapter mode are not changed here.
        if (null != mCurrentQueryFlag) {
            switch (mCurrentQueryFlag) {
                case FREEZE_QUERY_GOLD_WEIGHT:
                    setToolbarTitle(getString(R.string.freeze_gold_weight_title));
                    mFreezeTableColumn4Title.setText(getString(R.string.freeze_gold_weight_column4_title));
                    break;
                case FREEZE_QUERY_MONEY:
                    setToolbarTitle(getString(R.string.freeze_money_title));
                    mFreezeTableColumn4Title.setText(getString(R.string.freeze_money_column4_title));
                default:
                    break;
            }
            // The cast holds because getAdapter in this class returns a FreezeHistoryAdapter.
            FreezeHistoryAdapter adapter = (FreezeHistoryAdapter) getListAdapter();
            adapter.setCurrentQueryFlag(mCurrentQueryFlag);
        }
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
      // mCurrentQueryFlag is null here if the launch flag was missing or did not match a constant.
      WalletManager.getInstance().queryFreezeHistory(this, mCurrentQueryFlag, mRequstDataUiCallback);
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_freeze_detail;
    }
}
