/*
 * Pays for a sale order by sending its order number and a password to the paySaleGold endpoint. No
 * result is parsed, and the incoming response is returned as received.
 */
package com.galsalor.gbankerandroid.network.queryer.sellgold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class SellGoldQuery extends BaseQuery<Object> {

    private String orderNo;
    private String password;
    
    public SellGoldQuery(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/pay/paySaleGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("password", password);
    }

    @Override
    protected GbResponse parseResponse(GbResponse response) throws JSONException {
        // Nothing is extracted from the data, so callers get the server reply unmodified and no
        // parsed result.
        return response;
    }

}
