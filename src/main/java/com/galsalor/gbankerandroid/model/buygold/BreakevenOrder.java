package com.galsalor.gbankerandroid.model.buygold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 保价金/竞猜金 order handed from the payment screen to the success screen.
 */
@Parcel(Parcel.Serialization.METHOD)
public class BreakevenOrder {

    private String orderNo;
    // 0 保价金, 1 竞猜金
    private int depositType;
    private String startTime;
    private String endTime;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public BreakevenOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
