/*
 * Holds one order's status detail. Times, status and type labels, the order number and a
 * description are strings; amounts, gold weight, gold price, buy count, type and status code are
 * ints. The Parcel annotation with METHOD tells Parceler to move it through getters and setters,
 * which ActOrderStatusDetail$$Parcelable does in a fixed order. All fields stay null or 0 until
 * set.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class ActOrderStatusDetail {

    /**
     * Times are kept as raw strings, with no parsing or format check here.
     */
    private String expireTime;
    private String statusStr;
    private String orderTime;
    private int payMoney;
    private int orderGoldWeight;
    private int balanceMoney;
    private int thirdPayMoney;

    private String orderNo;

    private String orderTypeStr;
    private int orderType;
    private String orderDescription;
    private int orderMoney;
    /**
     * status and statusStr are set separately; nothing here keeps the code and its text
     * consistent.
     */
    private int status;
    private int orderGoldPrice;

    private int buyNum;

    /**
     * The wrapper's read calls this no-argument constructor and then fills each field through its
     * setter. A new field therefore needs a getter, a setter, and a matching write and read pair
     * at the same position in the wrapper.
     */
    @ParcelConstructor
    public ActOrderStatusDetail(){}

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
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

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(int orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public int getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(int balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public int getThirdPayMoney() {
        return thirdPayMoney;
    }

    public void setThirdPayMoney(int thirdPayMoney) {
        this.thirdPayMoney = thirdPayMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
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

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderGoldPrice() {
        return orderGoldPrice;
    }

    public void setOrderGoldPrice(int orderGoldPrice) {
        this.orderGoldPrice = orderGoldPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
