/*
 * Carries one finance product's name, type, rate, amount, interest and two detail URL strings, and
 * is marked for the Parceler library to serialize through its getters and setters. While reading,
 * FinanceUserInfo$$Parcelable calls the no-arg constructor and then each setter. While writing, it
 * calls each getter.
 */
package com.galsalor.gbankerandroid.model.finance;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class FinanceUserInfo {

    private int rate;
    private int financeType;
    private String financeName;
    private long money;
    private long moneyInterest;
    private String financeDetailWapUrl;
    private String financeDetailWebUrl;

    /**
     * This is the constructor the Parcel wrapper calls before it fills the fields through the
     * setters. Removing it, or giving it required arguments, breaks reading.
     */
    @ParcelConstructor
    public FinanceUserInfo() {
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getFinanceType() {
        return financeType;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    public String getFinanceName() {
        return financeName;
    }

    public void setFinanceName(String financeName) {
        this.financeName = financeName;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getMoneyInterest() {
        return moneyInterest;
    }

    public void setMoneyInterest(long moneyInterest) {
        this.moneyInterest = moneyInterest;
    }

    public String getFinanceDetailWapUrl() {
        return financeDetailWapUrl;
    }

    public void setFinanceDetailWapUrl(String financeDetailWapUrl) {
        this.financeDetailWapUrl = financeDetailWapUrl;
    }

    public String getFinanceDetailWebUrl() {
        return financeDetailWebUrl;
    }

    public void setFinanceDetailWebUrl(String financeDetailWebUrl) {
        this.financeDetailWebUrl = financeDetailWebUrl;
    }
}
