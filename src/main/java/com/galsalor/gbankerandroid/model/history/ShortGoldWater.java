/*
 * Mutable container for short gold history: a count, a frozen gold weight, a freeze count and a
 * list of ShortGoldWaterRecord rows, each with a plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class ShortGoldWater {

    /**
     * Set independently of records, so nothing keeps it equal to the list's size.
     */
    private long count;
    private long freezeGoldWeight;
    /**
     * Null until setRecords runs, and the getter exposes this same list.
     */
    private ArrayList<ShortGoldWaterRecord> records;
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

    public ArrayList<ShortGoldWaterRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<ShortGoldWaterRecord> records) {
        this.records = records;
    }

    public int getFreezeNumber() {
        return freezeNumber;
    }

    public void setFreezeNumber(int freezeNumber) {
        this.freezeNumber = freezeNumber;
    }
}
