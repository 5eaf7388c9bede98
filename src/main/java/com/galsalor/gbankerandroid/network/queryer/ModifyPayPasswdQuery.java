/*
 * Changes the payment password through URL_USER_MODIFY_PAY_PASSWD, an endpoint with needLogin
 * true. It sends the same three parameter names as the login-password change and returns the
 * response with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class ModifyPayPasswdQuery extends BaseQuery<Object> {
    private String mPrevPasswd;
    private String mNewPasswd;
    public ModifyPayPasswdQuery(String prevPasswd,String newPasswd) {
        mPrevPasswd = prevPasswd;
        mNewPasswd = newPasswd;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_MODIFY_PAY_PASSWD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("prePassword",mPrevPasswd);
        params.put("newPassword",mNewPasswd);
        // Sent as a copy of mNewPasswd, so the confirmation in the request can never differ from
        // the new value.
        params.put("reNewPassword",mNewPasswd);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
