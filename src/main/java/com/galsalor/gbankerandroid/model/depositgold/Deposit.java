/*
 * Holds one deposit or gold product offer as plain mutable values. These include amount, weight
 * and transfer limits, rates, dates and times kept as strings, type codes and descriptive text.
 * Parceler's METHOD mode copies it through its getter and setter pairs. Deposit$$Parcelable calls
 * the marked no-argument constructor and then applies the setters. No setter checks ranges or
 * consistency, such as a minimum staying at or below its maximum; each stores its argument as
 * given.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Serialization goes through accessors, so every new field needs a getter and setter plus matching
 * write and read lines at the same position in Deposit$$Parcelable.
 */
@Parcel(Parcel.Serialization.METHOD)
public class Deposit {

    /**
     * Named product kinds with distinct values 1 through 8; code reading a type value can compare
     * against these instead of literals.
     */
    public static final int GOLD = 1;
    public static final int DEPOSIT = 2;
    public static final int BREAKEVEN = 3;
    public static final int DEMAND_FINANCE = 4;
    public static final int DEPOSIT_FINANCE = 5;
    public static final int GUESS_FINANCE = 6;
    public static final int BALANCE_FINANCE = 7;
    public static final int STOP_PROFIT_GOLD = 8;

    /**
     * Each field starts at 0 or null until a setter or the three-argument constructor assigns it;
     * a Deposit read back from a parcel has every one set.
     */
    private int accountType;
    /**
     * Rates mix widths: baseRate is long while rate, minRate, maxRate and increaseRate are int.
     * The parcel writes each with the matching writeLong or writeInt, so a type change here must
     * be mirrored there.
     */
    private long baseRate;
    private String depositDescription;
    private int depositTime;
    private String depositWapUrl;
    private String depositWebUrl;
    private long endPrice;
    private int increaseRate;

    private int maxRate;
    private int minRate;
    private int noInterestDate;
    /**
     * startPrice and endPrice are long and sit at different points in the parcel record, not next
     * to each other.
     */
    private long startPrice;
    private int status;
    private long totalMoney;
    private long totalWeight;

    /**
     * depositName, rate and depositType are the only values the three-argument constructor sets.
     */
    private String depositName;
    private int depositType;
    private long weightMin;
    private long weightMax;
    /**
     * Limits come in min/max pairs for money, weight and transfer; all six are long and travel as
     * longs.
     */
    private long moneyMin;
    private long moneyMax;

    private String moneyDescription;
    private String weightDescription;
    private int buyType;

    private int tradeType;
    private long transferMin;
    private long transferMax;
    private String transferDescription;

    private int productType;
    private int subType;

    /**
     * Dates and times are kept as raw strings, with no parsing or format check anywhere here.
     */
    private String interestStartDate;
    private String interestEndDate;

    private String applyStartTime;
    private String applyEndTime;

    private int rate;
    /**
     * The explicit 0 equals the default, so both constructors leave it at 0.
     */
    private long buyGoldPrice=0;//买入金条的时候的当前金价

    private int useDeductible;  //1:可以用抵扣 2：不可以用抵扣

    private String startTime;

    private String personMoneyMaxDescription;

    private String rateStr;


    /**
     * Used by the parcel read: the object is created empty, then each field is filled through its
     * setter.
     */
    @ParcelConstructor
    public Deposit() {
    }

    /**
     * Shortcut for a minimal entry; other numbers stay 0 and other strings null. For example, new
     * Deposit(name, 5, GOLD) leaves moneyMin and moneyMax both 0.
     */
    public Deposit(String depositName, int rate, int depositType) {
        this.depositName = depositName;
        this.rate = rate;
        this.depositType = depositType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(long baseRate) {
        this.baseRate = baseRate;
    }

    public String getDepositDescription() {
        return depositDescription;
    }

    public void setDepositDescription(String depositDescription) {
        this.depositDescription = depositDescription;
    }

    public int getDepositTime() {
        return depositTime;
    }

    public void setDepositTime(int depositTime) {
        this.depositTime = depositTime;
    }

    public String getDepositWapUrl() {
        return depositWapUrl;
    }

    public void setDepositWapUrl(String depositWapUrl) {
        this.depositWapUrl = depositWapUrl;
    }

    public String getDepositWebUrl() {
        return depositWebUrl;
    }

    public void setDepositWebUrl(String depositWebUrl) {
        this.depositWebUrl = depositWebUrl;
    }

    public long getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(long endPrice) {
        this.endPrice = endPrice;
    }

    public int getIncreaseRate() {
        return increaseRate;
    }

    public void setIncreaseRate(int increaseRate) {
        this.increaseRate = increaseRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int getNoInterestDate() {
        return noInterestDate;
    }

    public void setNoInterestDate(int noInterestDate) {
        this.noInterestDate = noInterestDate;
    }

    public long getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(long startPrice) {
        this.startPrice = startPrice;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the last value in the parcel record.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(long totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public long getWeightMin() {
        return weightMin;
    }

    public void setWeightMin(long weightMin) {
        this.weightMin = weightMin;
    }

    public long getWeightMax() {
        return weightMax;
    }

    public void setWeightMax(long weightMax) {
        this.weightMax = weightMax;
    }

    public long getMoneyMin() {
        return moneyMin;
    }

    public void setMoneyMin(long moneyMin) {
        this.moneyMin = moneyMin;
    }

    public long getMoneyMax() {
        return moneyMax;
    }

    public void setMoneyMax(long moneyMax) {
        this.moneyMax = moneyMax;
    }

    public String getMoneyDescription() {
        return moneyDescription;
    }

    public void setMoneyDescription(String moneyDescription) {
        this.moneyDescription = moneyDescription;
    }

    public String getWeightDescription() {
        return weightDescription;
    }

    public void setWeightDescription(String weightDescription) {
        this.weightDescription = weightDescription;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public long getTransferMin() {
        return transferMin;
    }

    public void setTransferMin(long transferMin) {
        this.transferMin = transferMin;
    }

    public long getTransferMax() {
        return transferMax;
    }

    public void setTransferMax(long transferMax) {
        this.transferMax = transferMax;
    }

    public String getTransferDescription() {
        return transferDescription;
    }

    /**
     * The first value the parcel read applies, straight after the non-null marker.
     */
    public void setTransferDescription(String transferDescription) {
        this.transferDescription = transferDescription;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getInterestEndDate() {
        return interestEndDate;
    }

    public void setInterestEndDate(String interestEndDate) {
        this.interestEndDate = interestEndDate;
    }

    public String getInterestStartDate() {
        return interestStartDate;
    }

    public void setInterestStartDate(String interestStartDate) {
        this.interestStartDate = interestStartDate;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getBuyGoldPrice() {
        return buyGoldPrice;
    }

    public void setBuyGoldPrice(long buyGoldPrice) {
        this.buyGoldPrice = buyGoldPrice;
    }

    public int getUseDeductible() {
        return useDeductible;
    }

    public void setUseDeductible(int useDeductible) {
        this.useDeductible = useDeductible;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPersonMoneyMaxDescription() {
        return personMoneyMaxDescription;
    }

    public void setPersonMoneyMaxDescription(String personMoneyMaxDescription) {
        this.personMoneyMaxDescription = personMoneyMaxDescription;
    }

    public String getRateStr() {
        return rateStr;
    }

    /**
     * rateStr is kept apart from the int rate; nothing here derives one from the other.
     */
    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }
}
