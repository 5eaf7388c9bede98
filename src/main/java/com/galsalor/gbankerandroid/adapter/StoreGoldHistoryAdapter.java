/*
 * Binds store gold booking orders into rows with store name, booking date and status text. The
 * status is colored by comparing its display text with the booked string resource: an exact match
 * is gold, anything else gray.
 */
package com.galsalor.gbankerandroid.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;

public class StoreGoldHistoryAdapter extends NewBaseListAdapter<StoreGoldOrder> {


    public StoreGoldHistoryAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_store_gold_order;
    }

    @Override
    public void showData(final ViewHolder vh, StoreGoldOrder item, int position) {
        vh.setText(R.id.store_gold_order_store_name, item.getStoreName());
        vh.setText(R.id.store_gold_order_book_date, item.getBookDate());
        vh.setText(R.id.store_gold_order_status, item.getStatus());

        // The check is on display text, so it matches only when the status string equals the
        // resource value exactly.
        if(item.getStatus().equals(mContext.getResources().getString(R.string.store_gold_status_has_booked))){
            ((TextView) vh.getView(R.id.store_gold_order_status)).setTextColor(mContext.getResources().getColor(R.color.gold_dark_general));
        }
        else{
            ((TextView) vh.getView(R.id.store_gold_order_status)).setTextColor(mContext.getResources().getColor(R.color.gray_font));
        }


    }

}
