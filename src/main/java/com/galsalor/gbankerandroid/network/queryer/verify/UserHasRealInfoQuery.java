/*
 * Asks the real-name service, without a login and with an apiVersion header of 3.0.0, about a
 * given telephone number, and maps the reply's JSON data onto a RealInfo.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 用户是否有实名信息
 */
public class UserHasRealInfoQuery extends BaseQuery<RealInfo> {

    private String mPhone;

    public UserHasRealInfoQuery(String phone) {
        mPhone = phone;
    }

    /**
     * mPhone stays null here, so the telephone parameter is put into the map with a null value.
     */
    public UserHasRealInfoQuery() {

    }

    @Override
    protected String httpMethodName() {
        return "user/realName/hasRealInfo";
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected GbResponse<RealInfo> parseResponse(GbResponse response) throws JSONException {
        // The success flag is not checked before parsing.
        RealInfo bean = JsonUtil.getObject(response.getData(), RealInfo.class);
        response.setParsedResult(bean);
        return response;
    }
}
