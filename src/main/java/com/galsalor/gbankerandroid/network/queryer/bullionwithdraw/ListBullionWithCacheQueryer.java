/*
 * Calls the authenticated "listBullionWithCache" endpoint with the user's phone number and
 * extracts the orderId string from the response data as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListBullionWithCacheQueryer extends BaseAuthenticatedQueryer<String> {

    private String mPhone;

    public ListBullionWithCacheQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listBullionWithCache";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);

    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) {
        if(response!=null&&response.isSucc()){
            String data = response.getData();
            if(data!=null&&data.length()>0){
                try {
                    JSONObject json=new JSONObject(data);
                    // optString gives "" when orderId is absent, so an empty result may mean the
                    // field was missing; malformed JSON instead leaves no parsed result at all.
                    String orderId=json.optString("orderId");
                    response.setParsedResult(orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
