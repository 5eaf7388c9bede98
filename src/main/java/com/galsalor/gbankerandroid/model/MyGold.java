/*
 * Holds one snapshot of a user's gold holding: weight, yesterday's profit in cents, a profit
 * ratio, the gold price in cents per gram, accumulated profit in cents, week and month interest,
 * an optional PostMessage and a flag. Every value except the flag comes through a constructor, and
 * afterwards only the price and the flag can change.
 */
package com.galsalor.gbankerandroid.model;

public class MyGold {
    private long goldWeight;

    public long getWeekInterest() {
        return weekInterest;
    }

    public long getMonthInterest() {
        return monthInterest;
    }

    private long yesterdayProfitCents;
    private int goldProfitRatio;//收益率
    private long centsPerG;//金价（分/g）

    public long getAccumulatedProfitCents() {
        return accumulatedProfitCents;
    }

    //累计收益（分）
    private long accumulatedProfitCents;

    public long getGoldWeight() {
        return goldWeight;
    }

    public long getYesterdayProfitCents() {
        return yesterdayProfitCents;
    }

    public int getGoldProfitRatio() {
        return goldProfitRatio;
    }

    public long getCentsPerG() {
        return centsPerG;
    }

    private long weekInterest;
    private long monthInterest;
    private PostMessage message;

    /**
     * The argument order puts monthInterest before weekInterest, and both are long, so swapping
     * them at a call site still compiles; message stays null with this constructor.
     */
    public MyGold(long goldWeight, long yesterdayProfitCents, int goldProfitRatio, long centsPerG, long accumulatedProfitCents, long monthInterest, long weekInterest) {
        this.goldWeight = goldWeight;
        this.yesterdayProfitCents = yesterdayProfitCents;
        this.goldProfitRatio = goldProfitRatio;
        this.centsPerG = centsPerG;
        this.accumulatedProfitCents = accumulatedProfitCents;
        this.monthInterest = monthInterest;
        this.weekInterest = weekInterest;
    }

    public MyGold(long goldWeight, long yesterdayProfitCents, int goldProfitRatio, long centsPerG, long accumulatedProfitCents, long monthInterest, long weekInterest, PostMessage message) {
        this.goldWeight = goldWeight;
        this.yesterdayProfitCents = yesterdayProfitCents;
        this.goldProfitRatio = goldProfitRatio;
        this.centsPerG = centsPerG;
        this.accumulatedProfitCents = accumulatedProfitCents;
        this.monthInterest = monthInterest;
        this.weekInterest = weekInterest;
        this.message = message;
    }

    /**
     * This is the only setter for a constructor value, so a held snapshot can follow a new gold
     * price without being rebuilt.
     */
    public void setCentsPerG(long centsPerG) {
        this.centsPerG = centsPerG;
    }

    public PostMessage getMessage() {
        return message;
    }

    /**
     * Neither constructor sets this, so it starts false until setIsHaveExpePaper is called.
     */
    private boolean isHaveExpePaper;

    public boolean isHaveExpePaper() {
        return isHaveExpePaper;
    }

    public void setIsHaveExpePaper(boolean isHaveExpePaper) {
        this.isHaveExpePaper = isHaveExpePaper;
    }
}
