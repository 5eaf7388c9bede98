/*
 * Sends the same gold record request as GoldWaterQuery, with the same path, parameters and
 * apiVersion header, but maps the reply data into a ShortGoldWater instead. The constructor holds
 * the page window and filter; insertParams and addHeaders build the request, and parseResponse
 * converts the data string through JsonUtil and attaches it to the response.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import android.content.Context;

import com.galsalor.gbankerandroid.model.history.ShortGoldWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

public class ShortGoldWaterQuery extends BaseQuery<ShortGoldWater> {

    private int mStartIndex;
    private int mSize;

    private String operationTypeCode;

    public ShortGoldWaterQuery(int start, int size, String operationTypeCode) {
        mStartIndex = start;
        mSize = size;
        this.operationTypeCode = operationTypeCode;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getGoldWater";
    }

    /**
     * start and size are sent as decimal strings. operationTypeCode is put unchanged, so a null
     * code stays a null map entry, since HashMap allows null values.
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

    /**
     * Parse failures are not caught; the method declares JSONException and the incoming response
     * is returned with the mapped object attached.
     */
    @Override
    protected GbResponse<ShortGoldWater> parseResponse(GbResponse response) throws JSONException {
        ShortGoldWater goldWater = JsonUtil.getObject(response.getData(), ShortGoldWater.class);
        response.setParsedResult(goldWater);
        return response;
    }
}
