/*
 * Holds one redemption record for a deposit finance order: redeem, invest and order time strings,
 * an int status with a separate status text, a description and an order amount as a long. The
 * @Parcel METHOD annotation has Parceler copy it through its getters and setters, which is how
 * RedeemDepositFinanceDetail$$Parcelable writes and rebuilds it.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization means adding a property needs both a getter and a setter to be carried
 * across a parcel.
 */
@Parcel(Parcel.Serialization.METHOD)
public class RedeemDepositFinanceDetail {

    private String redeemDate;
    private String investDate;
    private String orderTime;
    /**
     * status and statusStr are set separately, and nothing here keeps them in step.
     */
    private int status;
    private String statusStr;
    private String orderDescription;
    /**
     * Stored as a long with no conversion in this class; callers decide what unit it holds.
     */
    private long orderMoney;

    /**
     * Parcel reading calls this no-argument constructor first and only then fills every field
     * through the setters.
     */
    @ParcelConstructor
    public RedeemDepositFinanceDetail() {
        super();
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

}
