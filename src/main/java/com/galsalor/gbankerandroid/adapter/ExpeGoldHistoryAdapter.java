/*
 * Binds one row of the gold history: operation type, date, the gold weight change with a
 * sign-dependent colour, and the unit price.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.expe.ExpeGoldWater;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class ExpeGoldHistoryAdapter extends NewBaseListAdapter<ExpeGoldWater> {
    public ExpeGoldHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expe_gold;
    }

    @Override
    public void showData(ViewHolder vh, ExpeGoldWater item, int position) {
        vh.setText(R.id.gw_item_op_tv, item.getOperationType());
        // The date string is parsed as yyyy-MM-dd HH:mm:ss and shown with the date and the time on
        // separate lines.
        vh.setText(R.id.gw_item_date_tv, DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd\nHH:mm:ss", item.getDate()));

        long goldWeight = item.getGoldWeight();
        // Zero and positive weights pass through StringHelper.formatWithPlus and use orange_drak;
        // negative weights are formatted directly and use black. The colour is set in both
        // branches, so a reused row never keeps the other colour.
        if (goldWeight >= 0) {
            vh.setText(R.id.gw_item_weight_delta, StringHelper.formatWithPlus(StringHelper.toG(goldWeight, false)));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.orange_drak));
        } else {
            vh.setText(R.id.gw_item_weight_delta, StringHelper.toG(goldWeight, false));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.black));
        }

        long price = item.getPrice();
        // A price of zero or less shows the invalid_num string instead of a per-gram price.
        if (price > 0) {
            vh.setText(R.id.gw_item_unit_price, StringHelper.yuanPerG(null, price, null));
        } else {
            vh.setText(R.id.gw_item_unit_price, R.string.invalid_num);
        }
    }
}
