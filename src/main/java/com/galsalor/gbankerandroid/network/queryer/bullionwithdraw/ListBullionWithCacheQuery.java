/*
 * Requests the user's current withdrawal order without sending any parameters, and returns only
 * its "orderNo" string as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListBullionWithCacheQuery extends BaseQuery<String> {
    public ListBullionWithCacheQuery(){
        urlconfig = UrlManager.URLCONFIG.URL_BIZ_GET_WITHDRAWGOLD_ORDER;
    }
    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // optString gives an empty string, not null, when "orderNo" is absent, so a missing order
        // shows up as "" in the parsed result.
        String orderNo = jsonObject.optString("orderNo");
        response.setParsedResult(orderNo);
        return response;
    }
}
