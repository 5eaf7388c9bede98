/*
 * Holds one order as a list entry: number, type code and text, status text, time, description, two
 * amounts, gold weight and expiry. OrderList holds these in a list, and OrderInfo$$Parcelable
 * moves one through a Parcel, calling every getter in declaration order on write and, on read, the
 * no-arg constructor followed by every setter in that same order. A field added here travels in a
 * Parcel only once that wrapper writes and reads it at matching positions.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One order in the order center list. Also built with just the number and type to open the
 * detail screen of an order just made.
 */
@Parcel(Parcel.Serialization.METHOD)
public class OrderInfo {

    private String orderNo;
    /**
     * The int type code and its text in orderTypeStr are set separately, and nothing here derives
     * one from the other.
     */
    private int orderType;
    private String orderTypeStr;
    private String statusStr;
    private String orderTime;
    private String orderDescription;
    /**
     * orderMoney, payMoney and orderGoldWeight are independent longs; the wrapper writes them as
     * three consecutive longs in this order.
     */
    private long orderMoney;
    private long payMoney;
    private long orderGoldWeight;
    /**
     * Written last by the wrapper, so a new field placed after it must also be read after it.
     */
    private String expireTime;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public OrderInfo() {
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

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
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

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
