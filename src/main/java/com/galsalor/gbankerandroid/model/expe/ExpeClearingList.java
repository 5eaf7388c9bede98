/*
 * Groups a list of clearing records with a record count and a profit total.
 */
package com.galsalor.gbankerandroid.model.expe;

import java.util.List;

public class ExpeClearingList {
    private List<ExpeClearing> expeClearings;

    /**
     * count and profitSum come from the caller rather than being computed from expeClearings, so
     * nothing here keeps them consistent with the list.
     */
    private long count;

    private long profitSum;

    public ExpeClearingList(List<ExpeClearing> expeClearings, long count, long profitSum) {
        this.expeClearings = expeClearings;
        this.count = count;
        this.profitSum = profitSum;
    }

    public List<ExpeClearing> getExpeClearings() {
        return expeClearings;
    }

    public long getCount() {
        return count;
    }

    public long getProfitSum() {
        return profitSum;
    }
}
