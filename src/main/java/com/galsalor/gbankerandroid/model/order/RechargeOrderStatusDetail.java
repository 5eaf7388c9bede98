/*
 * Holds the status detail of one order: money amounts and gold weight and price as longs, type and
 * status as ints with their display strings, and times as strings. Serialization is METHOD-based,
 * so RechargeOrderStatusDetail$$Parcelable moves every property through these accessors and builds
 * instances with the no-argument constructor.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 订单状态详情 实体类
 */

@Parcel(Parcel.Serialization.METHOD)

public class RechargeOrderStatusDetail {
    private int orderType;
    private String expireTime;
    private long payMoney;
    private String orderNo;
    private String orderTime;
    /**
     * Gold weight and price are stored as long integers. This class applies no scale or unit,
     * leaving that to the data source and the display code.
     */
    private long orderGoldWeight;
    private String statusStr;
    private long orderMoney;
    private String orderTypeStr;
    private String orderDescription;
    private long orderGoldPrice;
    /**
     * The int status and statusStr are set independently; nothing here derives one from the other.
     */
    private int status;

    /**
     * The parcel wrapper calls new RechargeOrderStatusDetail(), so this constructor must stay
     * accessible and take no arguments. Fields stay at zero or null until the setters run.
     */
    @ParcelConstructor
    public RechargeOrderStatusDetail(){

    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }


    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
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

    public long getOrderGoldPrice() {
        return orderGoldPrice;
    }

    public void setOrderGoldPrice(long orderGoldPrice) {
        this.orderGoldPrice = orderGoldPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }
}
