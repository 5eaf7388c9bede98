/*
 * Keeps a customer service contact's number, name, icon URL and telephone, set field by field; the
 * class declares no getters.
 */
package com.galsalor.gbankerandroid.model.customerservice;

/**
 * The customer service contact shown on the help page.
 */
public class CustomerServices {

    /**
     * An int, so it is 0 until set, while the three String fields start as null.
     */
    private int customerNo;
    private String customerName;
    private String customerIconUrl;
    private String customerTelephone;

    public void setCustomerNo(int customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerIconUrl(String customerIconUrl) {
        this.customerIconUrl = customerIconUrl;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }
}
