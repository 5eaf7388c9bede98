/*
 * Asks the server for the user's receipt by phone and keeps only the orderId string from the reply
 * as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.storegold;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListReceiptWithCacheQueryer extends BaseAuthenticatedQueryer<String> {

    private String mPhone;

    public ListReceiptWithCacheQueryer(String phone) {
        this.mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listReceiptWithCache";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString gives an empty string when orderId is absent, so a successful
                    // reply without it still sets a parsed result, just an empty one; only invalid
                    // JSON leaves the result unset.
                    String orderId = jsonObject.optString("orderId");
                    response.setParsedResult(orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
