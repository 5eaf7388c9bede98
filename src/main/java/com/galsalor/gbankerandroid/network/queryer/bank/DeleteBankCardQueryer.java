/*
 * Sends a phone number and a bank card id to the "updateaccountbank" method as an authenticated
 * request, and returns the server response without extracting a payload.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class DeleteBankCardQueryer extends BaseAuthenticatedQueryer<Object> {

    private String phone;
    private String bankCardId;

    public DeleteBankCardQueryer(String phone, String bankCardId) {
        this.phone = phone;
        this.bankCardId = bankCardId;
    }

    @Override
    protected String httpMethodName() {
        return "updateaccountbank";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", phone);
        paramsMap.put("bankCardId", bankCardId);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // The parsed result is never set, so callers can only inspect the raw response.
        return response;
    }

}
