/*
 * A Parceler-annotated data holder for the detail of an online gold-withdrawal order: scalar order
 * fields plus four lists of nested beans for products, shipments, fees and invoices. With METHOD
 * serialization, Parceler creates each instance through the no-argument constructor and then moves
 * every property through its getter and setter pair, so those pairs define what gets parcelled. No
 * logic runs here. Getters return exactly what was set, list references included, and any field
 * never set keeps the Java default (null or 0).
 */
package com.galsalor.gbankerandroid.model.order;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 提金订单详情 (线上). The nested beans are parcelled by their own wrappers, one call per
 * list element.
 */
@Parcel(Parcel.Serialization.METHOD)
public class WithDrawGoldOnLineOrderStatusDetail {

    /**
     * Kept as a String, so whatever the server sends, leading zeros included, survives unchanged;
     * it stays null until setOrderNo runs.
     */
    private String orderNo;
    /**
     * orderType, subType and status are plain ints with no named constants here, so a value that
     * was never sent reads as 0 and cannot be told apart from a real 0.
     */
    private int orderType;
    // 7 and 8 open their own detail screens
    private int subType;
    /**
     * status is the code and statusStr a text set on its own; neither setter updates the other, so
     * both must be set to stay in step.
     */
    private int status;
    private String statusStr;
    private String orderTime;
    /**
     * The four money amounts are longs set independently; nothing here derives one from another or
     * checks how payMoney, balanceMoney and thirdPayMoney relate to orderMoney.
     */
    private long orderMoney;
    private long payMoney;
    private long balanceMoney;
    private long thirdPayMoney;
    /**
     * A long like the per-product weight in DetailsListBean; nothing here sums the product weights
     * into it, so the two are filled separately.
     */
    private long orderGoldWeight;
    // null for delivery by express
    private String storeId;
    /**
     * Held as the unparsed String sent, like orderTime; a caller that wants to compare it with a
     * clock must parse it first.
     */
    private String expireTime;
    /**
     * None of the four lists is initialised, so each stays null until its setter runs and readers
     * must null-check before iterating.
     */
    private List<DetailsListBean> detailsList;
    private List<ExpressListBean> expressList;
    private List<FeeListBean> feeList;
    private List<InvoiceInfo> invoiceList;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public WithDrawGoldOnLineOrderStatusDetail() {
    }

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

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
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

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public long getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(long balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public long getThirdPayMoney() {
        return thirdPayMoney;
    }

    public void setThirdPayMoney(long thirdPayMoney) {
        this.thirdPayMoney = thirdPayMoney;
    }

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * object and by anything that parcels it later.
     */
    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * Stores the reference as given; a null is kept as null, and a list the caller later changes
     * changes here too.
     */
    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    public List<ExpressListBean> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<ExpressListBean> expressList) {
        this.expressList = expressList;
    }

    public List<FeeListBean> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeListBean> feeList) {
        this.feeList = feeList;
    }

    /**
     * A list rather than a single InvoiceInfo, and each entry carries its own invoiceFlag, so an
     * order may hold several invoice entries or none.
     */
    public List<InvoiceInfo> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceInfo> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * One product of the order.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class DetailsListBean {

        /**
         * Piece count as an int; weight sits beside it in the same bean, and nothing here
         * multiplies one by the other.
         */
        private int number;
        private String standardName;
        private String goodName;
        private long weight;
        /**
         * Held as the String given; nothing here checks or loads it.
         */
        private String picture;

        /**
         * Parceler creates the instance through this constructor and then fills it through the
         * setters.
         */
        @ParcelConstructor
        public DetailsListBean() {
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public long getWeight() {
            return weight;
        }

        public void setWeight(long weight) {
            this.weight = weight;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * One shipment: the address it goes to and its tracking.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class ExpressListBean {

        private String expressName;
        /**
         * expressTyppStr is a text label held beside the String expressType; the two are set
         * separately and nothing keeps them consistent.
         */
        private String expressTyppStr;
        private String address;
        private String expressNo;
        /**
         * autoReceiveDay is an int count while autoReceiveTime is an unparsed String; each is set
         * on its own and neither is derived from the other.
         */
        private int autoReceiveDay;
        private String expressType;
        private String mobile;
        private String name;
        private String postcode;
        private String autoReceiveTime;
        /**
         * addressId is held apart from the address, name, mobile and postcode text; nothing here
         * ties them together.
         */
        private String addressId;
        private String sendTime;

        /**
         * Parceler creates the instance through this constructor and then fills it through the
         * setters.
         */
        @ParcelConstructor
        public ExpressListBean() {
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressTyppStr() {
            return expressTyppStr;
        }

        public void setExpressTyppStr(String expressTyppStr) {
            this.expressTyppStr = expressTyppStr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public int getAutoReceiveDay() {
            return autoReceiveDay;
        }

        public void setAutoReceiveDay(int autoReceiveDay) {
            this.autoReceiveDay = autoReceiveDay;
        }

        public String getExpressType() {
            return expressType;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getAutoReceiveTime() {
            return autoReceiveTime;
        }

        public void setAutoReceiveTime(String autoReceiveTime) {
            this.autoReceiveTime = autoReceiveTime;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }

    /**
     * One fee of the order.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class FeeListBean {

        private String feeCode;
        private String feeName;
        /**
         * A long like the order's money fields; the fees are not summed anywhere in this class,
         * and feeCode and feeName are set independently.
         */
        private long feeMoney;

        /**
         * Parceler creates the instance through this constructor and then fills it through the
         * setters.
         */
        @ParcelConstructor
        public FeeListBean() {
        }

        public String getFeeCode() {
            return feeCode;
        }

        public void setFeeCode(String feeCode) {
            this.feeCode = feeCode;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public long getFeeMoney() {
            return feeMoney;
        }

        public void setFeeMoney(long feeMoney) {
            this.feeMoney = feeMoney;
        }
    }

    /**
     * The invoice asked for with the order.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class InvoiceInfo {

        // 1 when an invoice was asked for
        private int invoiceFlag;
        /**
         * invoiceMoney and invoiceItem are kept whatever invoiceFlag holds; nothing here clears
         * them when the flag is not 1.
         */
        private long invoiceMoney;
        private String invoiceItem;

        /**
         * Parceler creates the instance through this constructor and then fills it through the
         * setters.
         */
        @ParcelConstructor
        public InvoiceInfo() {
        }

        public int getInvoiceFlag() {
            return invoiceFlag;
        }

        public void setInvoiceFlag(int invoiceFlag) {
            this.invoiceFlag = invoiceFlag;
        }

        public long getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(long invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getInvoiceItem() {
            return invoiceItem;
        }

        public void setInvoiceItem(String invoiceItem) {
            this.invoiceItem = invoiceItem;
        }
    }
}
