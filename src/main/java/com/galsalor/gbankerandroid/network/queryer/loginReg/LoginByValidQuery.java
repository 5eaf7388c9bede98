/*
 * Logs in with a telephone number and verification code through user/base/loginByValid. It builds
 * a UserInfo from the supplied number plus the session id returned in the reply data.
 */
package com.galsalor.gbankerandroid.network.queryer.loginReg;

import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByValidQuery extends BaseQuery<UserInfo> {

    private String mTelephone;
    private String mAuthCode;

    public LoginByValidQuery(String telephone, String authcode){
        mTelephone = telephone;
        mAuthCode = authcode;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mTelephone);
        params.put("authCode", mAuthCode);
    }

    /**
     * Returning false marks this request as not requiring an existing login, since this is the
     * call that creates the session.
     */
    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "user/base/loginByValid";
    }

    @Override
    protected GbResponse<UserInfo> parseResponse(GbResponse response) throws JSONException {
        JSONObject responseDataObj = new JSONObject(response.getData());
        // The key is read in lowercase as "sessionid", and optString yields an empty string if it
        // is absent. The telephone stored in UserInfo comes from the constructor, not from the
        // reply.
        String sessionId = responseDataObj.optString("sessionid");

        UserInfo userInfo = new UserInfo(mTelephone, sessionId);
        response.setParsedResult(userInfo);

        return response;
    }
}
