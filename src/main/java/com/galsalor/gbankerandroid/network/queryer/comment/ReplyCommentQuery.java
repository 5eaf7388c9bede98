/*
 * Builds the request that answers an existing comment through comment/replyComment, sending the
 * target commentId with the reply text under an apiVersion header of 3.0.0, and returns the
 * server's reply with no parsed result attached.
 */
package com.galsalor.gbankerandroid.network.queryer.comment;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class ReplyCommentQuery extends BaseQuery<Object> {

    private String commentId;
    private String content;

    public ReplyCommentQuery(String commentId, String content){
        this.commentId = commentId;
        this.content = content;
    }

    @Override
    protected String httpMethodName() {
        return "comment/replyComment";
    }

    /**
     * Both values are put as given, so a null argument lands in the map as a null value.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("commentId", commentId);
        params.put("content", content);
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion","3.0.0");
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
