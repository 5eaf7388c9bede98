/*
 * Mutable container for cash history: a count, a frozen money amount and a list of CashHistory
 * entries, read and written through plain accessors.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class CashWater {

    /**
     * Stored apart from the list, so nothing keeps it equal to the list's size.
     */
    private long count;
    private long freezeMoney;
    private ArrayList<CashHistory> cashHistoryArrayList;


    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(long freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    /**
     * Returns the stored list reference, which is null until the setter runs.
     */
    public ArrayList<CashHistory> getCashHistoryArrayList() {
        return cashHistoryArrayList;
    }

    public void setCashHistoryArrayList(ArrayList<CashHistory> cashHistoryArrayList) {
        this.cashHistoryArrayList = cashHistoryArrayList;
    }
}
