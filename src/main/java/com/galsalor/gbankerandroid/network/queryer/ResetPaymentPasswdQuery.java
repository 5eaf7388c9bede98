/*
 * Resets the payment password at URL_USER_RESET_PAY_PASSWD. Unlike the login reset it sends no
 * telephone, only the new password twice plus the auth code, real name and ID number, and
 * parseResponse leaves the response as received.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class ResetPaymentPasswdQuery extends BaseQuery<Object> {

    private String newPasswd;

    /**
     * 找回支付密码，需要三个参数：短信验证码/实名/身份证号
     */
    private String authCode;
    private String realName;
    private String idNumber;

    public ResetPaymentPasswdQuery(
            String newPasswd,
            String authCode, String realName, String IDnumber) {
        
        this.newPasswd = newPasswd;
        this.authCode = authCode;
        this.realName = realName;
        this.idNumber = IDnumber;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_RESET_PAY_PASSWD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("password", newPasswd);
        // Repeating newPasswd as rePassword keeps the confirmation pair equal without the caller
        // providing it twice.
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
