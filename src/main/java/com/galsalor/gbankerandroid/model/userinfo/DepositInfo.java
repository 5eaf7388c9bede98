/*
 * Describes one deposit product: name, type, invested gold weight, integer rate and its text form,
 * totals in gold and at the current price, wap and web detail links, and interest type. It is
 * parceled through its getter and setter pairs. The generated reader creates it with the
 * no-argument constructor and then calls each setter.
 */
package com.galsalor.gbankerandroid.model.userinfo;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositInfo {
    private String depositName;            //	String	产品名称
    private int depositType;                //Integer	产品类型
    /**
     * Written to and read from the parcel as a long, so its type must match in both the write and
     * read code.
     */
    private long goldWeight;                // 	Long	投资金额
    private int rate;                    //	Integer	利率
    private long goldInterest;                //	Long	本息合计
    private long moneyInterest;            //	Long	本息合计-现价
    private String depositDetailWapUrl;        //	String	WAP地址
    private String depositDetailWebUrl;        //	String	网页地址
    private int interestType;                //Integer	类型
    private String rateStr;                //String	利率字符串

    /**
     * Parceler builds the object with this empty constructor and then fills it through the
     * setters. A property serialized this way needs both its getter and its setter.
     */
    @ParcelConstructor
    public DepositInfo() {
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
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

    public long getGoldInterest() {
        return goldInterest;
    }

    public void setGoldInterest(long goldInterest) {
        this.goldInterest = goldInterest;
    }

    public long getMoneyInterest() {
        return moneyInterest;
    }

    public void setMoneyInterest(long moneyInterest) {
        this.moneyInterest = moneyInterest;
    }

    public String getDepositDetailWapUrl() {
        return depositDetailWapUrl;
    }

    public void setDepositDetailWapUrl(String depositDetailWapUrl) {
        this.depositDetailWapUrl = depositDetailWapUrl;
    }

    public String getDepositDetailWebUrl() {
        return depositDetailWebUrl;
    }

    public void setDepositDetailWebUrl(String depositDetailWebUrl) {
        this.depositDetailWebUrl = depositDetailWebUrl;
    }

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }
}
