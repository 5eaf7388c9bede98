/*
 * Pairs an image URL with a link as two plain strings, each null until set and returned unchanged.
 */
package com.galsalor.gbankerandroid.model.notice;

/**
 * An advertisement shown on the success screens.
 */
public class PromotionInfo {

    private String imgUrl;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
