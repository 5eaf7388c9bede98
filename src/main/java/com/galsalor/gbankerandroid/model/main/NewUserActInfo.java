package com.galsalor.gbankerandroid.model.main;

/**
 * The new user activity shown as an ad dialog after start.
 */
public class NewUserActInfo {

    private String imgUrl;
    private String imgLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }
}
