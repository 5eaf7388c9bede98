/*
 * Holds one booked gold-deposit order as seven strings: number, booking date, store name, address,
 * phone, location and status. StoreGoldOrder$$Parcelable writes the seven values in field order.
 * To read them back, it creates the object through the no-argument constructor and then calls each
 * setter in that same order. The six-argument constructor fills the same fields directly, except
 * status.
 */
package com.galsalor.gbankerandroid.model.storegold;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * 预约存金订单
 */
@Parcel(Parcel.Serialization.METHOD)
public class StoreGoldOrder {

    private String orderNo;
    private String bookDate;
    private String storeName;
    private String storeAddress;
    private String storePhone;
    private String storeLoc;
    // shown as is
    private String status;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public StoreGoldOrder() {
    }

    /**
     * Sets every field but status, which stays null until setStatus is called. An order built here
     * and then parcelled therefore carries a null status, and read restores it as null.
     */
    public StoreGoldOrder(
            String orderNo, String bookDate, String storeName, String storeAddress,
            String storePhone, String storeLoc) {
        this.orderNo = orderNo;
        this.bookDate = bookDate;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.storeLoc = storeLoc;
    }

    /**
     * Each getter is what the wrapper's write calls, so whatever it returns is what crosses the
     * parcel.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreLoc() {
        return storeLoc;
    }

    public void setStoreLoc(String storeLoc) {
        this.storeLoc = storeLoc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
