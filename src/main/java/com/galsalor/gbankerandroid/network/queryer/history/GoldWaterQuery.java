/*
 * Builds a paged request for gold transaction records at account/water/getGoldWater and turns the
 * reply's data string into a GoldWater object. The constructor fixes the page window and the
 * operation-type filter. insertParams writes these into the parameter map, and addHeaders tags the
 * request with an API version. parseResponse maps the JSON through JsonUtil and stores the result
 * on the response it received.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import android.content.Context;

import com.galsalor.gbankerandroid.model.history.GoldWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

public class GoldWaterQuery extends BaseQuery<GoldWater> {

    private int mStartIndex;
    private int mSize;

    private String operationTypeCode;

    public GoldWaterQuery(int start, int size, String operationTypeCode) {
        mStartIndex = start;
        mSize = size;
        this.operationTypeCode = operationTypeCode;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getGoldWater";
    }

    /**
     * Start and size go out as decimal strings, so start 20 and size 10 become "20" and "10";
     * searchCount is always "false".
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartIndex));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", "false");
        params.put("operationTypeCode", operationTypeCode);
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder){
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<GoldWater> parseResponse(GbResponse response) throws JSONException {
        GoldWater goldWater = JsonUtil.getObject(response.getData(), GoldWater.class);
        response.setParsedResult(goldWater);
        return response;
    }
}
