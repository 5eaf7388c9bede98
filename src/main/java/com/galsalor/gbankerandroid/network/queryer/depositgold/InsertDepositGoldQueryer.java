/*
 * Places a gold deposit through the authenticated "insertDepositGold" request, sending phone,
 * deposit type and weight as string parameters. On a successful reply with non-empty data it
 * builds a DepositGoldOrder from five JSON fields and stores it on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存金接口
 */
public class InsertDepositGoldQueryer extends BaseAuthenticatedQueryer<DepositGoldOrder> {
    private String mPhone;
    private int depositType;
    private long weight;

    public InsertDepositGoldQueryer(String phone, int depositType, long weight) {
        mPhone = phone;
        this.depositType = depositType;
        this.weight = weight;
    }

    @Override
    protected String httpMethodName() {
        return "insertDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // The numeric fields become decimal strings because the parameter map holds only strings,
        // e.g. depositType 2 and weight 1500 are sent as "2" and "1500".
        params.put("depositType", String.valueOf(depositType));
        params.put("weight", String.valueOf(weight));
    }

    @Override
    protected GbResponse<DepositGoldOrder> parseResponse(GbResponse response) {
        // Parsing runs only for a non-null response whose isSucc() is true; otherwise the response
        // is returned with no parsed result.
        if (response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String depositId = jsonObject.optString("depositId");
                    // optInt and optLong give 0 when the field is absent or not numeric, so a
                    // partial reply yields zeros rather than an exception.
                    int rate = jsonObject.optInt("rate");
                    long goldWeight = jsonObject.optLong("goldWeight");
                    String interestStart = jsonObject.optString("interestStart");
                    String interestEnd = jsonObject.optString("interestEnd");
                    DepositGoldOrder order = new DepositGoldOrder(depositId,rate,goldWeight,interestStart,interestEnd);
                    response.setParsedResult(order);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
