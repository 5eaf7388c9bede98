/*
 * Carries one finance movement's date, operation type name and money amount, each with its own
 * getter and setter and no constructor arguments.
 */
package com.galsalor.gbankerandroid.model.history;

/**
 * One finance account movement.
 */
public class FinanceWaterRecord {

    private String date;
    private String operationTypeName;
    /**
     * A long, so it reads 0 until setMoney is called.
     */
    private long money;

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

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }
}
