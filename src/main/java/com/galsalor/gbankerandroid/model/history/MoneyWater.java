/*
 * Mutable container for money history: a count, a frozen money amount, a freeze count and a list
 * of MoneyWaterRecord rows, with plain accessors.
 */
package com.galsalor.gbankerandroid.model.history;

import java.util.ArrayList;

public class MoneyWater {
    /**
     * This explicit constructor, the class's only one, leaves count, freezeMoney and freezeNumber
     * at 0 and records null.
     */
    public MoneyWater() {
    }

    private long count;
    private long freezeMoney;
    /**
     * The getter returns this reference directly, so changes made by callers show up here.
     */
    private ArrayList<MoneyWaterRecord> records;
    private int freezeNumber;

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

    public ArrayList<MoneyWaterRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<MoneyWaterRecord> records) {
        this.records = records;
    }

    public int getFreezeNumber() {
        return freezeNumber;
    }

    public void setFreezeNumber(int freezeNumber) {
        this.freezeNumber = freezeNumber;
    }
}
