/*
 * Binds freeze records to rows of item_freeze, filling reason, start time and end time straight
 * from each FreezeBean. The amount column depends on a query flag held by the adapter: money goes
 * through StringHelper.toRmb and gold weight through StringHelper.toG. setCurrentQueryFlag must be
 * called before rows are drawn, because showData switches on the flag for every row.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.util.StringHelper;

/**
 * 冻结记录Adapter
 */
public class FreezeHistoryAdapter extends NewBaseListAdapter<FreezeBean> {

    /**
     * One flag is shared by all rows, so changing it affects every row drawn afterwards.
     */
    private FreezeHistoryQuery.FreezeQueryFlag mCurrentQueryFlag;

    public FreezeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_freeze;
    }

    @Override
    public void showData(ViewHolder vh, final FreezeBean item, int position) {
        vh.setText(R.id.freeze_item_freeze_reason, item.getFreezeReason());
        vh.setText(R.id.freeze_item_freeze_start_time, item.getFreezeStartTime());
        vh.setText(R.id.freeze_item_freeze_end_time, item.getFreezeEndTime());

        // Any flag other than these two cases leaves the count view as the layout or a recycled
        // row last set it.
        switch (mCurrentQueryFlag) {
            case FREEZE_QUERY_MONEY:
                vh.setText(R.id.freeze_item_freeze_count, StringHelper.toRmb(item.getFreezeMoney(), false));
                break;
            case FREEZE_QUERY_GOLD_WEIGHT:
                vh.setText(R.id.freeze_item_freeze_count, StringHelper.toG(item.getFreezeWeight(), false));
                break;

        }

    }

    public FreezeHistoryQuery.FreezeQueryFlag getmCurrentQueryFlag() {
        return mCurrentQueryFlag;
    }

    public void setCurrentQueryFlag(FreezeHistoryQuery.FreezeQueryFlag currentQueryFlag) {
        mCurrentQueryFlag = currentQueryFlag;
    }
}
