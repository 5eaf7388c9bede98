/*
 * Mutable pair of long values, a market price and a total gold weight.
 */
package com.galsalor.gbankerandroid.model.price;

public class MarketPrice {
    private long marketPrice;
    private long totalGoldWeight;

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public MarketPrice() {
    }

    /**
     * Arguments are market price first, then weight, and both are long, so swapped arguments still
     * compile.
     */
    public MarketPrice(long marketPrice, long totalGoldWeight) {
        this.marketPrice = marketPrice;
        this.totalGoldWeight = totalGoldWeight;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getTotalGoldWeight() {
        return totalGoldWeight;
    }

    public void setTotalGoldWeight(long totalGoldWeight) {
        this.totalGoldWeight = totalGoldWeight;
    }
}
