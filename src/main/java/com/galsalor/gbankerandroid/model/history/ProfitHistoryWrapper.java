/*
 * Pairs an array of ProfitHistory entries with a total interest value. Both are fixed at
 * construction.
 */
package com.galsalor.gbankerandroid.model.history;

public class ProfitHistoryWrapper {
    /**
     * Stored and returned by reference, so edits to the array elsewhere are seen here. The total
     * is never recomputed from it.
     */
    private ProfitHistory[] histories;
    private long totalInterest;

    public ProfitHistoryWrapper(ProfitHistory[] histories, long totalInterest) {
        this.histories = histories;
        this.totalInterest = totalInterest;
    }

    public ProfitHistory[] getHistories() {
        return histories;
    }

    public long getTotalInterest() {
        return totalInterest;
    }


}
