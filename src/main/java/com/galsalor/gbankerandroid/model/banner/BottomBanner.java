package com.galsalor.gbankerandroid.model.banner;

/**
 * A recommendation banner at the bottom of the home page.
 */
public class BottomBanner {

    private String imageUrl;
    private String detailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
