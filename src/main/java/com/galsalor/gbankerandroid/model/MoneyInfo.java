package com.galsalor.gbankerandroid.model;

/**
 * Holds the available balance, the frozen amount and the profit earned so far as separate longs.
 * The code here does not combine them.
 */
public class MoneyInfo {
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


}
