/*
 * Adapts DepositGold records for a BaseHistoryAdapter list. It tells the base class to build a
 * DepositGoldHistoryItem for each new row, and to fill a row by calling that row's initData with
 * the record.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.ui.history.BaseHistoryAdapter;

public class DepositGoldHistoryAdapter extends BaseHistoryAdapter<DepositGold, DepositGoldHistoryItem> {

    public DepositGoldHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected DepositGoldHistoryItem newHistoryItemView(Context context) {
        return new DepositGoldHistoryItem(context);
    }

    @Override
    protected void setData(DepositGoldHistoryItem depositGoldHistoryItem, DepositGold item) {
        depositGoldHistoryItem.initData(item);
    }
}
