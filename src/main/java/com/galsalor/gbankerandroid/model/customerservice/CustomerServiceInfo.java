package com.galsalor.gbankerandroid.model.customerservice;

import java.util.ArrayList;

/**
 * Pairs one CustomerServices object with a list of CustomerServicesTitles; both are null until
 * set.
 */
public class CustomerServiceInfo {

    private CustomerServices customerServices;

    private ArrayList<CustomerServicesTitles> customerServicesTitlesArrayList;

    public CustomerServices getCustomerServices() {
        return customerServices;
    }

    public void setCustomerServices(CustomerServices customerServices) {
        this.customerServices = customerServices;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's contents.
     */
    public ArrayList<CustomerServicesTitles> getCustomerServicesTitlesArrayList() {
        return customerServicesTitlesArrayList;
    }

    public void setCustomerServicesTitlesArrayList(ArrayList<CustomerServicesTitles> customerServicesTitlesArrayList) {
        this.customerServicesTitlesArrayList = customerServicesTitlesArrayList;
    }
}
