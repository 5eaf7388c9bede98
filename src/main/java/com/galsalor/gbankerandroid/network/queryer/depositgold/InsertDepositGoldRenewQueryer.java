/*
 * Renews an existing gold deposit, named by its depositId, through the authenticated
 * "insertDepositGoldRenew" request. A successful reply is parsed into a DepositGoldOrder with the
 * same five fields as a new deposit and set on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存金续期
 */
public class InsertDepositGoldRenewQueryer extends BaseAuthenticatedQueryer<DepositGoldOrder> {
    private String mPhone;
    private String depositId;

    public InsertDepositGoldRenewQueryer(String phone, String depositId) {
        mPhone = phone;
        this.depositId = depositId;
    }

    @Override
    protected String httpMethodName() {
        return "insertDepositGoldRenew";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("depositId", depositId);
    }

    @Override
    protected GbResponse<DepositGoldOrder> parseResponse(GbResponse response) {
        // Both a null response and a failed one skip parsing and are returned unchanged.
        if (response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // This local shadows the field: the order takes the id from the reply, not the
                    // one that was sent.
                    String depositId = jsonObject.optString("depositId");
                    // Absent or non-numeric rate and goldWeight become 0 instead of failing the
                    // parse.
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
