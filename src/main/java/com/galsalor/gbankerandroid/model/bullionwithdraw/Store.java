/*
 * Holds a store's details as nine strings and one int. Store$$Parcelable copies them out through
 * the getters and back in through the no-argument constructor and the setters.
 */
package com.galsalor.gbankerandroid.model.bullionwithdraw;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization makes Parceler go through the accessors, so a field lacking a getter and
 * setter pair is left out of the Parcel.
 */
@Parcel(Parcel.Serialization.METHOD)
public class Store {

    private String id;

    private String storeName;

    private String storeAddress;

    private String storePhone;

    private String storeLoc;

    private String extractPolicy;

    /**
     * Unlike the other fields this is a primitive, so it reads 0 when never set and crosses the
     * Parcel as an int.
     */
    private int openBusiness;

    private String depositPolicy;

    private String storeImg;

    private String region;

    /**
     * Store$$Parcelable.read uses this constructor and then fills every field by setter; any other
     * caller gets null strings and openBusiness 0.
     */
    @ParcelConstructor
    public Store(){

    }

    /**
     * Leaves the other seven strings null and openBusiness 0.
     */
    public Store(String id, String storeName){
        this.id = id;
        this.storeName = storeName;
    }

    /**
     * Sets six strings; depositPolicy, storeImg and region stay null and openBusiness stays 0.
     */
    public Store(String id, String storeName, String storeAddress, String storePhone, String storeLoc, String extractPolicy) {
        this.id = id;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.storeLoc = storeLoc;
        this.extractPolicy = extractPolicy;
    }

    public String getId() {
        return id;
    }

    public String getExtractPolicy() {
        return extractPolicy;
    }

    public String getStoreLoc() {
        return storeLoc;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setStoreLoc(String storeLoc) {
        this.storeLoc = storeLoc;
    }

    public void setExtractPolicy(String extractPolicy) {
        this.extractPolicy = extractPolicy;
    }

    public void setOpenBusiness(int openBusiness) {
        this.openBusiness = openBusiness;
    }

    public int getOpenBusiness() {
        return openBusiness;
    }

    public String getDepositPolicy() {
        return depositPolicy;
    }

    public void setDepositPolicy(String depositPolicy) {
        this.depositPolicy = depositPolicy;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
