/*
 * Shows the experience-gold history as a pull-to-refresh list of ExpeGoldWater rows drawn by
 * ExpeGoldHistoryAdapter, under its own header layout, with a fixed text when there are no
 * records.
 */
package com.galsalor.gbankerandroid.ui.expe.gold;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.adapter.ExpeGoldHistoryAdapter;
import com.galsalor.gbankerandroid.adapter.NewBaseListAdapter;
import com.galsalor.gbankerandroid.base.BasePullRefreshListActivity;
import com.galsalor.gbankerandroid.biz.expe.ExpeManager;
import com.galsalor.gbankerandroid.model.expe.ExpeGoldWater;

public class ExpeGoldHistoryActivity extends BasePullRefreshListActivity<ExpeGoldWater> {
    @Override
    public void onListItemClick(ExpeGoldWater data, int pos) {

    }

    @Override
    public NewBaseListAdapter<ExpeGoldWater> getAdapter() {
        return new ExpeGoldHistoryAdapter(this);
    }

    @Override
    protected int getListViewHeaderLayoutId() {
        return R.layout.view_header_expegold_history;
    }

    @Override
    public void requestData() {
        // Pages by offset, passing the current adapter count as the start; after 20 loaded rows,
        // the next request starts at 20.
        ExpeManager.getInstance().listExpeGoldWater(this, getCurrentAdapterCount(), false, mRequstDataUiCallback);
    }
    @Override
    protected String getEmptyTip() {
        return "暂无体验金记录";
    }
}
