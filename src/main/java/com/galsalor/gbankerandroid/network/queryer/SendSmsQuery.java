/*
 * Asks URL_USER_SEND_SMS to send a verification code to a phone, turning the two nested enums into
 * the string codes the request carries. SmsType picks the purpose and AuthCodeType the delivery
 * channel, and nothing is parsed from the reply.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

/**
 * 发送验证码
 */
public class SendSmsQuery extends BaseQuery<Object> {

    private String mPhone;
    private SmsType mType;
    private AuthCodeType authCodeType;

    public SendSmsQuery(String phone, SmsType type, AuthCodeType authCodeType) {
        this.mPhone = phone;
        this.mType = type;
        this.authCodeType = authCodeType;
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_SEND_SMS;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Both enum fields must be non-null, because calling getReqValue on a null field throws
        // NullPointerException while the parameters are built.
        params.put("type", mType.getReqValue());
        params.put("authCodeType", authCodeType.getReqValue());
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }

    /**
     * Each constant carries its own request code, and the codes are not contiguous, so adding a
     * purpose means adding a constant with the exact code the endpoint accepts.
     */
    public enum SmsType {
        ACTIVATE("0"),              // 激活
        RESET_LOGIN_PASSWD("1"),    // 重置登录密码
        RESET_PAYMENT_PASSWD("2"),  // 重置支付密码
        LOGIN_TYPE("4");            // 登录时发送验证码
        
        private String reqValue;

        private SmsType(String reqValue) {
            this.reqValue = reqValue;
        }

        public String getReqValue() {
            return reqValue;
        }
    }

    public enum AuthCodeType {
        SMS("1"),   // 短信验证码
        VOCIE("2"); // 语音验证码
        private String reqValue;

        private AuthCodeType(String reqValue) {
            this.reqValue = reqValue;
        }

        public String getReqValue() {
            return reqValue;
        }
    }
}
