/*
 * Mutable container for demand gold history: a frozen weight, a count, a freeze count and a list
 * of DemandGoldWaterRecord rows, each with a plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class DemandGoldWater {
    private long freezeGoldWeight;// 实物金总冻结克数
    /**
     * Unlike the other history containers here, count is an int. It is set independently and is
     * not tied to the size of records.
     */
    private int count;
    /**
     * Null until setRecords is called, so callers must check it before iterating.
     */
    private ArrayList<DemandGoldWaterRecord>records;
    private int freezeNumber;

    public long getFreezeGoldWeight() {
        return freezeGoldWeight;
    }

    public void setFreezeGoldWeight(long freezeGoldWeight) {
        this.freezeGoldWeight = freezeGoldWeight;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<DemandGoldWaterRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<DemandGoldWaterRecord> records) {
        this.records = records;
    }

    public int getFreezeNumber() {
        return freezeNumber;
    }

    public void setFreezeNumber(int freezeNumber) {
        this.freezeNumber = freezeNumber;
    }
}
