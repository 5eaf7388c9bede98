/*
 * Binds gold flow records into rows showing operation type, date, buy and sell price per gram and
 * a signed weight change. Prices appear only when positive, and the weight is colored by its sign.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.history.ShortGoldWaterRecord;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class ShortGoldWaterAdapter extends NewBaseListAdapter<ShortGoldWaterRecord> {
    public ShortGoldWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shortgold_weight;
    }

    @Override
    public void showData(ViewHolder vh, ShortGoldWaterRecord item, int position) {
        vh.setText(R.id.item_type, item.getOperationTypeName());
        // The source timestamp includes a time of day, but only the date part is shown.
        vh.setText(R.id.item_time, DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getDate()));

        // Prices are shown only when positive; a zero or negative price clears the text.
        if ( item.getBuyPrice() > 0 ) {
            vh.setText(R.id.item_buy_price, StringHelper.toRmb(item.getBuyPrice()) + "/克");
        } else {
            vh.setText(R.id.item_buy_price, "");
        }
        if ( item.getSellPrice() > 0 ) {
            vh.setText(R.id.item_sell_price, StringHelper.toRmb(item.getSellPrice()) + "/克");
        } else {
            vh.setText(R.id.item_sell_price, "");
        }

        // A zero or positive weight gets an explicit plus sign and orange color, so 0 is shown
        // like a gain; a negative weight keeps its own minus sign and is shown in black.
        long dealWeight = item.getGoldWeight();
        if ( dealWeight >= 0 ) {
            vh.setText(R.id.item_weight, StringHelper.formatWithPlus(StringHelper.toG(dealWeight)));
            vh.setTextColor(R.id.item_weight, mContext.getResources().getColor(R.color.orange_drak));
        } else {
            vh.setText(R.id.item_weight, StringHelper.toG(dealWeight));
            vh.setTextColor(R.id.item_weight, mContext.getResources().getColor(R.color.black));
        }
    }
}
