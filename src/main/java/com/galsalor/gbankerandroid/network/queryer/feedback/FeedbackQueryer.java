/*
 * Submits a feedback message for a telephone number: the request is named "insertfeedback", its
 * two parameters are the phone and the content text, and parseResponse hands the response back
 * unchanged without setting any parsed result, so callers only see the base response and its
 * success state.
 */
package com.galsalor.gbankerandroid.network.queryer.feedback;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class FeedbackQueryer extends BaseAuthenticatedQueryer<GbResponse> {

    private String mPhone;
    private String content;

    public FeedbackQueryer(String phone, String content){
        this.mPhone = phone;
        this.content = content;
    }

    @Override
    protected String httpMethodName() {
        return "insertfeedback";
    }

    @Override
    protected void insertParams(HashMap<String, String> params){
        params.put("telephone", mPhone);
        params.put("content", content);
    }

    @Override
    protected GbResponse parseResponse(GbResponse response){
        return response;
    }
}
