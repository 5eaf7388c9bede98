/*
 * Shows gold-weight history rows in item_goldweight: the operation name, the date cut to its day,
 * a per-gram price when positive, and the signed weight change. A change of zero or more goes
 * through formatWithPlus in orange; a negative change is shown as toG returns it, in black.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.GoldWaterRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class GoldWaterAdapter extends NewBaseListAdapter<GoldWaterRecord> {

    public GoldWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goldweight;
    }

    @Override
    public void showData(ViewHolder vh, GoldWaterRecord item, int position) {
        vh.setText(R.id.gw_item_op_tv, item.getOperationTypeName());
        // Parses the timestamp with the first pattern and reprints it with the second, so the time
        // of day is dropped.
        vh.setText(R.id.gw_item_date_tv, DateHelper.format("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", item.getDate()));

        // A price of zero or below clears the price view, so a recycled row shows no earlier
        // row's price.
        if(item.getPrice() > 0) {
            vh.setText(R.id.gw_item_weight_price, StringHelper.toRmb(item.getPrice()) + "/克");
        } else {
            vh.setText(R.id.gw_item_weight_price, "");
        }

        long dealWeight = item.getGoldWeight();
        // Zero counts with the gains here, so a zero change is drawn orange through
        // formatWithPlus. Both branches set the colour, so a recycled row never keeps the other
        // colour.
        if (dealWeight >= 0){
            vh.setText(R.id.gw_item_weight_delta, StringHelper.formatWithPlus(StringHelper.toG(dealWeight)));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.orange_drak));
        }else{
            vh.setText(R.id.gw_item_weight_delta, StringHelper.toG(dealWeight));
            vh.setTextColor(R.id.gw_item_weight_delta, mContext.getResources().getColor(R.color.black));
        }
    }
}
