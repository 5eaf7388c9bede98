/*
 * Sends a request to the "insertaccountbank" method with the user's phone, ID card number, real
 * name, bank id, card number and branch id, and returns the server response without extracting a
 * payload. Only the method name, the parameters and a pass-through parse are supplied here; the
 * authenticated base class drives the request.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class AddBankCardQueryer extends BaseAuthenticatedQueryer<Object> {

    private String mPhone;
    private String mPersonalId;
    private String mName;
    private String mBankId;
    private String mBankCardNo;
    private String bankBranchId;

    public AddBankCardQueryer(String phone, String personalId, String name, String bankId, String bankCardNo,String bankBranchId) {
        mPhone = phone;
        mPersonalId = personalId;
        mName = name;
        mBankId = bankId;
        mBankCardNo = bankCardNo;
        this.bankBranchId=bankBranchId;
    }

    @Override
    protected String httpMethodName() {
        return "insertaccountbank";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
        paramsMap.put("IDCardNo", mPersonalId);
        paramsMap.put("realName", mName);
        paramsMap.put("bankId", mBankId);
        paramsMap.put("bankCardNo", mBankCardNo);
        // Each constructor argument maps to exactly one request key, and a null argument is stored
        // in the map as a null value.
        paramsMap.put("bankBranchId", bankBranchId);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // No parsed result is ever set, so callers see only the raw response.
        return response;
    }

}
