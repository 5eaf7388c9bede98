/*
 * Holds one order detail as plain mutable properties behind a public no-argument constructor. The
 * @Parcel annotation with METHOD serialization makes Parceler go through the getters and setters
 * rather than the fields. RealGoldOrderDetail$$Parcelable does exactly that, calling each getter
 * when writing and the matching setter when reading. No setter checks or converts its input, so
 * any value, including null strings and null arrays, is stored and parcelled as given. The order
 * of the fields here has no effect on the parcel, whose layout is fixed by the wrapper's write and
 * read.
 */
package com.galsalor.gbankerandroid.model.real.history;

import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * With METHOD serialization each property needs a getter and setter pair, and removing one or
 * changing its type breaks the wrapper that calls them by name.
 */
@Parcel(Parcel.Serialization.METHOD)
public class RealGoldOrderDetail {

    /**
     * A null array and an empty array stay distinct across parcelling, and each element goes
     * through its own wrapper, which shares the identity tracking.
     */
    private RealGoldProduct[] products;
    private RealGoldFeeDetail[] feeDetails;
    /**
     * The numeric fields default to 0 and the string and array fields to null until a setter runs,
     * and these defaults are what an unfilled instance would parcel.
     */
    private int billStatus;
    private long buyWeight;
    private long payOnlineMoney;
    private String express;
    private String date;
    private long transportFee;
    private String id;
    private long payAccountMoney;
    private String billName;
    private String userId;
    private int feeStatus;
    private String expressNo;
    private String receiverName;
    private String contacterPhone;
    private String billType;
    private long feeWeight;
    private long insureFee;
    private int orderType;
    private String billText;
    private String postCode;
    private String billStatusStr;
    private long currentPrice;
    private long payAccountWeight;
    private long fee;
    private String orderNo;
    private long processFee;
    private String payStatusStr;
    private String receiveAddress;
    private long pGoldMoney;
    private long totalMoney;
    private long billMoney;
    private String billNo;
    /**
     * Because the field name already starts with "is", the getter is isUseCashBalance and the
     * setter is setUseCashBalance, and the wrapper calls both of them by these exact names.
     */
    private boolean isUseCashBalance;
    private String billExpressNo;

    /**
     * Parceler builds instances through this constructor, and the wrapper then fills each property
     * by its setter.
     */
    @ParcelConstructor
    public RealGoldOrderDetail() {}

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public RealGoldProduct[] getProducts() {
        return products;
    }

    /**
     * Keeps the caller's array without copying it, so later edits the caller makes to that array
     * show up here too.
     */
    public void setProducts(RealGoldProduct[] products) {
        this.products = products;
    }

    /**
     * Returns the stored array itself, just as getProducts does, with the same sharing.
     */
    public RealGoldFeeDetail[] getFeeDetails() {
        return feeDetails;
    }

    /**
     * Keeps a reference to the given array, and null is allowed and is parcelled as a -1 count.
     */
    public void setFeeDetails(RealGoldFeeDetail[] feeDetails) {
        this.feeDetails = feeDetails;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public long getBuyWeight() {
        return buyWeight;
    }

    public void setBuyWeight(long buyWeight) {
        this.buyWeight = buyWeight;
    }

    public long getPayOnlineMoney() {
        return payOnlineMoney;
    }

    public void setPayOnlineMoney(long payOnlineMoney) {
        this.payOnlineMoney = payOnlineMoney;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(long transportFee) {
        this.transportFee = transportFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPayAccountMoney() {
        return payAccountMoney;
    }

    public void setPayAccountMoney(long payAccountMoney) {
        this.payAccountMoney = payAccountMoney;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(int feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getInsureFee() {
        return insureFee;
    }

    public void setInsureFee(long insureFee) {
        this.insureFee = insureFee;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public long getFeeWeight() {
        return feeWeight;
    }

    public void setFeeWeight(long feeWeight) {
        this.feeWeight = feeWeight;
    }

    public String getContacterPhone() {
        return contacterPhone;
    }

    public void setContacterPhone(String contacterPhone) {
        this.contacterPhone = contacterPhone;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBillText() {
        return billText;
    }

    public void setBillText(String billText) {
        this.billText = billText;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getBillStatusStr() {
        return billStatusStr;
    }

    public void setBillStatusStr(String billStatusStr) {
        this.billStatusStr = billStatusStr;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getPayAccountWeight() {
        return payAccountWeight;
    }

    public void setPayAccountWeight(long payAccountWeight) {
        this.payAccountWeight = payAccountWeight;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getProcessFee() {
        return processFee;
    }

    public void setProcessFee(long processFee) {
        this.processFee = processFee;
    }

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public void setPayStatusStr(String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    /**
     * The lowercase p after "get" follows the field name, and the wrapper calls getpGoldMoney and
     * setpGoldMoney by these exact names, so renaming one breaks the wrapper.
     */
    public long getpGoldMoney() {
        return pGoldMoney;
    }

    public void setpGoldMoney(long pGoldMoney) {
        this.pGoldMoney = pGoldMoney;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(long billMoney) {
        this.billMoney = billMoney;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public boolean isUseCashBalance() {
        return isUseCashBalance;
    }

    /**
     * Leaving out "this." still sets the field because the parameter name differs from the field
     * name.
     */
    public void setUseCashBalance(boolean useCashBalance) {
        isUseCashBalance = useCashBalance;
    }

    public String getBillExpressNo() {
        return billExpressNo;
    }

    public void setBillExpressNo(String billExpressNo) {
        this.billExpressNo = billExpressNo;
    }
}
