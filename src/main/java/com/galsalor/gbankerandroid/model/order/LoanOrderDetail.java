/*
 * Holds one loan order's details as plain properties, each reached through a getter and setter
 * that store or return the value with no checks or conversion. Unlike the finance and sell detail
 * classes, it carries no Parceler annotation.
 */
package com.galsalor.gbankerandroid.model.order;

/**
 * 借款订单详情
 */
public class LoanOrderDetail {

    private String orderNo;
    /**
     * The numeric status sits beside its display text in statusStr; nothing here keeps them in
     * step.
     */
    private int status;
    private String statusStr;
    /**
     * Times, including the repayment date, are plain strings stored exactly as set and never
     * parsed here.
     */
    private String orderTime;
    private String orderDescription;
    /**
     * The single amount is a long, stored as given with no unit conversion.
     */
    private long orderMoney;
    // 最迟还款日
    private String lastRepaymentDate;
    private String expireTime;
    private String contractViewUrl;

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

    public String getLastRepaymentDate() {
        return lastRepaymentDate;
    }

    public void setLastRepaymentDate(String lastRepaymentDate) {
        this.lastRepaymentDate = lastRepaymentDate;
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
