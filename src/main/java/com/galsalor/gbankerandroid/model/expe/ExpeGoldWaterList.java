/*
 * Pairs an array of gold movement entries with a count that the caller supplies rather than the
 * array length.
 */
package com.galsalor.gbankerandroid.model.expe;

public class ExpeGoldWaterList {
    private ExpeGoldWater[] expeGoldWaters;
    private long count;

    public ExpeGoldWaterList(ExpeGoldWater[] expeGoldWaters, long count) {
        this.expeGoldWaters = expeGoldWaters;
        this.count = count;
    }

    public ExpeGoldWater[] getExpeGoldWaters() {
        return expeGoldWaters;
    }

    public long getCount() {
        return count;
    }
}
