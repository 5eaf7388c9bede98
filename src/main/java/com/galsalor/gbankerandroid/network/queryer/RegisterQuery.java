/*
 * Registers a new user at URL_USER_REGISTER from a phone, password and auth code, and parses the
 * returned session id out of the response data as the string result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterQuery extends BaseQuery<String> {

    private String mPhone;
    private String mPasswd;
    private String mAuthCode;

    public RegisterQuery(String phone, String passwd, String authCode) {
        this.mPhone = phone;
        this.mPasswd = passwd;
        this.mAuthCode = authCode;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_REGISTER;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("password", mPasswd);
        // The single password is sent as both password and rePassword, so the confirmation always
        // matches what the caller supplied.
        params.put("rePassword", mPasswd);
        params.put("authCode", mAuthCode);
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsObj = new JSONObject(response.getData());
        // The key is lowercase sessionid, and a missing key gives an empty string rather than an
        // error.
        String sessionId = jsObj.optString("sessionid");
        response.setParsedResult(sessionId);
        return response;
    }
}
