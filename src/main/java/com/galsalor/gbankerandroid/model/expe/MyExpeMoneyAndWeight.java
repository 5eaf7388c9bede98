/*
 * Holds an amount of money and a gold weight as longs. Parceler serializes it by method: it builds
 * an empty object through the annotated no-arg constructor and fills it through the setters.
 */
package com.galsalor.gbankerandroid.model.expe;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class MyExpeMoneyAndWeight {
    private long expeWeight;
    private long expeMoney;

    /**
     * Marked for Parceler, so unparcelling builds an empty object and fills both fields through
     * the setters.
     */
    @ParcelConstructor
    public MyExpeMoneyAndWeight() {
    }

    /**
     * This constructor takes weight before money, the reverse of the parcel order, so arguments
     * must not be passed positionally in parcel order.
     */
    public MyExpeMoneyAndWeight(long expeWeight, long expeMoney) {
        this.expeWeight = expeWeight;
        this.expeMoney = expeMoney;
    }

    public long getExpeWeight() {
        return expeWeight;
    }

    public long getExpeMoney() {
        return expeMoney;
    }

    public void setExpeMoney(long expeMoney) {
        this.expeMoney = expeMoney;
    }

    public void setExpeWeight(long expeWeight) {
        this.expeWeight = expeWeight;
    }
}
