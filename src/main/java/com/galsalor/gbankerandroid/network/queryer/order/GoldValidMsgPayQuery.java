/*
 * Sends an order number together with the message verification code to order/pay/checkAuthCode to
 * check the code for a payment. The response is handed back as it came, with nothing parsed, so
 * callers judge the outcome from the response itself.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class GoldValidMsgPayQuery extends BaseQuery<GbResponse>{

    private String authCode;
    private String  orderNo;

    public GoldValidMsgPayQuery(String msgValidCode,String orderNo){
        this.authCode = msgValidCode;
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/checkAuthCode";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("authCode", authCode);
    }

    @Override
    protected GbResponse<GbResponse> parseResponse(final GbResponse response) throws JSONException {
        return response;
    }
}
