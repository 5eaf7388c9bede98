/*
 * A mutable holder whose orderNo stays null until setOrderNo runs.
 */
package com.galsalor.gbankerandroid.model.borrowmoney;

/**
 * 还款下单返回的订单号
 */
public class MakeRepaymentOrderInfo {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
