/*
 * Holds one clearing record, a time kept as text and a profit as a long, fixed at construction
 * with no setters.
 */
package com.galsalor.gbankerandroid.model.expe;

public class ExpeClearing {

    private String clearingTime;

    private long profit;

    public ExpeClearing(String clearingTime, long profit) {
        this.clearingTime = clearingTime;
        this.profit = profit;
    }

    public String getClearingTime() {
        return clearingTime;
    }

    public long getProfit() {
        return profit;
    }
}
