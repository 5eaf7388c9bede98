/*
 * Builds the authenticated "dealrecharge" request for a phone number and amount, and turns a reply
 * into a DepositResponse. insertParams fills the request map from the constructor values plus two
 * constant fields. parseResponse reads four string fields from the reply's data JSON and stores
 * the result on the same response object it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.deposit.DepositResponse;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口名 dealrecharge
 */
public class DepositQuery extends BaseAuthenticatedQueryer<DepositResponse> {
    private String mPhone;
    private String rechargeMoney;

    public DepositQuery(String phone, String rechargeMoney) {
        mPhone = phone;
        this.rechargeMoney = rechargeMoney;
    }

    @Override
    protected String httpMethodName() {
        return "dealrecharge";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("rechargeMoney", rechargeMoney);
        params.put("thirdPayWay", "1");//现在写死 1
        params.put("UAInfo", "100000");//现在写死 100000
    }

    @Override
    protected GbResponse<DepositResponse> parseResponse(GbResponse response) {
        if (response != null) {
            String retCode = response.getCode();
            // Only the exact code "0054" is parsed, not isSucc() as in the other queryers here;
            // any other code returns the response with no parsed result.
            if ("0054".equals(retCode)){
                String data = response.getData();
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString yields an empty string for an absent key, so a reply missing
                        // fields still builds a DepositResponse with empty values.
                        String payAddr = jsonObject.optString("payAddr");
                        String merchantaccount = jsonObject.optString("merchantaccount");
                        String resdata = jsonObject.optString("data");
                        String encryptkey = jsonObject.optString("encryptkey");
                        DepositResponse ePayResponse = new DepositResponse(payAddr,merchantaccount,resdata,encryptkey);
                        response.setParsedResult(ePayResponse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The input object is returned as is, so a null response stays null.
        return response;
    }
}
