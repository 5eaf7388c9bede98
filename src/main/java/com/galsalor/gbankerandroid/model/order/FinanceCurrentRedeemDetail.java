/*
 * Holds one order's details as plain fields whose getters and setters store and return values
 * unchanged. FinanceCurrentRedeemDetail$$Parcelable writes it through the getters and rebuilds it
 * through the no-arg constructor and setters in declaration order, so accessor names and types
 * must stay matched there.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 活期赎回订单详情
 */
@Parcel(Parcel.Serialization.METHOD)
public class FinanceCurrentRedeemDetail {

    private String orderNo;
    /**
     * status and statusStr are stored apart; nothing keeps them in step.
     */
    private int status;
    private String statusStr;
    private String orderTime;
    private String orderDescription;
    /**
     * A whole long, stored without unit conversion or sign check.
     */
    private long orderMoney;
    // 到账时间
    private String arriveTime;
    /**
     * arriveTime and expireTime are strings; no parsing or ordering between them is done here.
     */
    private String expireTime;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public FinanceCurrentRedeemDetail() {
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

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
