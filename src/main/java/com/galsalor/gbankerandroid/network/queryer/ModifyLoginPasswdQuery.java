/*
 * Changes the login password. The old and new values given to the constructor go out as request
 * parameters, and the response is returned with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class ModifyLoginPasswdQuery extends BaseQuery<Object> {
    private String mPrevPasswd;
    private String mNewPasswd;
    public ModifyLoginPasswdQuery(String prevPasswd,String newPasswd) {
        mPrevPasswd = prevPasswd;
        mNewPasswd = newPasswd;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_MODIFY_PASSWD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("prePassword",mPrevPasswd);
        params.put("newPassword",mNewPasswd);
        // reNewPassword is filled from the same value as newPassword, so the two always match in
        // the request.
        params.put("reNewPassword",mNewPasswd);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
