/*
 * Holds one gold price point: a date-time string and a price in cents per gram fixed at
 * construction. priceInfo is only set through its setter.
 */
package com.galsalor.gbankerandroid.model.price;

public class GoldPriceBean {
    private String dateTime;
    private long centsPerG;
    /**
     * Null until setPriceInfo is called, since the constructor leaves it unset.
     */
    private String priceInfo;

    public GoldPriceBean(String date, long centsPerG) {
        this.dateTime = date;
        this.centsPerG = centsPerG;
    }

    public String getDateTime() {
        return dateTime;
    }

    public long getCentsPerG() {
        return centsPerG;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }
}
