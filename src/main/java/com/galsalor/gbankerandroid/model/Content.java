package com.galsalor.gbankerandroid.model;

/**
 * Wraps the text of a reply so the page receives it as {"content": ...}.
 */
public class Content {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
