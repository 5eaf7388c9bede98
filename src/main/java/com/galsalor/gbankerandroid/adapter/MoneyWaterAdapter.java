/*
 * Shows cash history rows in item_history_cash: the operation name, the date cut to its day, and
 * the money change formatted by StringHelper.toRmb. A positive change is orange and goes through
 * formatWithPlus. Zero and negative changes are black and shown as toRmb returns them.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.MoneyWaterRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class MoneyWaterAdapter extends NewBaseListAdapter<MoneyWaterRecord> {

    public MoneyWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_cash;
    }

    @Override
    public void showData(ViewHolder vh, MoneyWaterRecord item, int position) {
        vh.setText(R.id.hist_cash_item_op_tv, item.getOperationTypeName());
        vh.setText(R.id.hist_cash_item_date_tv, DateHelper.format("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", item.getDate()));

        long cents = item.getMoney();
        // Unlike the gold-weight list, zero is not counted as a gain here, so it is drawn black
        // without the formatWithPlus step. Colour and text are set in both branches, so a recycled
        // row keeps neither.
        if (cents > 0) {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.orange_drak));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.formatWithPlus(StringHelper.toRmb(cents, false)));
        } else {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.black));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.toRmb(cents, false));
        }

    }
}
