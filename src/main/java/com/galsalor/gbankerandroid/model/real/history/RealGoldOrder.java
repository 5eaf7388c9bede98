/*
 * Mutable bean describing one gold order: its type, parties and delivery details, weights, money
 * amounts, status values and the products bought. It is marked for Parceler METHOD serialization,
 * so its wrapper reads every property through its getter and restores it through its setter after
 * the no-argument constructor. A new instance holds null for every String and the array and zero
 * for every number, so callers must treat those defaults as unset. The class keeps no rules of its
 * own between fields; it only stores what is set.
 */
package com.galsalor.gbankerandroid.model.real.history;

import com.galsalor.gbankerandroid.model.real.RealGoldProduct;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class RealGoldOrder {
    /**
     * Known orderType values; orderType itself is a plain int, and the setters and parceling
     * accept any value.
     */
    public static final int ORDER_TYPE_BULLION_WITHDRAW = 2;

    public static final int ORDER_TYPE_REAL_GOLD = 1;

    private long buyWeight;

    private long payOnlineMoney;
    private String userId;

    private String billType;
    private String receiverName;
    private long fee;

    private long payAccountMoney;
    private String payStatusStr;

    private String expressNo;
    private int orderType;

    private long feeWeight;
    private String contacterPhone;

    private String orderNo;

    private String billText;
    private String postCode;
    private long payAccountWeight;
    private String receiveAddress;
    /**
     * Stored and returned as the same array reference, so changes made through either end are
     * visible in this order.
     */
    private RealGoldProduct[] productBought;
    private String sendTime;
    private long totalMoney;

    private long currentPrice;
    /**
     * An int code like orderType; this class attaches no meaning to its values.
     */
    private int feeStatus;
    private String date;
    private String id;

    /**
     * Required by the parcel wrapper, which builds the order empty and then applies setters field
     * by field.
     */
    @ParcelConstructor
    public RealGoldOrder() {
    }

    public long getBuyWeight() {
        return buyWeight;
    }

    public void setBuyWeight(final long buyWeight) {
        this.buyWeight = buyWeight;
    }

    public long getPayOnlineMoney() {
        return payOnlineMoney;
    }

    public void setPayOnlineMoney(final long payOnlineMoney) {
        this.payOnlineMoney = payOnlineMoney;
    }

    public String getDate() {
        return date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public long getPayAccountMoney() {
        return payAccountMoney;
    }

    public void setPayAccountMoney(final long payAccountMoney) {
        this.payAccountMoney = payAccountMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public int getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(final int feeStatus) {
        this.feeStatus = feeStatus;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(final String expressNo) {
        this.expressNo = expressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(final String receiverName) {
        this.receiverName = receiverName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(final String billType) {
        this.billType = billType;
    }

    public long getFeeWeight() {
        return feeWeight;
    }

    public void setFeeWeight(final long feeWeight) {
        this.feeWeight = feeWeight;
    }

    public String getContacterPhone() {
        return contacterPhone;
    }

    public void setContacterPhone(final String contacterPhone) {
        this.contacterPhone = contacterPhone;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(final int orderType) {
        this.orderType = orderType;
    }

    public String getBillText() {
        return billText;
    }

    public void setBillText(final String billText) {
        this.billText = billText;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(final String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(final String postCode) {
        this.postCode = postCode;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(final long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getPayAccountWeight() {
        return payAccountWeight;
    }

    public void setPayAccountWeight(final long payAccountWeight) {
        this.payAccountWeight = payAccountWeight;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(final long fee) {
        this.fee = fee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public void setPayStatusStr(final String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(final String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    /**
     * Returns the stored array itself, possibly null; the wrapper writes a null array as length
     * -1.
     */
    public RealGoldProduct[] getProductBought() {
        return productBought;
    }

    /**
     * Keeps the caller's array reference without copying; passing null is allowed and parcels as
     * -1.
     */
    public void setProductBought(final RealGoldProduct[] productBought) {
        this.productBought = productBought;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(final long totalMoney) {
        this.totalMoney = totalMoney;
    }
}
