/*
 * Builds the request that sends new comment text to the comment/issueComment server method under
 * an apiVersion header of 3.0.0, and hands back the server's reply without parsing any result from
 * it.
 */
package com.galsalor.gbankerandroid.network.queryer.comment;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class IssueCommentQuery extends BaseQuery<Object> {

    private String content;

    public IssueCommentQuery(String content){
        this.content = content;
    }

    /**
     * Selects the endpoint by method name, where the deductible and customer queries set urlconfig
     * instead.
     */
    @Override
    protected String httpMethodName() {
        return "comment/issueComment";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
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
