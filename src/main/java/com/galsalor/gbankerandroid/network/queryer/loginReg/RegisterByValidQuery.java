/*
 * Registers a user with a telephone number and verification code at user/base/registerByValid
 * without needing a login. The reply is returned without its data being parsed.
 */
package com.galsalor.gbankerandroid.network.queryer.loginReg;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class RegisterByValidQuery extends BaseQuery<Object> {

    private String mTelephone;
    private String mAuthCode;

    public RegisterByValidQuery(String telephone, String authCode){
        mTelephone = telephone;
        mAuthCode = authCode;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // channel, openId, password, rePassword and userInviteCode are always sent as empty
        // strings, so only telephone and authCode carry the caller's values.
        params.put("channel", "");
        params.put("openId", "");
        params.put("password", "");
        params.put("rePassword", "");
        params.put("userInviteCode", "");
        params.put("telephone", mTelephone);
        params.put("authCode", mAuthCode);
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "user/base/registerByValid";
    }

    /**
     * No parsed result is set; the response is returned exactly as received.
     */
    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
