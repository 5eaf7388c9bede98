/*
 * Sends an authenticated listExpeMoneyAndWeight request for one telephone number and parses the
 * reply's expeWeight and expeMoney into a MyExpeMoneyAndWeight.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListExpeMoneyAndWeightQueryer extends BaseAuthenticatedQueryer<MyExpeMoneyAndWeight> {

    private String mPhone;
    
    public ListExpeMoneyAndWeightQueryer(String phone){
        mPhone = phone;
    }
    
    @Override
    protected String httpMethodName() {
        return "listExpeMoneyAndWeight";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The telephone number is the only parameter this request adds.
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<MyExpeMoneyAndWeight> parseResponse(GbResponse response) {
        // Null or failed replies return at once, leaving the parsed result unset.
        if (response == null || !response.isSucc()) {
            return response;
        }

        String data = response.getData();
        // Blank data is returned as is instead of being handed to the JSON parser.
        if (data == null || data.length() <= 0) {
            return response;
        }

        MyExpeMoneyAndWeight myExpeMoneyAndWeight = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Either value reads as 0 when its key is missing, so an empty JSON object gives a
            // zero weight and zero money.
            long expeWeight = jsonObject.optLong("expeWeight");
            long expeMoney = jsonObject.optLong("expeMoney");
            
            // Weight comes before money in the constructor, the same order in which they were
            // read.
            myExpeMoneyAndWeight = new MyExpeMoneyAndWeight(expeWeight, expeMoney);
            response.setParsedResult(myExpeMoneyAndWeight);

        } catch (JSONException e) {
            // Only invalid JSON ends up here; the response then carries no parsed result.
            e.printStackTrace();
        }

        return response;
    }

}
