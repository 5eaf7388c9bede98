/*
 * Holds the detail of one order as plain properties: strings for identifiers, times, descriptions
 * and links, longs for money amounts, and ints for status, type, sub-type, deposit type and rate.
 * With METHOD serialization, the FinanceCurrentApplyDetail$$Parcelable wrapper copies every
 * property through these getters and setters. It creates instances with the no-argument
 * constructor marked @ParcelConstructor. A new field needs a getter and setter pair and matching
 * lines in that wrapper's write and read, kept at the same position in both.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 活期宝申购订单详情类
 */

@Parcel(Parcel.Serialization.METHOD)

public class FinanceCurrentApplyDetail {
    /**
     * A null order number survives parcelling as null, since Parcel.writeString and readString
     * carry null through.
     */
    private String orderNo;
    /**
     * The numeric status is kept beside the display text in statusStr. Nothing in this class ties
     * the two together, and each is set independently.
     */
    private int status;
    private int orderType;
    /**
     * Money amounts are long integers, so they stay exact. This class applies no unit or
     * conversion; the values are whatever the data source supplied.
     */
    private long orderMoney;
    private String orderDescription;
    private long balanceMoney;
    /**
     * Times are kept as strings exactly as received, with no parsing or validation here, so
     * formatting is left to whoever displays them.
     */
    private String expireTime;
    private long couponMoney;
    private long payMoney;
    private String statusStr;
    private String orderTime;
    private String orderTypeStr;
    private String startTime;
    private long thirdPayMoney;
    /**
     * Contract and reward links and codes are plain strings; none are checked or built here.
     */
    private String contractViewUrl;
    private String rewardActCode;
    private String rewardCode;
    private String rewardDescription;
    private String rewardShareUrl;

    /**
     * depositType, subType and realRate are ints whose meanings are not interpreted in this class.
     * Because realRate is an int, it cannot hold a fractional rate as given.
     */
    private int depositType;

    private int subType;


    private int realRate;

    /**
     * The parcel wrapper calls new FinanceCurrentApplyDetail(), so this constructor must stay
     * accessible and take no arguments. All fields start at zero or null until the setters run.
     */
    @ParcelConstructor
    public FinanceCurrentApplyDetail(){

    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getRealRate() {
        return realRate;
    }

    public void setRealRate(int realRate) {
        this.realRate = realRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(long couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public long getThirdPayMoney() {
        return thirdPayMoney;
    }

    public void setThirdPayMoney(long thirdPayMoney) {
        this.thirdPayMoney = thirdPayMoney;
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

    public String getRewardShareUrl() {
        return rewardShareUrl;
    }

    public void setRewardShareUrl(String rewardShareUrl) {
        this.rewardShareUrl = rewardShareUrl;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }
}
