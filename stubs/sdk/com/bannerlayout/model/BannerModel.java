/*
 * Stand-in for the BannerLayout library's BannerModel: one banner page. The image is whatever the
 * app's ImageLoaderManage knows how to show (here a URL string or a drawable resource id).
 */
package com.bannerlayout.model;

public class BannerModel {

    private final Object mImage;

    public BannerModel(Object image) {
        mImage = image;
    }

    public Object getImage() {
        return mImage;
    }
}
