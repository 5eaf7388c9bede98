/*
 * Holds one gold movement entry: date, gold weight, id, operation type and price. Values are set
 * once in the constructor and only read afterwards.
 */
package com.galsalor.gbankerandroid.model.expe;

public class ExpeGoldWater {

    private String date;

    private long goldWeight;

    private String id;

    private String operationType;

    private long price;

    public String getDate() {
        return date;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public String getId() {
        return id;
    }

    public String getOperationType() {
        return operationType;
    }

    public long getPrice() {
        return price;
    }

    /**
     * Parameters follow the field declaration order, so two String and two long arguments sit in
     * alternating positions and could be swapped without a compile error.
     */
    public ExpeGoldWater(String date, long goldWeight, String id, String operationType, long price) {
        this.date = date;
        this.goldWeight = goldWeight;
        this.id = id;
        this.operationType = operationType;
        this.price = price;
    }
}
