/*
 * Asks the server to cancel one finance order by its order number and returns the server response
 * as received, without decoding any data.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class CancelFinanceOrderQuery extends BaseQuery<GbResponse> {

    private String orderNo;

    public CancelFinanceOrderQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/cancelFinanceOrder";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // orderNo goes out unchanged; HashMap accepts null, so a null number is stored here rather
        // than rejected.
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<GbResponse> parseResponse(GbResponse response) throws JSONException {
        return response;
    }
}
