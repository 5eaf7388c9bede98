/*
 * Data holder with sixteen properties. These include an id and start and end times as strings, a
 * long discount amount and start weight, an int change rate, and several codes, each paired with a
 * matching *Str string. Parceler serializes it through its accessors and rebuilds it with the
 * no-arg constructor plus setters. The three argument constructors each fill a different subset of
 * properties and leave the rest at their defaults.
 */
package com.galsalor.gbankerandroid.model.deductible;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DeductibleInfo {
    private String id;
    private String startTime;
    private String endTime;
    /**
     * Amounts are whole long values; nothing in this class scales them or checks their range or
     * sign.
     */
    private long discountMoney;
    private String deductibleType;
    private String deductibleTypeStr;
    private String status;
    private String statusStr;
    /**
     * Stored as a String rather than a boolean, next to a separate isCanUsedStr string; the two
     * are set and parcelled independently, and nothing keeps them consistent.
     */
    private String isCanUsed;
    private String isCanUsedStr;
    private String useExplain;
    private String message;
    /**
     * None of the constructors take changeRate or source, so they are assigned only through their
     * setters (including by the parcel reader) and stay 0 and null otherwise.
     */
    private int changeRate;
    private String source;
    /**
     * The explicit 0 matches the default for long; it is also what the thirteen-argument
     * constructor leaves, since that constructor takes no start weight.
     */
    private long startWeight = 0;
    private String useLimit;

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public long getStartWeight() {
        return startWeight;
    }

    public void setStartWeight(long startWeight) {
        this.startWeight = startWeight;
    }

    /**
     * Parceler calls this when reading a parcel and then applies every setter; on its own it
     * leaves strings null and numbers 0.
     */
    @ParcelConstructor
    public DeductibleInfo() {
    }

    /**
     * Sets eleven properties; status, statusStr, message, changeRate and source stay null or 0.
     * Most parameters are String, so swapping two of them still compiles and puts values in the
     * wrong fields.
     */
    public DeductibleInfo(String id, String startTime, String endTime, long discountMoney, String deductibleType, String deductibleTypeStr, String isCanUsed, String isCanUsedStr, String useExplain, long startWeight, String useLimit) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.discountMoney = discountMoney;
        this.deductibleType = deductibleType;
        this.deductibleTypeStr = deductibleTypeStr;
        this.isCanUsed = isCanUsed;
        this.isCanUsedStr = isCanUsedStr;
        this.useExplain = useExplain;
        this.startWeight = startWeight;
        this.useLimit = useLimit;
    }

    /**
     * Takes status, statusStr and message instead of the isCanUsed pair; isCanUsed, isCanUsedStr,
     * changeRate and source stay unset.
     */
    public DeductibleInfo(String id, String startTime, String endTime, long discountMoney, String deductibleType, String deductibleTypeStr, String status, String statusStr, String useExplain, String message, long startWeight, String useLimit) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.discountMoney = discountMoney;
        this.deductibleType = deductibleType;
        this.deductibleTypeStr = deductibleTypeStr;
        this.status = status;
        this.statusStr = statusStr;
        this.useExplain = useExplain;
        this.message = message;
        this.startWeight = startWeight;
        this.useLimit = useLimit;
    }

    /**
     * Takes both the status and isCanUsed pairs but no start weight, so startWeight keeps its
     * initial 0; changeRate and source stay unset.
     */
    public DeductibleInfo(String id, String startTime, String endTime, long discountMoney, String deductibleType, String deductibleTypeStr, String status, String statusStr, String isCanUsed, String isCanUsedStr, String useExplain, String message,String useLimit) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.discountMoney = discountMoney;
        this.deductibleType = deductibleType;
        this.deductibleTypeStr = deductibleTypeStr;
        this.status = status;
        this.statusStr = statusStr;
        this.isCanUsed = isCanUsed;
        this.isCanUsedStr = isCanUsedStr;
        this.useExplain = useExplain;
        this.message = message;
        this.useLimit = useLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(long discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getDeductibleType() {
        return deductibleType;
    }

    public void setDeductibleType(String deductibleType) {
        this.deductibleType = deductibleType;
    }

    public String getDeductibleTypeStr() {
        return deductibleTypeStr;
    }

    public void setDeductibleTypeStr(String deductibleTypeStr) {
        this.deductibleTypeStr = deductibleTypeStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getIsCanUsed() {
        return isCanUsed;
    }

    public void setIsCanUsed(String isCanUsed) {
        this.isCanUsed = isCanUsed;
    }

    public String getIsCanUsedStr() {
        return isCanUsedStr;
    }

    public void setIsCanUsedStr(String isCanUsedStr) {
        this.isCanUsedStr = isCanUsedStr;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public void setUseExplain(String useExplain) {
        this.useExplain = useExplain;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
