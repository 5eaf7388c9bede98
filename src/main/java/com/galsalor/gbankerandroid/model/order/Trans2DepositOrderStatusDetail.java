/*
 * Holds the details of one transfer-to-deposit order as plain properties, with no checks or
 * conversion in any getter or setter. It has no explicit constructor, and
 * Trans2DepositOrderStatusDetail$$Parcelable builds it with the implicit no-arg one, then fills it
 * through the setters in declaration order, the same order in which it writes the getters. A new
 * field travels in a Parcel only once that wrapper handles it at matching positions.
 */
package com.galsalor.gbankerandroid.model.order;

/**
 * 转存金订单详情
 */
public class Trans2DepositOrderStatusDetail {

    private String orderNo;
    /**
     * orderType and status are written as two consecutive ints, so a swap on one side only would
     * go unnoticed.
     */
    private int orderType;
    private int status;
    private String statusStr;
    private String orderTime;
    private String orderDescription;
    /**
     * The only amount here is a gold weight; there is no money field in this order.
     */
    private long orderGoldWeight;
    private String expireTime;
    /**
     * Last value in the wrapper's sequence, and possibly null like every String field.
     */
    private String contractViewUrl;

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

    public String getContractViewUrl() {
        return contractViewUrl;
    }

    public void setContractViewUrl(String contractViewUrl) {
        this.contractViewUrl = contractViewUrl;
    }
}
