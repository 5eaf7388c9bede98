/*
 * Lists the order states, each pairing a numeric code from 1 to 13 with a Chinese display label.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.ParcelConstructor;

public enum OrderStatus {

    WaitingConfirm(1, "待确认"),         //待确认
    WaitingPay(2, "待支付"),             //待支付
    WaitingExamine(3, "待审核"),         //待审核
    AlreadyPaid(4, "已支付"),            //已支付
    ExaminePassed(5, "审核通过"),        //审核通过
    Paying(6, "付款中"),                 //付款中
    WaitingDeliver(7, "待发货"),         //待发货
    AlreadyDelivered(8, "已发货"),       //已发货
    ExamineFailed(9, "审核不通过"),      //审核不通过
    PayFailed(10, "付款失败"),           //付款失败
    Done(11, "完成"),                   //完成
    Cancelled(12, "取消"),              //取消
    Timeout(13, "超时");                 //超时


    private int value;
    private String name;

    @ParcelConstructor
    OrderStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Combines code and label, so WaitingPay prints as "2:待支付". getName returns only the label,
     * while the built-in name() still returns the constant name, such as WaitingPay.
     */
    @Override
    public String toString() {
        return String.valueOf(value) + ":" + name;
    }
}
