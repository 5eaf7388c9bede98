/*
 * Saves the user's gold price alert settings by sending them, already encoded as a JSON string, to
 * server/price/updateUserPriceRemind. On return it reads the realTimePrice field from the response
 * data and stores it as the parsed result, both for a successful response and for one carrying
 * code "0022".
 */
package com.galsalor.gbankerandroid.network.queryer.priceremind;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertUserPriceRemindQuery extends BaseQuery<String>{

    private String remindJson;

    public InsertUserPriceRemindQuery(String remindJson){
        this.remindJson = remindJson;
    }


    @Override
    protected String httpMethodName() {
        return "server/price/updateUserPriceRemind";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        params.put("remindJson",remindJson);
    }

    /**
     * Unlike the other queries, parsing errors are caught here: malformed data is logged and the
     * response is returned without a parsed result, and a null response is returned as null.
     */
    @Override
    protected GbResponse<String> parseResponse(final GbResponse response) {
        if(response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject object = new JSONObject(data);
                    // optString gives an empty string when realTimePrice is absent, so a reply
                    // without that field yields "" rather than null.
                    String realTimePrice = object.optString("realTimePrice");
                    response.setParsedResult(realTimePrice);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }else if(response != null && "0022".equals(response.getCode())){
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject object = new JSONObject(data);
                    String realTimePrice = object.optString("realTimePrice");
                    response.setParsedResult(realTimePrice);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
