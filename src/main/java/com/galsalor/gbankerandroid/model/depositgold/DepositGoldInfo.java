/*
 * Holds a gold deposit product's name, rate, weight, total interest and type. All five are set
 * only through the constructor and read through getters, and there are no setters. Parceler's
 * METHOD serialization uses those getters to write and the annotated constructor to rebuild.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositGoldInfo {
    private String depositName;

    private int rate;

    private long weight;

    private long totalInterest;

    private int depositType;

    /**
     * Parceler rebuilds instances through this constructor, so the wrapper reads the fields in
     * this parameter order.
     */
    @ParcelConstructor
    public DepositGoldInfo(String depositName, int rate, long weight,
                           long totalInterest, int depositType) {
        this.depositName = depositName;
        this.rate = rate;
        this.weight = weight;
        this.totalInterest = totalInterest;
        this.depositType = depositType;
    }

    public String getDepositName() {
        return depositName;
    }

    public int getRate() {
        return rate;
    }

    public long getWeight() {
        return weight;
    }

    public long getTotalInterest() {
        return totalInterest;
    }

    public int getDepositType() {
        return depositType;
    }

    /**
     * Only name, rate and type are copied into the new Deposit; weight and totalInterest are not
     * carried over.
     */
    public Deposit toDeposit() {
        Deposit res = new Deposit();
        res.setDepositName(depositName);
        res.setRate(rate);
        res.setDepositType(depositType);
        return res;
    }
}
