/*
 * Plain mutable record of one history entry: an id, a date string, an operation label, a weight
 * amount and a unit price, all set together by the constructor and, apart from the id, readable
 * and replaceable one field at a time.
 */
package com.galsalor.gbankerandroid.model.history;

public class GoldHistroy {

	private String id;
	private String date;
	private String operation;
	private long amountWeight;
	private long unitPrice;

    /**
     * Stores each argument as given with no checks, so null strings and zero or negative longs are
     * kept unchanged.
     */
    public GoldHistroy(String id, String date, String operation, long amountWeight, long unitPrice) {
        this.id = id;
        this.date = date;
        this.operation = operation;
        this.amountWeight = amountWeight;
        this.unitPrice = unitPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public long getAmountWeight() {
        return amountWeight;
    }

    public void setAmountWeight(long amountWeight) {
        this.amountWeight = amountWeight;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }
}
