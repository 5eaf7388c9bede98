/*
 * Holds one day's figures: a date string, gold interest and money interest as separate longs, and
 * a highlight flag. Nothing here computes or validates them.
 */
package com.galsalor.gbankerandroid.model;

public class DayInterest {
    private String date;
    private long goldInterest;
    private long moneyInterest;
    /**
     * Starts as false, so a new instance is not highlighted until setHighLiht(true) is called.
     */
    private boolean isHighLiht = false; //是否高亮

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public long getMoneyInterest() {
        return moneyInterest;
    }

    public void setMoneyInterest(long moneyInterest) {
        this.moneyInterest = moneyInterest;
    }

    public long getGoldInterest() {
        return goldInterest;
    }

    public void setGoldInterest(long goldInterest) {
        this.goldInterest = goldInterest;
    }

    public boolean isHighLiht() {
        return isHighLiht;
    }

    public void setHighLiht(boolean highLiht) {
        isHighLiht = highLiht;
    }
}
