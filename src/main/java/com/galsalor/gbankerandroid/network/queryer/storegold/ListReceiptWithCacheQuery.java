/*
 * Asks getReceiptWithCache for an order number, sending no parameters. The orderNo string from the
 * JSON reply becomes the parsed result of the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListReceiptWithCacheQuery extends BaseQuery<String> {

    @Override
    protected String httpMethodName() {
        return "server/order/deal/getReceiptWithCache";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // A missing orderNo produces an empty string rather than null or an exception; only a
        // reply that is not a JSON object throws.
        String orderNo = jsonObject.optString("orderNo");
        response.setParsedResult(orderNo);
        return response;
    }
}
