/*
 * Sends a request to cancel the CA reminder to the real-name service, with no parameters and an
 * apiVersion header of 3.0.0, and hands back the reply without parsing its data.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class CancelCARemindQuery extends BaseQuery<Object> {

    @Override
    protected String httpMethodName() {
        return "user/realName/cancelCARemind";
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
