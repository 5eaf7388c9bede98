/*
 * Mutable container for gold history: a count, a frozen gold weight, a freeze count and a list of
 * GoldWaterRecord rows, each with a plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class GoldWater {

    /**
     * A long here, set on its own, with no link to the size of records.
     */
    private long count;
    private long freezeGoldWeight;
    /**
     * Null until setRecords runs, and the getter exposes this same list rather than a copy.
     */
    private ArrayList<GoldWaterRecord> records;
    private int freezeNumber;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getFreezeGoldWeight() {
        return freezeGoldWeight;
    }

    public void setFreezeGoldWeight(long freezeGoldWeight) {
        this.freezeGoldWeight = freezeGoldWeight;
    }

    public ArrayList<GoldWaterRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<GoldWaterRecord> records) {
        this.records = records;
    }

    public int getFreezeNumber() {
        return freezeNumber;
    }

    public void setFreezeNumber(int freezeNumber) {
        this.freezeNumber = freezeNumber;
    }
}
