/*
 * Pairs an array of paper records with a separately supplied count, which need not equal the array
 * length.
 */
package com.galsalor.gbankerandroid.model.expe;

public class ExpePaperList {
    private ExpePaper[] expePapers;
    private long count;

    public ExpePaperList(ExpePaper[] expePapers, long count) {
        this.expePapers = expePapers;
        this.count = count;
    }

    public ExpePaper[] getExpePapers() {
        return expePapers;
    }

    public long getCount() {
        return count;
    }
}
