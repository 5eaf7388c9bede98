/*
 * Requests an auth code for a phone number over an authenticated call, sent either as an SMS or by
 * voice. The two nested enums map the purpose of the code and the delivery channel to the string
 * values sent as the type and authCodeType parameters. The response is returned as-is.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 发送短信
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.SendSmsQueryer}
 *
 */
public class SendSmsQueryer extends BaseAuthenticatedQueryer<Object> {

    private String mPhone;
    private SmsType mType;
    private AuthCodeType authCodeType;

    public SendSmsQueryer(final String phone, final SmsType type, final AuthCodeType authCodeType) {

        mPhone = phone;
        mType = type;
        this.authCodeType = authCodeType;
    }

    @Override
    protected String httpMethodName() {

        return "insertusersms";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);
        // Both enum fields are dereferenced here, so type and authCodeType must be non-null;
        // otherwise building the params throws a NullPointerException.
        params.put("type", mType.getReqValue());
        params.put("authCodeType", authCodeType.getReqValue());
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {

        return gbResponse;
    }

    /**
     * Delivery channel for the auth code; reqValue is the string sent on the wire, "1" for SMS and
     * "2" for VOCIE.
     */
    public enum AuthCodeType {

        SMS("1"),
        VOCIE("2");

        private String reqValue;

        AuthCodeType(String reqValue) {

            this.reqValue = reqValue;
        }

        public String getReqValue() {

            return reqValue;
        }
    }

    public enum SmsType {

        //激活验证码短信
        ACTIVATE("0"),

        //  忘记登录密码
        RESET_LOGIN_PASSWD("1"),

        // 忘记支付密码
        RESET_PAYMENT_PASSWD("2");

        private String reqValue;

        SmsType (final String t) {

            reqValue = t;
        }

        public String getReqValue() {

            return reqValue;
        }
    }
}
