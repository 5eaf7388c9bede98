/*
 * Groups four image URL strings in a mutable bean whose getters return exactly what the matching
 * setters stored, or null until set; no URL is checked or built here.
 */
package com.galsalor.gbankerandroid.model.promptinfo;

public class ImgUrlPromptInfo {

    /**
     * The four fields are independent, so setting one never affects another, and any of them may
     * be left null.
     */
    private String offlineImgUrl;
    private String expressImgUrl;
    private String storeImgUrl;
    private String totalWeightImgUrl;

    public String getOfflineImgUrl() {
        return offlineImgUrl;
    }

    public void setOfflineImgUrl(String offlineImgUrl) {
        this.offlineImgUrl = offlineImgUrl;
    }

    public String getExpressImgUrl() {
        return expressImgUrl;
    }

    public void setExpressImgUrl(String expressImgUrl) {
        this.expressImgUrl = expressImgUrl;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }

    public void setStoreImgUrl(String storeImgUrl) {
        this.storeImgUrl = storeImgUrl;
    }

    public String getTotalWeightImgUrl() {
        return totalWeightImgUrl;
    }

    public void setTotalWeightImgUrl(String totalWeightImgUrl) {
        this.totalWeightImgUrl = totalWeightImgUrl;
    }

}
