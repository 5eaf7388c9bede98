/*
 * Holds one message as plain fields whose getters and setters store and return values unchanged,
 * with no checks.
 */
package com.galsalor.gbankerandroid.model.notice;

/**
 * One message in the user's message list.
 */
public class Information {

    /**
     * A string id; nothing here checks that it is unique or non-null.
     */
    private String id;
    private String title;
    private String informationDescription;
    /**
     * Kept as a string; no date parsing happens here.
     */
    private String date;
    // 已读
    private boolean isRead;
    private String wapUrl;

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

    public String getInformationDescription() {
        return informationDescription;
    }

    public void setInformationDescription(String informationDescription) {
        this.informationDescription = informationDescription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns false until setIsRead(true) is called, the default for a boolean field.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
}
