/*
 * Builds the request that flags a comment through comment/reportComment, with the commentId as its
 * single parameter and an apiVersion header of 3.0.0; the server's reply is returned as received,
 * with no parsed result set on it.
 */
package com.galsalor.gbankerandroid.network.queryer.comment;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class ReportCommentQuery extends BaseQuery<Object> {

    private String commentId;

    public ReportCommentQuery(String commentId){
        this.commentId = commentId;
    }

    @Override
    protected String httpMethodName() {
        return "comment/reportComment";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("commentId", commentId);
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
