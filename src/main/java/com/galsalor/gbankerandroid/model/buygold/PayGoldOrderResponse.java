/*
 * Plain data holder with thirteen properties: amounts and weights as long values, an int pay type,
 * a boolean flag, and strings such as the order number, payment address, merchant account, data,
 * encrypted key and success texts. Parceler serializes it through its getters and setters. The
 * wrapper rebuilds it by calling the no-arg constructor and then each setter, so every property
 * the wrapper carries needs both accessors.
 */
package com.galsalor.gbankerandroid.model.buygold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization makes Parceler read and write through the accessor pairs rather than the
 * fields, so renaming a getter or setter changes what the wrapper calls.
 */
@Parcel(Parcel.Serialization.METHOD)
public class PayGoldOrderResponse {

    /**
     * Int constants 0 and 1; nothing in this class stores them, and setPayType accepts any int.
     */
    public static final int ACCOUNT_DEPOSIT = 0;
    public static final int EBAO = 1;


    private long payAccountWeight;
    private long payDiscountMoney;

    private String payAddr;
    private int payType;

    private String merchantAccount;
    private String data;
    private String encryptedKey;
    private long payCashBalance;
    private long payOnlineMoney;
    private boolean paySuccessHint;
    private String paySuccessTile;
    private String paySuccessContent;
    private String orderNo;

    /**
     * Parceler builds instances through this constructor, so every property starts at 0, false or
     * null until the setters run.
     */
    @ParcelConstructor
    public PayGoldOrderResponse() {
    }

    public long getPayAccountWeight() {
        return payAccountWeight;
    }

    public void setPayAccountWeight(long payAccountWeight) {
        this.payAccountWeight = payAccountWeight;
    }

    public long getPayDiscountMoney() {
        return payDiscountMoney;
    }

    public void setPayDiscountMoney(long payDiscountMoney) {
        this.payDiscountMoney = payDiscountMoney;
    }

    public String getPayAddr() {
        return payAddr;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getData() {
        return data;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public int getPayType() {
        return payType;
    }

    public long getPayCashBalance() {
        return payCashBalance;
    }

    public long getPayOnlineMoney() {
        return payOnlineMoney;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayAddr(String payAddr) {
        this.payAddr = payAddr;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setPayCashBalance(long payCashBalance) {
        this.payCashBalance = payCashBalance;
    }

    public void setPayOnlineMoney(long payOnlineMoney) {
        this.payOnlineMoney = payOnlineMoney;
    }

    /**
     * The flag is parcelled as 1 or 0; any other int read back becomes false.
     */
    public boolean isPaySuccessHint() {
        return paySuccessHint;
    }

    public void setPaySuccessHint(boolean paySuccessHint) {
        this.paySuccessHint = paySuccessHint;
    }

    public String getPaySuccessTile() {
        return paySuccessTile;
    }

    public void setPaySuccessTile(String paySuccessTile) {
        this.paySuccessTile = paySuccessTile;
    }

    public String getPaySuccessContent() {
        return paySuccessContent;
    }

    public void setPaySuccessContent(String paySuccessContent) {
        this.paySuccessContent = paySuccessContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
