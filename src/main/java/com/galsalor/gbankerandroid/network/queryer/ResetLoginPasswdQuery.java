/*
 * Sends a login password reset to URL_USER_RESET_LOGIN_PASSWD with the phone, the new password,
 * and the auth code, real name and ID number fields. parseResponse returns the response as
 * received, so no parsed result is ever set.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class ResetLoginPasswdQuery extends BaseQuery<Object> {

    private String phone;
    private String newPasswd;

    /**
     * 找回登录密码，需要三个参数：短信验证码/实名/身份证号
     */
    private String authCode;
    private String realName;
    private String idNumber;

    public ResetLoginPasswdQuery(
            String phone, String newPasswd,
            String authCode, String realName, String IDnumber) {
        this.phone = phone;
        this.newPasswd = newPasswd;
        this.authCode = authCode;
        this.realName = realName;
        this.idNumber = IDnumber;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_RESET_LOGIN_PASSWD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("password", newPasswd);
        // newPasswd is duplicated into rePassword, so the confirmation field always equals the new
        // password and the caller never supplies it twice.
        params.put("rePassword", newPasswd);
        params.put("authCode", authCode);
        params.put("realName", realName);
        params.put("idNumber", idNumber);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
