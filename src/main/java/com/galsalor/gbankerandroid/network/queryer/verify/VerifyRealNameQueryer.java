/*
 * Submits a phone number, ID card number and real name for real-name verification through the
 * authenticated base queryer. The response is passed back unchanged, so callers judge the outcome
 * from the response itself.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 实名认证
 */
public class VerifyRealNameQueryer extends BaseAuthenticatedQueryer<Object> {

    private String mName;
    private String mPhone;
    private String mPersonalId;

    /**
     * Arguments are taken in the order phone, ID number, name, which differs from the field order.
     */
    public VerifyRealNameQueryer(String phone, String personalId, String name) {
        mPhone = phone;
        mPersonalId = personalId;
        mName = name;
    }

    @Override
    protected String httpMethodName() {
        return "updateVerifyRealName";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramMap) {
        paramMap.put("telephone", mPhone);
        paramMap.put("IDCardNo", mPersonalId);
        paramMap.put("realName", mName);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse resp) {
        return resp;
    }
}
