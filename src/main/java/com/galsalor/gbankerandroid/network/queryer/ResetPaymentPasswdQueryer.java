/*
 * Builds an authenticated request that resets the payment password for a phone number. It sends
 * the new password along with an auth code, the real name and the ID card number, and passes the
 * server's response back unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ResetPaymentPasswdQueryer extends BaseAuthenticatedQueryer<Object> {

    private String phone;
    private String newPasswd;
    private String authCode;
    private String realName;
    private String IDCardNo;

    public ResetPaymentPasswdQueryer(String phone, String newPasswd,
                                     String authCode, String realName, String IDCardNo) {
        this.phone = phone;
        this.newPasswd = newPasswd;
        this.authCode = authCode;
        this.realName = realName;
        this.IDCardNo = IDCardNo;
    }

    @Override
    protected String httpMethodName() {
        return "updateUserResetPaymentPwd";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("password", newPasswd);
        // rePassword is filled from the same newPasswd as password, so the confirmation field
        // always matches the new password.
        params.put("rePassword", newPasswd);
        params.put("authCode", authCode);
        params.put("realName", realName);
        params.put("IDCardNo", IDCardNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // Returns the response unchanged, and no parsed result is set here.
        return response;
    }
}
