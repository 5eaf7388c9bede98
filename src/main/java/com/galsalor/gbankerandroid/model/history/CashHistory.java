/*
 * Holds one cash record whose date, operation and amount are fixed at construction; only id is set
 * afterwards, and it has no getter.
 */
package com.galsalor.gbankerandroid.model.history;

/**
 * One cash flow record. Positive amounts are credits.
 */
public class CashHistory {

    /**
     * Stays null until setId is called, since the constructor does not take it.
     */
    private String id;
    private String date;
    private String operation;
    // signed amount in cents
    private long amountCash;

    public CashHistory(String date, String operation, long amountCash) {
        this.date = date;
        this.operation = operation;
        this.amountCash = amountCash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public String getOperation() {
        return operation;
    }

    public long getAmountCash() {
        return amountCash;
    }
}
