/*
 * Collects one store gold-deposit booking as six strings: store id, contact phone, gold weight,
 * gold source, image and date-time. Nothing here validates or converts a value, and any field
 * stays null until its setter runs.
 */
package com.galsalor.gbankerandroid.model.storegold;

/**
 * What the user fills in to book a gold deposit at a store.
 */
public class StoreGoldRequestBean {

    private String storeId;
    private String contactPhone;
    /**
     * Kept as text, so the number format and unit are whatever the caller sets.
     */
    private String goldWeigt;
    private String goldSource;
    /**
     * A string, not image data; what it refers to is up to whoever sets it.
     */
    private String goldImg;
    private String dateTime;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getGoldWeigt() {
        return goldWeigt;
    }

    public void setGoldWeigt(String goldWeigt) {
        this.goldWeigt = goldWeigt;
    }

    public String getGoldSource() {
        return goldSource;
    }

    public void setGoldSource(String goldSource) {
        this.goldSource = goldSource;
    }

    public String getGoldImg() {
        return goldImg;
    }

    public void setGoldImg(String goldImg) {
        this.goldImg = goldImg;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
