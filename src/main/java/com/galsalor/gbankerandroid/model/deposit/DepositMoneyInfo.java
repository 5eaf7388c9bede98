/*
 * Holds one deposit product's data as twenty-two plain fields, each exposed through a getter and
 * setter pair that stores and returns values with no checks or conversion. With METHOD
 * serialization and the no-argument @ParcelConstructor, the parcel wrapper makes an empty instance
 * and fills it through the setters, so each parceled property needs a public getter and a matching
 * setter for the round trip to work.
 */
package com.galsalor.gbankerandroid.model.deposit;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositMoneyInfo {

    /**
     * int flag; holds 0 until set, and no setter limits it to particular values.
     */
    private int activeFlag;
    /**
     * String fields here stay null until set and are passed through a parcel as null.
     */
    private String depositDescription;
    private String depositFeature;
    private String depositIcon;
    private String depositIconWeb;
    private String depositMarkIcon;
    private String depositName;
    private int depositTime;
    private int depositType;
    private String depositUrl;
    private String interestEndDate;
    private String interestStartDate;
    private int maxRate;
    private int minRate;
    private String moneyDescription;
    /**
     * moneyMax and moneyMin are longs, unlike the int fields, and are parceled with writeLong and
     * readLong.
     */
    private long moneyMax;
    private long moneyMin;
    private String platformDisplay;
    private String prompt;
    /**
     * rate, maxRate and minRate are ints; nothing here ties rate to lie between minRate and
     * maxRate.
     */
    private int rate;
    private int subType;
    /**
     * Kept as an int rather than a boolean and parceled with writeInt.
     */
    private int useDeductible;

    /**
     * Leaves every field at its default: 0 for numbers, null for strings.
     */
    @ParcelConstructor
    public DepositMoneyInfo() {
    }

    /**
     * @return 存单类型
     */
    public int getDepositType() {
        return depositType;
    }

    /**
     * Setters store the argument as given; a setter renamed or removed would stop the parcel
     * wrapper from restoring that field.
     */
    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * @return 存单类型描述
     */
    public String getDepositDescription() {
        return depositDescription;
    }

    public void setDepositDescription(String depositDescription) {
        this.depositDescription = depositDescription;
    }

    /**
     * @return 存单类型特点
     */
    public String getDepositFeature() {
        return depositFeature;
    }

    public void setDepositFeature(String depositFeature) {
        this.depositFeature = depositFeature;
    }

    /**
     * @return 存单类型logo
     */
    public String getDepositIcon() {
        return depositIcon;
    }

    public void setDepositIcon(String depositIcon) {
        this.depositIcon = depositIcon;
    }

    /**
     * @return 存单logo
     */
    public String getDepositIconWeb() {
        return depositIconWeb;
    }

    public void setDepositIconWeb(String depositIconWeb) {
        this.depositIconWeb = depositIconWeb;
    }

    public String getDepositMarkIcon() {
        return depositMarkIcon;
    }

    public void setDepositMarkIcon(String depositMarkIcon) {
        this.depositMarkIcon = depositMarkIcon;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    /**
     * @return 存期
     */
    public int getDepositTime() {
        return depositTime;
    }

    public void setDepositTime(int depositTime) {
        this.depositTime = depositTime;
    }

    /**
     * @return 结息日
     */
    public String getInterestEndDate() {
        return interestEndDate;
    }

    /**
     * Dates are held as strings with no parsing, so any text, including null, is stored.
     */
    public void setInterestEndDate(String interestEndDate) {
        this.interestEndDate = interestEndDate;
    }

    public String getInterestStartDate() {
        return interestStartDate;
    }

    public void setInterestStartDate(String interestStartDate) {
        this.interestStartDate = interestStartDate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getMoneyDescription() {
        return moneyDescription;
    }

    public void setMoneyDescription(String moneyDescription) {
        this.moneyDescription = moneyDescription;
    }

    /**
     * @return 最大金额
     */
    public long getMoneyMax() {
        return moneyMax;
    }

    /**
     * No check ties moneyMax to moneyMin; any long is accepted.
     */
    public void setMoneyMax(long moneyMax) {
        this.moneyMax = moneyMax;
    }

    /**
     * @return 最小金额
     */
    public long getMoneyMin() {
        return moneyMin;
    }

    public void setMoneyMin(long moneyMin) {
        this.moneyMin = moneyMin;
    }

    public String getPlatformDisplay() {
        return platformDisplay;
    }

    public void setPlatformDisplay(String platformDisplay) {
        this.platformDisplay = platformDisplay;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * prompt is parceled like the other strings and may come back null.
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * @return 年化收益率
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * First value written to a parcel, before moneyMin.
     */
    public int getUseDeductible() {
        return useDeductible;
    }

    public void setUseDeductible(int useDeductible) {
        this.useDeductible = useDeductible;
    }

    /**
     * Twelfth value in the parcel order, between depositFeature and moneyMax.
     */
    public String getDepositUrl() {
        return depositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        this.depositUrl = depositUrl;
    }
}
