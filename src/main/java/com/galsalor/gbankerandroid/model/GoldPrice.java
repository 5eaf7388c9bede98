/*
 * Holds a price and a serverTime as plain longs, each 0 until set. No conversion or check happens
 * here.
 */
package com.galsalor.gbankerandroid.model;

public class GoldPrice {
    private long price;
    private long serverTime;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
