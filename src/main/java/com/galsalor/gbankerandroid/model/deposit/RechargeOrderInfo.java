/*
 * A mutable holder; the getter returns whatever setOrderNo last stored, or null before that.
 */
package com.galsalor.gbankerandroid.model.deposit;

/**
 * 充值下单返回的订单号
 */
public class RechargeOrderInfo {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
