package com.galsalor.gbankerandroid.model.yiyuangou;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 一元购订单
 */
@Parcel(Parcel.Serialization.METHOD)
public class ActOrder {

    private String orderNo;
    private long orderMoney;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public ActOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }
}
