/*
 * Immutable fee entry holding a code, a name and two long amounts, set once through the
 * constructor and exposed only through getters.
 */
package com.galsalor.gbankerandroid.model.real;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class RealGoldFeeDetail {
    private String feeCode;
    private String feeName;
    private long money;
    private long weight;

    /**
     * Parceler rebuilds instances through this constructor, passing the four values in the order
     * its wrapper reads them.
     */
    @ParcelConstructor
    public RealGoldFeeDetail(final String feeCode, final String feeName, final long money, final long weight) {
        this.feeCode = feeCode;
        this.feeName = feeName;
        this.money = money;
        this.weight = weight;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public long getMoney() {
        return money;
    }

    public String getFeeName() {
        return feeName;
    }

    public long getWeight() {
        return weight;
    }


}
