/*
 * A fixed-height horizontal list row that shows one freeze record: its reason, start time, end
 * time and frozen amount. Every constructor runs init, which sets the height, inflates item_freeze
 * into the row and caches the four TextViews. setData and the single-field setters write into
 * those cached views, so they work only after construction. setData uses the query flag to choose
 * whether the amount is shown as a weight or as money.
 */
package com.galsalor.gbankerandroid.ui.view.freeze;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQueryer;
import com.galsalor.gbankerandroid.util.StringHelper;

public class FreezeListItem extends LinearLayout {
    private TextView mTvFreeCount;
    private TextView mTvFreezeStartTime;
    private TextView mTvFreezeEndTime;
    private TextView mTvFreezeReason;

    public FreezeListItem(Context context) {
        super(context);
        init(context);
    }

    public FreezeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FreezeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // The height is the listview_item_height dimension truncated to whole pixels; list
        // containers expect AbsListView.LayoutParams from their children.
        AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.listview_item_height));
        setLayoutParams(mLayoutParams);
        // Passing this row as root with attach set to true makes the layout's views children of
        // this row, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_freeze, this, true);
        mTvFreezeReason = (TextView) findViewById(R.id.freeze_item_freeze_reason);
        mTvFreezeStartTime = (TextView) findViewById(R.id.freeze_item_freeze_start_time);
        mTvFreezeEndTime = (TextView) findViewById(R.id.freeze_item_freeze_end_time);
        mTvFreeCount = (TextView) findViewById(R.id.freeze_item_freeze_count);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Any params assigned later, for example by a parent list, are changed in place to the
        // same fixed height, so layout params cannot change the row height.
        params.height = (int) getResources().getDimension(R.dimen.listview_item_height);
        super.setLayoutParams(params);
    }

    public void setData(FreezeBean freezeBean, FreezeHistoryQueryer.FreezeQueryFlag queryFlag) {
        mTvFreezeReason.setText(freezeBean.getFreezeReason());
        mTvFreezeStartTime.setText(freezeBean.getFreezeStartTime());
        mTvFreezeEndTime.setText(freezeBean.getFreezeEndTime());
        // FREEZE_QUERY_GOLD_WEIGHT formats the amount with toG and FREEZE_QUERY_MONEY formats it
        // with toRmb; with any other flag the count view keeps its previous text.
        switch (queryFlag) {
            case FREEZE_QUERY_GOLD_WEIGHT:
                mTvFreeCount.setText(StringHelper.toG(freezeBean.getFreezeWeight(), false));
                break;
            case FREEZE_QUERY_MONEY:
                mTvFreeCount.setText(StringHelper.toRmb(freezeBean.getFreezeMoney(), false));
                break;
        }
    }

    public void setFreezeReason(String freezeReason) {
        mTvFreezeReason.setText(freezeReason);
    }

    public void setFreezeStartTime(String freezeStartTime) {
        mTvFreezeStartTime.setText(freezeStartTime);
    }

    public void setFreezeEndTime(String freezeEndTime) {
        mTvFreezeEndTime.setText(freezeEndTime);
    }

    public void setFreezeCount(long freezeCount) {
        // Shows the raw number with no unit formatting, unlike setData.
        mTvFreeCount.setText(freezeCount + "");
    }

}
