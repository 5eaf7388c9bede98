/*
 * Fetches start-up info for a given screen size without requiring login. Width and height go out
 * as string parameters along with an apiVersion header, and the data string is mapped into a
 * StartInfo set as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.main;

import android.content.Context;

import com.galsalor.gbankerandroid.model.main.StartInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

public class GetStartInfoQuery extends BaseQuery<StartInfo> {
    /**
     * Screen dimensions exactly as the caller passes them; no unit or range is checked here.
     */
    private long screenW;
    private long screenH;

    public GetStartInfoQuery(long screenW, long screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getStartInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf is needed because the parameter map holds only strings; a width of 1080
        // is sent as "1080".
        params.put("screenW", String.valueOf(screenW));
        params.put("screenH", String.valueOf(screenH));
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<StartInfo> parseResponse(GbResponse response) throws JSONException {
        StartInfo startInfo = JsonUtil.getObject(response.getData(), StartInfo.class);
        response.setParsedResult(startInfo);
        return response;
    }
}
