/*
 * Fills rows of the cash history list through the two NewBaseListAdapter hooks: getLayoutId names
 * the row layout, and showData writes one CashHistory into a row's views. Each row shows the
 * operation, the date converted from the full timestamp pattern to the date-only pattern, and the
 * signed cash change.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.CashHistory;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class CashFlowHistoryAdapter extends NewBaseListAdapter<CashHistory>{
    public CashFlowHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_cash;
    }

    @Override
    public void showData(ViewHolder vh, CashHistory item, int position) {
        vh.setText(R.id.hist_cash_item_op_tv,item.getOperation());
        vh.setText(R.id.hist_cash_item_date_tv, DateHelper.format(
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                item.getDate()));

        long cents = item.getAmountCash();
        // Only a strictly positive change gets the orange colour and a leading plus, so zero or
        // negative values take the black branch. Both branches set colour and text, so a recycled
        // row keeps nothing from its last item.
        if (cents > 0) {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.orange_drak));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.formatWithPlus(StringHelper.toRmb(cents, false)));
        } else {
            vh.setTextColor(R.id.hist_cash_item_delta_tv, mContext.getResources().getColor(R.color.black));
            vh.setText(R.id.hist_cash_item_delta_tv, StringHelper.toRmb(cents, false));
        }
    }
}
