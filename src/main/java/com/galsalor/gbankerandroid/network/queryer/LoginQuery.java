/*
 * Sends a phone number and password to the login endpoint and builds a UserInfo from the phone
 * sent and the session id returned. The phone is kept from the constructor because the response
 * data is read only for "sessionid".
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginQuery extends BaseQuery<UserInfo> {
    private String mPhone;
    private String mPasswd;
    public LoginQuery(String phone, String passwd) {
        mPhone = phone;
        mPasswd = passwd;
        // URL_USER_LOGIN is built with needLogin false.
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_LOGIN;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone",mPhone);
        params.put("password",mPasswd);
    }

    @Override
    protected GbResponse<UserInfo> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonData = new JSONObject(response.getData());
        // optString returns an empty string when "sessionid" is absent, so a reply without it
        // still yields a UserInfo, with an empty session id.
        String sessionid = jsonData.optString("sessionid");
        UserInfo userInfo = new UserInfo(mPhone,sessionid);
        response.setParsedResult(userInfo);
        return response;
    }
}
