/*
 * Carries one short gold movement: its date, operation type name, gold weight, and a buy price and
 * a sell price, each a separate mutable field with its own getter and setter.
 */
package com.galsalor.gbankerandroid.model.history;

/**
 * One short gold movement; weight is signed.
 */
public class ShortGoldWaterRecord {

    private String date;
    private String operationTypeName;
    private long goldWeight;
    /**
     * buyPrice and sellPrice are separate longs, each 0 until set, and nothing here relates them
     * to goldWeight.
     */
    private long buyPrice;
    private long sellPrice;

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

    public long getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(long buyPrice) {
        this.buyPrice = buyPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }
}
