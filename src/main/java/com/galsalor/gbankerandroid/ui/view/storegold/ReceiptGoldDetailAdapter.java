/*
 * Feeds a ListView with one ReceiptGoldDetailListItem row per entry of the array given to
 * setDatas. getView reuses a recycled row when the list offers one and copies the entry's values
 * into it. getItem and getItemId carry no data, so each row's content comes only through getView.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList;

public class ReceiptGoldDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ReceiptGoldDetailList[] receiptGoldDetailLists;

    public ReceiptGoldDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null array is ignored and the previous data stays in place. Any other array, including an
     * empty one, replaces the current data and refreshes the list.
     */
    public void setDatas(ReceiptGoldDetailList[] receiptGoldDetailLists) {
        if (receiptGoldDetailLists != null) {
            this.receiptGoldDetailLists = receiptGoldDetailLists;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Until setDatas is called with an array, the count is 0 and getView is never asked for a
        // row.
        return receiptGoldDetailLists != null ? receiptGoldDetailLists.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Recycled views are cast straight to ReceiptGoldDetailListItem, so this adapter must only
     * ever receive rows it created itself. A null entry leaves the row's text unchanged, so a
     * recycled row keeps showing whatever it displayed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiptGoldDetailListItem receiptGoldDetailListItem;
        if (convertView == null) {
            receiptGoldDetailListItem = new ReceiptGoldDetailListItem(mContext);
        } else {
            receiptGoldDetailListItem = (ReceiptGoldDetailListItem) convertView;
        }
        ReceiptGoldDetailList receiptGoldDetailList = receiptGoldDetailLists[position];
        if (receiptGoldDetailList != null) {
            receiptGoldDetailListItem.setData(receiptGoldDetailList);
        }
        return receiptGoldDetailListItem;
    }
}
