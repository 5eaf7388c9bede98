/*
 * Holds the details of one finance order as plain properties: number, type codes, status code and
 * text, times, amounts, rates, contract link and reward data. Each field is reached only through
 * its getter and setter, and none of them checks or converts a value. The Parceler annotation with
 * METHOD serialization makes Parceler move the object through those getter and setter pairs, so a
 * new field is carried only if it has both.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 理财订单详情
 */
@Parcel(Parcel.Serialization.METHOD)
public class FinanceOrderStatusDetail {

    /**
     * Null until set, like every String field here; nothing in this class requires a value.
     */
    private String orderNo;
    /**
     * orderType and subType are separate int codes that nothing here relates to each other; both
     * default to 0 until set.
     */
    private int orderType;
    private int subType;
    // -1 when the order has no product
    private int depositType;
    /**
     * The numeric status is kept beside its display text in statusStr, and nothing here keeps the
     * two consistent.
     */
    private int status;
    private String statusStr;
    /**
     * All four time fields are plain strings, stored exactly as set; this class neither parses nor
     * formats them.
     */
    private String orderTime;
    private String orderDescription;
    /**
     * The five amounts are independent longs: none is computed from another here, so any sum such
     * as balance plus third-party paying must be checked by the code that sets them.
     */
    private long orderMoney;
    private long payMoney;
    private long balanceMoney;
    private long thirdPayMoney;
    private long couponMoney;
    /**
     * Rates are ints, so this class holds no fractional part; any scaling belongs to the code that
     * sets and reads them.
     */
    private int realRate;
    private int minRate;
    /**
     * minRate and maxRate are stored as given, with no check that the minimum is not above the
     * maximum.
     */
    private int maxRate;
    // 加息
    private int changeRate;
    private String startTime;
    private String endTime;
    private String expireTime;
    // 合同
    private String contractViewUrl;
    /**
     * The four reward strings are set independently, and any of them may be null while the others
     * hold values.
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
    public FinanceOrderStatusDetail() {
    }

    /**
     * Getters return the stored reference itself, so a caller sees exactly what the last setter
     * stored.
     */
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

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getDepositType() {
        return depositType;
    }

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

    public int getRealRate() {
        return realRate;
    }

    public void setRealRate(int realRate) {
        this.realRate = realRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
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

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getContractViewUrl() {
        return contractViewUrl;
    }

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
