/*
 * Fills rows of the demand gold record list through the NewBaseListAdapter hooks. getLayoutId
 * picks the row layout, and showData writes the operation name, the date reduced to the date-only
 * pattern, the price per gram when there is one, and the signed weight change.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.DemandGoldWaterRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DemandGoldWaterAdapter extends NewBaseListAdapter<DemandGoldWaterRecord>{
    public DemandGoldWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goldweight;
    }

    @Override
    public void showData(ViewHolder vh, DemandGoldWaterRecord item, int position) {
        vh.setText(R.id.gw_item_op_tv,item.getOperationTypeName());
        vh.setText(R.id.gw_item_date_tv, DateHelper.format(
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                item.getDate()));
        // The price text is set only when positive; otherwise it is cleared so a recycled row
        // shows no price when this item has none.
        if (item.getPrice() > 0) {
            vh.setText(R.id.gw_item_weight_price, StringHelper.toRmb(item.getPrice()) + "/克");
        } else {
            vh.setText(R.id.gw_item_weight_price, "");
        }

        long dealWeight = item.getGoldWeight();
        // Unlike the cash list, zero counts as a gain here: a weight change of 0 takes this branch
        // and shows orange with the plus prefix. Only negative values show black without one.
        if (dealWeight >= 0) {
            vh.setText(R.id.gw_item_weight_delta, StringHelper.formatWithPlus(StringHelper.toG(dealWeight, true)));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.orange_drak));
        } else {
            vh.setText(R.id.gw_item_weight_delta, StringHelper.toG(dealWeight, true));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.black));
        }

    }
}
