/*
 * Models one stored-gold receipt: ids and dates as strings, weights as longs, rate, type and
 * status as ints, plus an array of ReceiptGoldDetailList lines. Every field has a plain getter and
 * setter. The parcel wrapper builds an empty instance and then fills it through these setters.
 */
package com.galsalor.gbankerandroid.model.storegold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * The parcel wrapper reads and writes every field through the getters and setters below, in a
 * fixed order of its own. A new field crosses a parcel only if that wrapper handles it too.
 */
@Parcel(Parcel.Serialization.METHOD)
public class ReceiptGoldDetail {

    private String id;
    private String orderNo;
    private String date;
    private long goldWeight;
    private int rate;

    private long beGoldWeight;
    private String number;
    private int depositType;
    private int status;
    private String unfreezeDate;
    private String interestStartDate;
    private String interestEndDate;
    private String depositName;

    /**
     * When parcelled, a null array and an empty array stay distinct (length -1 versus 0).
     */
    private ReceiptGoldDetailList[] receiptGoldDetailLists;

    /**
     * The parcel reader creates an empty instance through this constructor and then calls the
     * setters, so the constructor must stay public and take no arguments.
     */
    @ParcelConstructor
    public ReceiptGoldDetail() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(long goldWeight) {
        this.goldWeight = goldWeight;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public long getBeGoldWeight() {
        return beGoldWeight;
    }

    public void setBeGoldWeight(long beGoldWeight) {
        this.beGoldWeight = beGoldWeight;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnfreezeDate() {
        return unfreezeDate;
    }

    public void setUnfreezeDate(String unfreezeDate) {
        this.unfreezeDate = unfreezeDate;
    }

    public String getInterestStartDate() {
        return interestStartDate;
    }

    public void setInterestStartDate(String interestStartDate) {
        this.interestStartDate = interestStartDate;
    }

    public String getInterestEndDate() {
        return interestEndDate;
    }

    public void setInterestEndDate(String interestEndDate) {
        this.interestEndDate = interestEndDate;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public ReceiptGoldDetailList[] getReceiptGoldDetailLists() {
        return receiptGoldDetailLists;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through the getter.
     */
    public void setReceiptGoldDetailLists(ReceiptGoldDetailList[] receiptGoldDetailLists) {
        this.receiptGoldDetailLists = receiptGoldDetailLists;
    }
}
