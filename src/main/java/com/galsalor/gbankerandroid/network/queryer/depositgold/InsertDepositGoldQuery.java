/*
 * Creates a deposit-gold order for a deposit type and a gold weight, then builds a
 * DepositGoldOrder from the JSON object the server returns. Parsing reads the fields one by one
 * instead of using JsonUtil, so each missing field falls back to a default.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertDepositGoldQuery extends BaseQuery<DepositGoldOrder> {
    private int depositType;
    private long weight;

    public InsertDepositGoldQuery(int depositType, long weight) {
        this.depositType = depositType;
        this.weight = weight;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/saveDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("depositType", String.valueOf(this.depositType));
        params.put("goldWeight", String.valueOf(weight));
    }

    @Override
    protected GbResponse<DepositGoldOrder> parseResponse(GbResponse rawResponse) throws JSONException {
        // Throws JSONException when the data is not a JSON object, and parseResponse passes it on
        // to its caller.
        JSONObject jsonObject = new JSONObject(rawResponse.getData());

        // The opt getters give "" for an absent string and 0 for an absent number, so a reply
        // holding only orderNo yields rate 0, weight 0 and empty interest dates.
        String orderNo = jsonObject.optString("orderNo");
        int rate = jsonObject.optInt("rate");
        long depositWeight = jsonObject.optLong("goldWeight");
        String interestStart = jsonObject.optString("interestStart");
        String interestEnd = jsonObject.optString("interestEnd");

        DepositGoldOrder depositGoldOrder = new DepositGoldOrder(orderNo, rate, depositWeight, interestStart, interestEnd);

        rawResponse.setParsedResult(depositGoldOrder);
        return rawResponse;
    }
}
