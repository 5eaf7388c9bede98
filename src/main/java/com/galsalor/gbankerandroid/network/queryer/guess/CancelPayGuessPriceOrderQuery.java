/*
 * Cancels a guess-price order identified by its order number.
 */
package com.galsalor.gbankerandroid.network.queryer.guess;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class CancelPayGuessPriceOrderQuery extends BaseQuery<Object> {

    private String orderNo;

    public CancelPayGuessPriceOrderQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/cancelGuessPriceOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    /**
     * No body is parsed, so callers can only check the response's status; the parsed result is
     * left unset.
     */
    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
