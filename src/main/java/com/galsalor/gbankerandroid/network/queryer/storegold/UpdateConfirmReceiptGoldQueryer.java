/*
 * Confirms receipt of gold for one order by sending the phone, order id and password through the
 * authenticated interface; the reply is passed through without parsing.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class UpdateConfirmReceiptGoldQueryer extends BaseAuthenticatedQueryer<Object> {


    private String mPhone;
    private String orderId;
    private String password;

    public UpdateConfirmReceiptGoldQueryer(String phone, String orderId, String password) {
        this.mPhone = phone;
        this.orderId = orderId;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "updateConfirmReceiptGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("orderId", orderId);
        params.put("password", password);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // No parsed result is set, so only the response's own success state and data carry the
        // outcome; a null response is returned as null.
        return response;
    }
}
