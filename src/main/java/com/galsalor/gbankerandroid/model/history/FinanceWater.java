/*
 * Mutable container for finance history: a count, a freeze count and a list of FinanceWaterRecord
 * rows, with plain accessors.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class FinanceWater {
    /**
     * Set separately from records, so it can differ from the number of rows the list holds.
     */
    private long count;
    /**
     * The getter hands back this same list reference, and it is null until set.
     */
    private ArrayList<FinanceWaterRecord> records;
    private int freezeNumber;

    public int getFreezeNumber() {
        return freezeNumber;
    }

    public void setFreezeNumber(int freezeNumber) {
        this.freezeNumber = freezeNumber;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public ArrayList<FinanceWaterRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<FinanceWaterRecord> records) {
        this.records = records;
    }
}
