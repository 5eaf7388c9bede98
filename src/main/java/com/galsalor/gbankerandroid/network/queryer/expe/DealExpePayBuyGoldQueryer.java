/*
 * Sends an authenticated dealExpePayBuyGold request carrying a telephone number, an order id and a
 * password, and hands the reply back without parsing it.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class DealExpePayBuyGoldQueryer extends BaseAuthenticatedQueryer<Object> {

    private String phone;
    private String orderId;
    private String password;

    
    public DealExpePayBuyGoldQueryer(String phone, String orderId, String password) {
        this.phone = phone;
        this.orderId = orderId;
        this.password = password;
    }


    @Override
    protected String httpMethodName() {
        return "dealExpePayBuyGold";
    }


    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("orderId", orderId);
        // The password goes into the parameter map as given; this class does no hashing or
        // encoding of it.
        params.put("password", password);
    }


    @Override
    protected GbResponse parseResponse(GbResponse response) {
        // No parsed result is set, so callers read success and data straight from the GbResponse.
        return response;
    }
}
