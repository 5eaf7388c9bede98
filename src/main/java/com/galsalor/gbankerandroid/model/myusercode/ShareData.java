/*
 * Holds the four pieces of a share as plain strings, each null until its setter is called and
 * returned unchanged by its getter.
 */
package com.galsalor.gbankerandroid.model.myusercode;

/**
 * What is shared: title, description, link and picture.
 */
public class ShareData {

    private String title;
    private String description;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No check is made that url or imageUrl is a well-formed address.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
