/*
 * Binds one row of the cash history: operation name, the date without its time, and the money
 * change coloured by sign.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.FinanceWaterRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class FinanceWaterAdapter extends NewBaseListAdapter<FinanceWaterRecord> {
    public FinanceWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_cash;
    }

    @Override
    public void showData(ViewHolder vh, FinanceWaterRecord item, int position) {
        vh.setText(R.id.hist_cash_item_op_tv, item.getOperationTypeName());
        // The date string is parsed as yyyy-MM-dd HH:mm:ss and only the day part is shown.
        vh.setText(R.id.hist_cash_item_date_tv, DateHelper.format("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", item.getDate()));
        long dealMoney = item.getMoney();
        // Only amounts above zero pass through formatWithPlus and use orange_drak; zero falls into
        // the black branch with negatives. Both branches set the colour, so a recycled row does
        // not keep the previous one.
        if (dealMoney > 0) {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.orange_drak));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.formatWithPlus(
                    StringHelper.toRmb(dealMoney, false)));
        } else {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.black));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.toRmb(dealMoney, false));
        }
    }
}
