/*
 * Carries four strings set once by the constructor and read through getters. There are no setters,
 * though code in this package can still assign the package-private fields, and null arguments are
 * stored as given.
 */
package com.galsalor.gbankerandroid.model.deposit;

public class DepositResponse {
    String payAddr;
    String merchantaccount;
    String data;
    String encryptkey;

    public DepositResponse(String payAddr, String merchantaccount, String data,
                           String encryptkey) {
        this.payAddr = payAddr;
        this.merchantaccount = merchantaccount;
        this.data = data;
        this.encryptkey = encryptkey;
    }

    public String getPayAddr() {
        return payAddr;
    }

    public String getMerchantaccount() {
        return merchantaccount;
    }

    public String getData() {
        return data;
    }

    public String getEncryptkey() {
        return encryptkey;
    }
}
