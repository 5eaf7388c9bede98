/*
 * Single profit entry holding a date, a profit, a rate and a highlight flag. Only date can change
 * after construction, because the other three fields have getters but no setters.
 */
package com.galsalor.gbankerandroid.model.history;

public class ProfitHistory {

    private String date;
    private long profit;
    private long rate;
    private boolean isHighLiht;

    /**
     * Defaults the highlight flag to false. For example, new ProfitHistory(d, 5, 3) is not
     * highlighted.
     */
    public ProfitHistory(String date, long profit, long rate) {
        this.date = date;
        this.profit = profit;
        this.rate = rate;
        isHighLiht =false;
    }
    /**
     * Same as the three-argument form, but the caller chooses the highlight flag.
     */
    public ProfitHistory(String date, long profit, long rate,boolean isHighLiht) {
        this.date = date;
        this.profit = profit;
        this.rate = rate;
        this.isHighLiht =isHighLiht;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getProfit() {
        return profit;
    }

    public long getRate() {
        return rate;
    }

    public boolean isHighLiht() {
        return isHighLiht;
    }
}
