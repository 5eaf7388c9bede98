package com.galsalor.gbankerandroid.model;

/**
 * A user comment on an app review, sent to the page as JSON. fastjson serializes it through
 * the getters, so each field needs one.
 */
public class AppCommentBean {

    private String commentId;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
