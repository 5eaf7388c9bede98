/*
 * Registers a new user by phone, password and auth code against the no-session address. On success
 * it pulls the session id from the reply's JSON data and sets it as the parsed String result. No
 * UserInfo is built here; the caller gets just the session id string.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.UserRegisterQueryer}
 *
 */
public class UserRegisterQueryer extends BaseQueryer<String> {

    private String mPhone;
    private String mPasswd;
    private String mAuthCode;

    public UserRegisterQueryer(final String phone, final String passwd,
                               final String authCode) {

        mPhone = phone;
        mPasswd = passwd;
        mAuthCode = authCode;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {

        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {

        return "insertuserregister";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);
        params.put("password", mPasswd);
        // The password is sent twice, as password and rePassword, so the confirmation always
        // matches.
        params.put("rePassword", mPasswd);
        params.put("authCode", mAuthCode);
    }

    /**
     * No extra headers are added for this request.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse gbResponse) {

        if (gbResponse != null && gbResponse.isSucc()) {

            // Only null data is guarded here. Empty data reaches the JSONObject constructor, which
            // throws JSONException, so the stack trace is printed and no parsed result is set.
            if (gbResponse.getData() != null) {

                try {

                    JSONObject jsonObject = new JSONObject(gbResponse.getData());

                    // A reply without sessionid yields "" as the parsed result rather than null.
                    String sessionId = jsonObject.optString("sessionid");

                    gbResponse.setParsedResult(sessionId);

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
