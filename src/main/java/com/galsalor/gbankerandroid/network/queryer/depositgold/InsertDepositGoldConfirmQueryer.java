/*
 * Sends the authenticated "insertDepositGoldConfirm" request with the phone, deposit id and
 * password, and hands the reply back unchanged with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class InsertDepositGoldConfirmQueryer extends BaseAuthenticatedQueryer<Object> {
    private String mPhone;
    private String depositId;
    private String password;

    public InsertDepositGoldConfirmQueryer(String phone,String depositId, String password) {
        mPhone = phone;
        this.depositId = depositId;
        this.password = password;
    }
    @Override
    protected String httpMethodName() {
        return "insertDepositGoldConfirm";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("depositId", depositId);
        // All three values go into the map as given; a null value is put as null.
        params.put("password", password);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // Nothing is parsed, so the caller gets only the code and data the server sent.
        return response;
    }
}
