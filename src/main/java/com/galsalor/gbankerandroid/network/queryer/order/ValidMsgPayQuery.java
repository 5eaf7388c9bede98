/*
 * Confirms a third-party payment by sending the order number and the verification code to
 * order/pay/confirmThirdWay. Nothing is parsed from the reply; the response is returned unchanged,
 * so its code and success flag are what callers check.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class ValidMsgPayQuery extends BaseQuery<GbResponse>{

    private String authCode;
    private String  orderNo;

    public ValidMsgPayQuery(String msgValidCode,String orderNo){
        this.authCode = msgValidCode;
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/confirmThirdWay";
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
