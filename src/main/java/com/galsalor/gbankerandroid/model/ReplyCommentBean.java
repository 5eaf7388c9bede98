package com.galsalor.gbankerandroid.model;

/**
 * What the page sends when the user replies to or reports a comment: the comment id and the
 * title shown in the feedback dialog.
 */
public class ReplyCommentBean {

    private String commentId;
    private String title;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
