/*
 * Holds the expe figures: money, weight, interest, an expiration time string, current and summed
 * profit, gold value, profit-and-loss and an average gold price. Every value is stored exactly as
 * set and none is derived from another, so expeGoldValue is not recomputed from expeWeight and
 * expeAvgGoldPrice here. Longs start at 0 and the string starts at null.
 */
package com.galsalor.gbankerandroid.model;

public class MyExpeGoldInfo {
    private long expeMoney;
    private long expeWeight;
    private long expeInterest;
    /**
     * Kept as a String and never parsed, so its format is whatever the setter received.
     */
    private String expeExpirationTime;

    /**
     * Current and summed profit are independent fields; this class does not relate
     * expeCurrentProfitAndLoss to expeSumProfit or expeProfitAndLoss.
     */
    private long expeCurrentProfitAndLoss;
    private long expeSumProfit;

    /**
     * Stored as given rather than calculated from weight and price.
     */
    private long expeGoldValue;
    private long expeProfitAndLoss;
    private long expeAvgGoldPrice;

    public long getExpeMoney() {
        return expeMoney;
    }

    public void setExpeMoney(long expeMoney) {
        this.expeMoney = expeMoney;
    }

    public long getExpeWeight() {
        return expeWeight;
    }

    public void setExpeWeight(long expeWeight) {
        this.expeWeight = expeWeight;
    }

    public long getExpeInterest() {
        return expeInterest;
    }

    public void setExpeInterest(long expeInterest) {
        this.expeInterest = expeInterest;
    }

    public String getExpeExpirationTime() {
        return expeExpirationTime;
    }

    public void setExpeExpirationTime(String expeExpirationTime) {
        this.expeExpirationTime = expeExpirationTime;
    }

    public long getExpeCurrentProfitAndLoss() {
        return expeCurrentProfitAndLoss;
    }

    public void setExpeCurrentProfitAndLoss(long expeCurrentProfitAndLoss) {
        this.expeCurrentProfitAndLoss = expeCurrentProfitAndLoss;
    }

    public long getExpeSumProfit() {
        return expeSumProfit;
    }

    public void setExpeSumProfit(long expeSumProfit) {
        this.expeSumProfit = expeSumProfit;
    }

    public long getExpeGoldValue() {
        return expeGoldValue;
    }

    public void setExpeGoldValue(long expeGoldValue) {
        this.expeGoldValue = expeGoldValue;
    }

    public long getExpeProfitAndLoss() {
        return expeProfitAndLoss;
    }

    public void setExpeProfitAndLoss(long expeProfitAndLoss) {
        this.expeProfitAndLoss = expeProfitAndLoss;
    }

    public long getExpeAvgGoldPrice() {
        return expeAvgGoldPrice;
    }

    /**
     * Accepts any long, with no check that it matches expeGoldValue divided by expeWeight.
     */
    public void setExpeAvgGoldPrice(long expeAvgGoldPrice) {
        this.expeAvgGoldPrice = expeAvgGoldPrice;
    }
}
