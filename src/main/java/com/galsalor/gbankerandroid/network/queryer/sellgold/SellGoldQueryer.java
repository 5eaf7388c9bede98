/*
 * Completes a previously submitted gold sale. It sends the phone, the order id from
 * SellGoldMakeOrderQueryer and the user's password, and it parses nothing, so callers rely only on
 * the response's own success state and data.
 */
package com.galsalor.gbankerandroid.network.queryer.sellgold;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class SellGoldQueryer extends BaseAuthenticatedQueryer<Object> {
    private String orderId;
    /**
     * Put into the request parameters under "password" as given.
     */
    private String password;
    private String phone;

    public SellGoldQueryer(String phone, String orderId, String password) {
        this.phone = phone;
        this.orderId = orderId;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "dealPaySaleGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("orderId", orderId);
        params.put("password", password);
    }

    @Override
    protected GbResponse parseResponse(GbResponse response) {
        // No parsed result is ever attached, so callers read success or failure directly from the
        // returned response.
        return response;
    }
}
