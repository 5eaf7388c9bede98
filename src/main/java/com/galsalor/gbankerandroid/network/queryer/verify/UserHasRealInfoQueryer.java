/*
 * Asks the server, without a session, whether the user with a given phone number has completed
 * real-name verification. The phone passed to the constructor is sent as the telephone parameter.
 * parseResponse reads the boolean hasRealInfo from the response data into the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHasRealInfoQueryer extends BaseQueryer<Boolean> {

    private String mPhone;

    /**
     * UserHasRealInfoQueryer: 用户是否有实名认证的效验接口
     *
     * @param phone 电话号码
     * 传递电话号码,调用该接口
     */
    public UserHasRealInfoQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listUserHasRealInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramMap) {
        paramMap.put("telephone", mPhone);
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {

    }

    @Override
    protected GbResponse<Boolean> parseResponse(GbResponse resp) {
        // Failed, empty or unparseable responses are returned without a parsed result being set.
        if (resp != null && resp.isSucc()) {
            String json = resp.getData();
            if (null != json && json.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // A missing hasRealInfo key reads as false rather than throwing.
                    boolean hasRealInfo = jsonObject.optBoolean("hasRealInfo");
                    resp.setParsedResult(hasRealInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return resp;
    }
}
