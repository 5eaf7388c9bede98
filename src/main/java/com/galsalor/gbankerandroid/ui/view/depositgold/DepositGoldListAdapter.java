/*
 * Adapts DepositGold records for a BaseHistoryAdapter list whose rows all belong to one Deposit.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.ui.history.BaseHistoryAdapter;

public class DepositGoldListAdapter extends BaseHistoryAdapter<DepositGold, DepositGoldListItem> {
    private Deposit deposit;

    public DepositGoldListAdapter(Context context, Deposit deposit) {
        super(context);
        this.deposit = deposit;
    }

    @Override
    protected DepositGoldListItem newHistoryItemView(Context context) {
        // Every row view gets the Deposit passed to the constructor, so one adapter instance
        // serves a single deposit.
        return new DepositGoldListItem(context, deposit);
    }

    @Override
    protected void setData(DepositGoldListItem depositGoldListItem, DepositGold item) {
        depositGoldListItem.initData(item);
    }
}
