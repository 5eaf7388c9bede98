/*
 * Holds one integer deposit type, which stays 0 until set, with a plain getter and setter.
 */
package com.galsalor.gbankerandroid.model.jsbridge;

public class DepositBean {

    private int depositType;

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }
}
