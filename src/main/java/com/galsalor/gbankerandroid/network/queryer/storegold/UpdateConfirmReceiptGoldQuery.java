/*
 * Confirms a receipt order by sending its order number and a password to confirmReceiptGold.
 * parseResponse returns the response untouched, so this class provides no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class UpdateConfirmReceiptGoldQuery extends BaseQuery<Object> {

    private String orderNo;
    private String password;

    public UpdateConfirmReceiptGoldQuery(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/confirmReceiptGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        // Both values are put as given; a null orderNo or password becomes a null map value.
        params.put("password", password);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) throws JSONException {
        return response;
    }
}
