/*
 * Holds one transaction row for a deposit product: operation type name, amount, start and end
 * dates as strings, rate, totals at the current price and in gold, interest type, a change rate
 * and a description. It is a plain mutable holder with no Parceler annotation. Unlike DepositInfo,
 * it has no generated parcel wrapper.
 */
package com.galsalor.gbankerandroid.model.userinfo;

public class DepositRecord {
    private String operationTypeName;    // 	String	交易类型
    private long goldWeight;        //	Long	投资金额
    /**
     * Dates are kept as strings; no parsing or validation happens here.
     */
    private String investStart;        // 	String	开始日期
    private String investEnd;        //	String	结束日期
    private int rate;            //	Integer	利率
    private long moneyInterest;        //	Long	本息合计-现价
    private long goldInterest;        //	Long	本息合计
    private int interestType;        //	Integer	类型
    /**
     * The one field without a label. It is an int with a default of 0 until setChangeRate is
     * called.
     */
    private int changeRate;
    private String rateStr;            //	String  描述

    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(long goldWeight) {
        this.goldWeight = goldWeight;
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

    public long getGoldInterest() {
        return goldInterest;
    }

    public void setGoldInterest(long goldInterest) {
        this.goldInterest = goldInterest;
    }

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }
}
