/*
 * Logs a user in with a phone and password against the no-session address. A successful reply
 * becomes a UserInfo holding the phone and the session id the server returns. Parsing only fills
 * in the parsed result; the same GbResponse object is returned in every case, so callers must
 * check success and the parsed result themselves.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.UserLoginQueryer}
 *
 */
public class UserLoginQueryer extends BaseQueryer<UserInfo> {

    private String mPhone;
    private String mPasswd;

    public UserLoginQueryer(final String phone, final String passwd) {

        mPhone = phone;
        mPasswd = passwd;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "updateuserlogin";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);

        params.put("password", mPasswd);
    }

    /**
     * Left empty, so this request adds no headers of its own; a user logging in has no session
     * yet.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<UserInfo> parseResponse(GbResponse gbResponse) {

        if (gbResponse != null && gbResponse.isSucc()) {

            final String jsonStr = gbResponse.getData();

            if (jsonStr != null && jsonStr.length() > 0) {

                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // optString yields "" when sessionid is absent, so a reply like {} still
                    // produces a UserInfo with an empty session id.
                    String sessionId = jsonObject.optString("sessionid");

                    UserInfo userInfo = new UserInfo(mPhone, sessionId);

                    gbResponse.setParsedResult(userInfo);

                } catch (JSONException e) {

                    // On malformed JSON the stack trace is printed and the response is returned
                    // without a parsed UserInfo.
                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
