/*
 * Sends a CA verification request to the real-name service with no parameters, tagged with an
 * apiVersion header of 3.0.0; no data is parsed from the reply, which is returned as received.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class VerifyCAQuery extends BaseQuery<Object> {

    @Override
    protected String httpMethodName() {
        return "user/realName/verifyCA";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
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
