/*
 * Sets the login password for a telephone number through user/base/setLoginPwd, with a logged-in
 * session required. The reply is returned without its data being parsed.
 */
package com.galsalor.gbankerandroid.network.queryer.loginReg;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class SetLoginPasswdQuery extends BaseQuery<Object> {

    private String mPassword;
    private String mRePassword;
    private String mTelephone;

    public SetLoginPasswdQuery(String telephone, String password, String rePassword){
        mPassword = password;
        mRePassword = rePassword;
        mTelephone = telephone;
    }

    /**
     * Both password entries are sent exactly as given; no equality check happens in this class.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("password", mPassword);
        params.put("rePassword", mRePassword);
        params.put("telephone", mTelephone);
    }

    /**
     * true marks this request as needing a logged-in user, unlike the login and registration
     * queries, which return false.
     */
    @Override
    protected boolean isNeedUserLogin() {
        return true;
    }

    @Override
    protected String httpMethodName() {
        return "user/base/setLoginPwd";
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
