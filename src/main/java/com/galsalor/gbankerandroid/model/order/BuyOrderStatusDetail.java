/*
 * Holds one buy order's details as plain fields, each with a getter and setter that store and
 * return the value unchanged. Because the class is marked for method serialization,
 * BuyOrderStatusDetail$$Parcelable writes it through the getters. It rebuilds the order through
 * the no-arg constructor and the setters, in declaration order. A renamed accessor or a changed
 * field type has to be matched there. Fields start as null, 0 or 0L until set.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 买金订单详情. Money, price and weight are whole longs, rates are ints; no unit conversion
 * takes place in this class.
 */
@Parcel(Parcel.Serialization.METHOD)
public class BuyOrderStatusDetail {

    /**
     * This is the first value in the parcel record; a null order number stays null.
     */
    private String orderNo;
    /**
     * orderType and subType are separate ints; nothing here checks that a subType belongs to its
     * orderType.
     */
    private int orderType;
    // 11 保价金, 1 活期金, 2 定期金, 3 ...
    private int subType;
    // 0 when the order has no product page
    private int depositType;
    /**
     * status and statusStr are set separately; nothing here keeps the text in step with the
     * number.
     */
    private int status;
    private String statusStr;
    /**
     * A plain string holding whatever the setter was given; its format is not checked.
     */
    private String orderTime;
    private String orderDescription;
    /**
     * orderMoney and the four amounts after it are independent longs; no relation among them is
     * checked or computed here.
     */
    private long orderMoney;
    private long payMoney;
    private long balanceMoney;
    private long thirdPayMoney;
    private long couponMoney;
    // 差价
    private long orderMoneyDiff;
    /**
     * Price and weight are separate longs; nothing here multiplies them or compares the product
     * with orderMoney.
     */
    private long orderGoldPrice;
    private long orderGoldWeight;
    /**
     * rate and rateStr are stored apart; the text is not derived from the number here.
     */
    private int rate;
    private String rateStr;
    // 加息
    private int changeRate;
    /**
     * The five time fields are kept as strings; no parsing, format check or ordering between them
     * happens here.
     */
    private String applyTime;
    private String startTime;
    private String endTime;
    private String dueTime;
    private String expireTime;
    // 合同
    private String contractViewUrl;
    /**
     * The four reward fields are independent strings, each null until set; this class requires
     * none of them.
     */
    private String rewardActCode;
    private String rewardCode;
    private String rewardDescription;
    private String rewardShareUrl;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public BuyOrderStatusDetail() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Accepts any int, including codes other than those listed on the field.
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getDepositType() {
        return depositType;
    }

    /**
     * Any int is stored, and 0 is also the default, so an order never given a deposit type reads
     * as 0.
     */
    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    /**
     * Stored as given; negative values are not rejected here.
     */
    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public long getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(long balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public long getThirdPayMoney() {
        return thirdPayMoney;
    }

    public void setThirdPayMoney(long thirdPayMoney) {
        this.thirdPayMoney = thirdPayMoney;
    }

    public long getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(long couponMoney) {
        this.couponMoney = couponMoney;
    }

    public long getOrderMoneyDiff() {
        return orderMoneyDiff;
    }

    public void setOrderMoneyDiff(long orderMoneyDiff) {
        this.orderMoneyDiff = orderMoneyDiff;
    }

    public long getOrderGoldPrice() {
        return orderGoldPrice;
    }

    public void setOrderGoldPrice(long orderGoldPrice) {
        this.orderGoldPrice = orderGoldPrice;
    }

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public int getChangeRate() {
        return changeRate;
    }

    /**
     * Stored independently of rate; no combined rate is computed in this class.
     */
    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getContractViewUrl() {
        return contractViewUrl;
    }

    /**
     * Stored as given; the string is not checked to be a URL.
     */
    public void setContractViewUrl(String contractViewUrl) {
        this.contractViewUrl = contractViewUrl;
    }

    public String getRewardActCode() {
        return rewardActCode;
    }

    public void setRewardActCode(String rewardActCode) {
        this.rewardActCode = rewardActCode;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getRewardShareUrl() {
        return rewardShareUrl;
    }

    public void setRewardShareUrl(String rewardShareUrl) {
        this.rewardShareUrl = rewardShareUrl;
    }
}
