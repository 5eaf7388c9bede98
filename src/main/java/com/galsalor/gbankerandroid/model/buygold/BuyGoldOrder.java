/*
 * Holds one gold purchase order as 21 fields (nine strings, ten longs and two ints), with a getter
 * and a setter for each. BuyGoldOrder$$Parcelable copies them out via the getters and restores
 * them via the no-argument constructor and the setters.
 */
package com.galsalor.gbankerandroid.model.buygold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization routes Parceler through these accessor pairs, so a field without both a
 * getter and a setter is not carried across a Parcel.
 */
@Parcel(Parcel.Serialization.METHOD)
public class BuyGoldOrder {

    private String orderNo;
    /**
     * Money, price and weight amounts are longs, while currentPrice is a String, so currentPrice
     * is not directly comparable with dealPrice or realPrice.
     */
    private long orderMoney;
    private String orderId;
    private long applyMoney;
    private long totalMoney;
    /**
     * This field, interestStart, interestEnd and applyTime hold dates and times as strings, and
     * nothing in this class parses them.
     */
    private String estimateInterestDate;
    private int goldCategory;
    private String currentPrice;
    private String depositName;
    private long dealPrice;
    private long realMoney;
    private String orderDescription;
    private String interestEnd;
    private long orderAmount;
    /**
     * rate and goldCategory are ints and are written with writeInt, unlike the long amounts.
     */
    private int rate;
    private long buyWeight;
    private String interestStart;
    private String applyTime;
    /**
     * depositType is a long, not an int, and crosses the Parcel with writeLong.
     */
    private long depositType;
    private long buyGoldPrice;
    private long realPrice;

    /**
     * BuyGoldOrder$$Parcelable.read calls this before any setter runs; until the setters run,
     * strings are null and numbers are 0.
     */
    @ParcelConstructor
    public BuyGoldOrder(){

    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getDealPrice() {
        return dealPrice;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public long getBuyWeight() {
        return buyWeight;
    }

    public String getEstimateInterestDate() {
        return estimateInterestDate;
    }

    public void setEstimateInterestDate(String estimateInterestDate) {
        this.estimateInterestDate = estimateInterestDate;
    }

    public long getRealMoney() {
        return realMoney;
    }

    public int getGoldCategory() {
        return goldCategory;
    }

    public void setGoldCategory(int goldCategory) {
        this.goldCategory = goldCategory;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getInterestStart() {
        return interestStart;
    }

    public void setInterestStart(String interestStart) {
        this.interestStart = interestStart;
    }

    public String getInterestEnd() {
        return interestEnd;
    }

    public void setInterestEnd(String interestEnd) {
        this.interestEnd = interestEnd;
    }

    /**
     * Setters store values as given, with no checks, so negative amounts and null strings are kept
     * unchanged.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDealPrice(long dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setRealMoney(long realMoney) {
        this.realMoney = realMoney;
    }

    public void setBuyWeight(long buyWeight) {
        this.buyWeight = buyWeight;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(long applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getDepositType() {
        return depositType;
    }

    public void setDepositType(long depositType) {
        this.depositType = depositType;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    /**
     * orderMoney is the second value in the Parcel layout, right after orderNo.
     */
    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getRealPrice() {
        return realPrice;
    }

    /**
     * read calls this setter last, after setBuyGoldPrice.
     */
    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public long getBuyGoldPrice() {
        return buyGoldPrice;
    }

    public void setBuyGoldPrice(long buyGoldPrice) {
        this.buyGoldPrice = buyGoldPrice;
    }
}
