/*
 * Asks the authenticated "dealCancelPhysicalGoldOrder" endpoint to cancel one order, identified by
 * phone number and order id.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class CancelPhysicalGoldOrderQueryer extends BaseAuthenticatedQueryer<Object> {

    private String phone;
    private String orderId;

    public CancelPhysicalGoldOrderQueryer(String phone, String orderId) {
        this.phone = phone;
        this.orderId = orderId;
    }

    @Override
    protected String httpMethodName() {
        return "dealCancelPhysicalGoldOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("orderId", orderId);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // No data is parsed; the response is returned exactly as received, with no parsed result
        // set here.
        return response;
    }
}
