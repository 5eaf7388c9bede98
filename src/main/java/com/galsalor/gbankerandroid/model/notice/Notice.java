/*
 * Holds one notice's title, content, link, date and duration as plain fields, each stored
 * unchanged by its setter.
 */
package com.galsalor.gbankerandroid.model.notice;

/**
 * 公告
 */
public class Notice {

    private String title;
    private String content;
    private String link;
    /**
     * The date is kept as a string with no parsing.
     */
    private String date;
    // seconds the notice stays on the home page
    private int duration;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Any int is stored, including zero or a negative value; no range check is made.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
