/*
 * Asks the URL_SVR_PRICE_FEE endpoint for a fee with feeType fixed at 1, then returns only the
 * saleFee311 field of the response data as a string.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceFeeQuery extends BaseQuery<String> {

    public PriceFeeQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_SVR_PRICE_FEE;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("feeType", "1");
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsObj = new JSONObject(response.getData());
        // optString yields an empty string rather than an exception when saleFee311 is absent, so
        // an empty result means the field was missing.
        String feePrice = jsObj.optString("saleFee311");
        response.setParsedResult(feePrice);
        return response;
    }
}
