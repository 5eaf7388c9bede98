/*
 * Holds one immutable detail line of a receipt: a loss rate, two weights and a gold type name, set
 * once by the constructor and exposed only through getters. @ParcelConstructor has the parcel
 * reader rebuild instances through that constructor, passing the values in parameter order.
 */
package com.galsalor.gbankerandroid.model.storegold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class ReceiptGoldDetailList {

    private int lossRate;
    private long beGoldWeight;
    private long goldWeight;
    private String goldTypeName;

    @ParcelConstructor
    public ReceiptGoldDetailList(int lossRate, long beGoldWeight, long goldWeight, String goldTypeName) {
        this.lossRate = lossRate;
        this.beGoldWeight = beGoldWeight;
        this.goldWeight = goldWeight;
        this.goldTypeName = goldTypeName;
    }

    public int getLossRate() {
        return lossRate;
    }

    public long getBeGoldWeight() {
        return beGoldWeight;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public String getGoldTypeName() {
        return goldTypeName;
    }
}
