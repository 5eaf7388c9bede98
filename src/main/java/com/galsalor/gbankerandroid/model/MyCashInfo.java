/*
 * Holds a cash balance, a frozen amount and total interest as separate longs, each 0 until set.
 * Nothing here derives a total from them.
 */
package com.galsalor.gbankerandroid.model;

public class MyCashInfo {
    private long accountMoney;
    private long freezeMoney;
    private long totalInterest;

    public long getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(long accountMoney) {
        this.accountMoney = accountMoney;
    }

    public long getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(long freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public long getTotalInterest() {
        return totalInterest;
    }

    /**
     * Stores the value as given, with no check against the other two amounts.
     */
    public void setTotalInterest(long totalInterest) {
        this.totalInterest = totalInterest;
    }
}
