/*
 * Plain holder for one entry of the record list kept by FinanceUserRecord: an amount, its
 * interest, two rates, a start and an end string, and an operation type name.
 */
package com.galsalor.gbankerandroid.model.finance;

public class FinanceRecord {

    private long money;
    /**
     * Start and end are kept as raw strings and nothing here parses or orders them. They are null
     * until set.
     */
    private String investStart;
    private String investEnd;
    /**
     * rate and changeRate are separate ints, and nothing here keeps any link between them.
     */
    private int rate;
    private int changeRate;
    private long moneyInterest;
    private String operationTypeName;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getInvestStart() {
        return investStart;
    }

    public void setInvestStart(String investStart) {
        this.investStart = investStart;
    }

    public String getInvestEnd() {
        return investEnd;
    }

    public void setInvestEnd(String investEnd) {
        this.investEnd = investEnd;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getMoneyInterest() {
        return moneyInterest;
    }

    public void setMoneyInterest(long moneyInterest) {
        this.moneyInterest = moneyInterest;
    }

    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }
}
