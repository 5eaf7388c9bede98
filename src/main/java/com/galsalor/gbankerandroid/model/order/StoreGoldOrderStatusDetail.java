/*
 * Holds the status detail of a store gold order, including a list of receipt records, as private
 * fields reached only through getter and setter pairs. The setters store what they are given
 * without checks, so any string, and the receipt list, can be null. The Parcelable wrappers in
 * this package build an instance with the no-argument constructor and fill it through the setters,
 * and read it back through the getters. They carry only the properties named in their write and
 * read methods, so a new property must be added to both to survive a trip through a Parcel.
 */
package com.galsalor.gbankerandroid.model.order;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization means parcel support goes through the getters and setters below instead of
 * reading the fields directly.
 */
@Parcel(Parcel.Serialization.METHOD)
public class StoreGoldOrderStatusDetail {

    /**
     * Int and long fields default to 0 and strings to null until a setter runs, which is also what
     * a freshly built instance holds before read fills it.
     */
    private int orderType;
    private String orderNo;
    private String statusStr;
    private long orderMoney;
    private String storeId;
    private String orderDescription;
    private long orderGoldPrice;
    private int clearRate;
    private String expireTime;
    private String orderTime;
    private long payMoney;
    private long orderGoldWeight;
    private String unfreezeTime;
    private String storeName;
    private String orderTypeStr;
    private int subType;
    private String clearEndDate;
    private String clearStartDate;
    private String depositType;
    private String contractViewUrl;
    private int status;
    /**
     * May be null; the parcel wrapper keeps null and empty distinct by writing length -1 for null.
     */
    private List<OrderReceiptsBean> orderReceipts;

    /**
     * The parcel wrapper calls this constructor directly before setting fields, so it must stay
     * public and take no arguments.
     */
    @ParcelConstructor
    public StoreGoldOrderStatusDetail(){}

    public int getClearRate() {
        return clearRate;
    }

    public void setClearRate(int clearRate) {
        this.clearRate = clearRate;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public String getUnfreezeTime() {
        return unfreezeTime;
    }

    public void setUnfreezeTime(String unfreezeTime) {
        this.unfreezeTime = unfreezeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getContractViewUrl() {
        return contractViewUrl;
    }

    public void setContractViewUrl(String contractViewUrl) {
        this.contractViewUrl = contractViewUrl;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getOrderGoldPrice() {
        return orderGoldPrice;
    }

    public void setOrderGoldPrice(long orderGoldPrice) {
        this.orderGoldPrice = orderGoldPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getClearStartDate() {
        return clearStartDate;
    }

    public void setClearStartDate(String clearStartDate) {
        this.clearStartDate = clearStartDate;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getClearEndDate() {
        return clearEndDate;
    }

    public void setClearEndDate(String clearEndDate) {
        this.clearEndDate = clearEndDate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<OrderReceiptsBean> getOrderReceipts() {
        return orderReceipts;
    }

    /**
     * Stores the given reference as is; the parcel wrapper passes either null or a new ArrayList
     * sized to the written length.
     */
    public void setOrderReceipts(List<OrderReceiptsBean> orderReceipts) {
        this.orderReceipts = orderReceipts;
    }

    /**
     * Being static lets the parcel wrapper create receipts with no enclosing order instance.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class OrderReceiptsBean {

        /**
         * The four properties here are the only ones the receipt wrapper writes and reads.
         */
        private long receiptGoldWeight;
        private String bullionType;
        private int lossRate;
        private long checkGoldWeight;

        /**
         * Must stay public and take no arguments, since the receipt wrapper creates each receipt
         * this way before calling the setters.
         */
        @ParcelConstructor
        public OrderReceiptsBean(){}

        public long getCheckGoldWeight() {
            return checkGoldWeight;
        }

        public void setCheckGoldWeight(long checkGoldWeight) {
            this.checkGoldWeight = checkGoldWeight;
        }

        public long getReceiptGoldWeight() {
            return receiptGoldWeight;
        }

        public void setReceiptGoldWeight(long receiptGoldWeight) {
            this.receiptGoldWeight = receiptGoldWeight;
        }

        public int getLossRate() {
            return lossRate;
        }

        public void setLossRate(int lossRate) {
            this.lossRate = lossRate;
        }

        public String getBullionType() {
            return bullionType;
        }

        /**
         * A null bullion type is stored and, through writeString and readString, also survives
         * parceling as null.
         */
        public void setBullionType(String bullionType) {
            this.bullionType = bullionType;
        }
    }
}
