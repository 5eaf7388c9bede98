package com.galsalor.gbankerandroid.model.finance;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A finance (定期/活期) order just created, carried to the confirm screen.
 */
@Parcel(Parcel.Serialization.METHOD)
public class FinanceOrder {

    private String orderNo;
    private long orderMoney;
    private String orderDescription;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public FinanceOrder() {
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

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }
}
