/*
 * Fetches the home-screen info without requiring login, with no parameters and an apiVersion
 * header, and maps the data string into a HomeInfo set as the parsed result. The raw data goes to
 * the cache helper before it is mapped, so a cached copy is written even if mapping to HomeInfo
 * then fails.
 */
package com.galsalor.gbankerandroid.network.queryer.main;

import android.content.Context;

import com.galsalor.gbankerandroid.model.main.HomeInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.HomeInfoCacheHelper;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

public class GetHomeInfoQuery extends BaseQuery<HomeInfo> {
    /**
     * Kept only so parseResponse can pass it to the cache helper.
     */
    private Context context;

    public GetHomeInfoQuery(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getHomeInfo";
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<HomeInfo> parseResponse(GbResponse response) throws JSONException {
        // Runs before the mapping step, so it is the raw data text that gets cached, not the
        // HomeInfo object.
        HomeInfoCacheHelper.cacheHomeInfo(context, response.getData());
        HomeInfo homeInfo = JsonUtil.getObject(response.getData(), HomeInfo.class);
        response.setParsedResult(homeInfo);
        return response;
    }
}
