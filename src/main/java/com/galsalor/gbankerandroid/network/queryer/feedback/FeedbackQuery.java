/*
 * Submits one feedback text to the server and returns the raw server response, with no parsed
 * result set on it.
 */
package com.galsalor.gbankerandroid.network.queryer.feedback;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class FeedbackQuery extends BaseQuery<GbResponse> {

    private String content;

    public FeedbackQuery(String content) {
        this.content = content;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/insertFeedback";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("content", content);
    }

    @Override
    protected GbResponse parseResponse(GbResponse response) {
        // No parsing step: the same response object comes back without a parsed result.
        return response;
    }
}
