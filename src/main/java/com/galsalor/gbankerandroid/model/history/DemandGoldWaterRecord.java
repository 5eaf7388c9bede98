/*
 * Mutable row of demand gold history: a date string, a weight, an operation type name and a price,
 * each with a plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.history;

public class DemandGoldWaterRecord {
    /**
     * Held as an unparsed string, so sorting or formatting is left to callers.
     */
    private String date;
    /**
     * Held as a whole long, so this class does no decimal scaling for display.
     */
    private long goldWeight;
    private String operationTypeName;// 实物金操作类型
    private long price;// 单价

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

    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
