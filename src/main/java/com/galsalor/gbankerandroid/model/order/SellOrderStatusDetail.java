/*
 * Holds the details of one gold-selling order as plain properties, with getters and setters that
 * store or return values with no checks. SellOrderStatusDetail$$Parcelable moves it through a
 * Parcel: it calls every getter in declaration order, and on reading it builds the object with the
 * no-arg constructor and calls every setter in that same order. A field added here is carried only
 * once that wrapper writes and reads it at matching positions.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 卖金订单详情
 */
@Parcel(Parcel.Serialization.METHOD)
public class SellOrderStatusDetail {

    private String orderNo;
    /**
     * The int status and its text in statusStr are set independently; nothing here keeps them
     * consistent.
     */
    private int status;
    private String statusStr;
    private String orderTime;
    private String orderDescription;
    /**
     * The five amounts are stored independently: nothing here computes income from the order
     * amount and fee, so each must be set on its own.
     */
    private long orderMoney;
    private long orderGoldPrice;
    private long orderGoldWeight;
    // 手续费
    private long feeMoney;
    // 到账金额
    private long incomeMoney;
    /**
     * Written last by the wrapper, after the five longs.
     */
    private String expireTime;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public SellOrderStatusDetail() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public long getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(long feeMoney) {
        this.feeMoney = feeMoney;
    }

    public long getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(long incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
