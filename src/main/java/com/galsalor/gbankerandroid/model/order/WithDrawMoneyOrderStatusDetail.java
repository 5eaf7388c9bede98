/*
 * Data holder for one withdrawal order's status: order type and status as ints with text forms,
 * order number, description, several amounts as longs, and three times as strings. The @Parcel
 * METHOD annotation and the public no-argument @ParcelConstructor let the Parcelable wrapper
 * create an empty instance, fill every field through the setters and read them back through the
 * getters. A new field needs its own getter and setter plus matching steps in both the wrapper's
 * write and read, in the same position.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class WithDrawMoneyOrderStatusDetail {
    private int orderType;
    private String orderNo;
    private String statusStr;
    private long orderMoney;
    private String orderDescription;
    private long orderGoldPrice;
    private long feeMoney;
    /**
     * The two fields share one declaration but are separate values, and the wrapper writes
     * receiveTime before expireTime.
     */
    private String receiveTime, expireTime;
    private String orderTime;
    private long payMoney;
    private long orderGoldWeight;
    private String orderTypeStr;
    private int status;
    private long receiveMoney;

    /**
     * Must stay public with no arguments, because the wrapper's read calls it before any setter.
     * Every int and long starts at 0 and every String at null until set.
     */
    @ParcelConstructor
    public WithDrawMoneyOrderStatusDetail() {

    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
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

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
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

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(long receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(long feeMoney) {
        this.feeMoney = feeMoney;
    }
}
