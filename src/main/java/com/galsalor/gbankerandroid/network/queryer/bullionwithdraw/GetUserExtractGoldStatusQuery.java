/*
 * Fetches the user's gold withdrawal status without sending any parameters, and exposes the
 * "cetificationStatus" integer from the response data as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserExtractGoldStatusQuery extends BaseQuery<Integer> {
    public GetUserExtractGoldStatusQuery(){
        urlconfig = UrlManager.URLCONFIG.URL_BIZ_GET_WITHDRAWGOLD_STATUS;
    }
    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<Integer> parseResponse(GbResponse response) throws JSONException {
        // Throws JSONException when the data is not a JSON object. After that, optInt yields 0
        // when "cetificationStatus" is missing or not numeric, so a status of 0 looks the same as
        // an absent one.
        JSONObject jsonObject = new JSONObject(response.getData());
        if(jsonObject != null){
            Integer cetificationStatus = jsonObject.optInt("cetificationStatus");
            response.setParsedResult(cetificationStatus);
        }
        return response;
    }
}
