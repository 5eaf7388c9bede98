/*
 * Carries one gold movement's date, operation type name, gold weight and unit price as mutable
 * fields with paired getters and setters.
 */
package com.galsalor.gbankerandroid.model.history;

/**
 * One gold account movement; weight is signed.
 */
public class GoldWaterRecord {

    /**
     * Stored as given, with no parsing.
     */
    private String date;
    private String operationTypeName;
    /**
     * Kept as a long like price, so both read 0 until their setters run.
     */
    private long goldWeight;
    // 单价
    private long price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(long goldWeight) {
        this.goldWeight = goldWeight;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
