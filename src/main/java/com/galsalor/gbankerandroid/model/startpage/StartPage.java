/*
 * Holds one start-page ad as five nullable strings. Parceler handles it through its accessors
 * (METHOD serialization), and StartPage$$Parcelable writes and reads them in the order id, title,
 * content, resourceUrl, url, so adding or renaming an accessor changes that wrapper's layout.
 */
package com.galsalor.gbankerandroid.model.startpage;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A start page ad.
 */
@Parcel(Parcel.Serialization.METHOD)
public class StartPage {

    /**
     * Null until set, like every field here; the wrapper writes a null string and reads it back as
     * null.
     */
    private String id;
    private String title;
    private String content;
    // the picture
    private String resourceUrl;
    private String url;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public StartPage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
