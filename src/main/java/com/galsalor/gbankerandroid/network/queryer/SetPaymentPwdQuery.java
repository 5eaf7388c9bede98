/*
 * Sets the payment password by returning the user/base/setPaymentPwd method from httpMethodName
 * instead of assigning urlconfig. It sends the one password as both password and rePassword and
 * returns the response unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class SetPaymentPwdQuery extends BaseQuery<Object> {

    private String password;
    private String rePassword;

    public SetPaymentPwdQuery(String password) {
        this.password = password;
        // rePassword is copied from password here, so the two parameters can never differ.
        this.rePassword = password;
    }

    @Override
    protected String httpMethodName() {
        return "user/base/setPaymentPwd";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("password", password);
        params.put("rePassword", rePassword);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
