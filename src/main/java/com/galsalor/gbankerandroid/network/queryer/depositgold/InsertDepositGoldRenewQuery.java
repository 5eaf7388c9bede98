/*
 * Renews an existing deposit-gold order by its order number and parses the reply into a
 * DepositGoldOrder, reading the same five fields as InsertDepositGoldQuery.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertDepositGoldRenewQuery extends BaseQuery<DepositGoldOrder> {
    private String orderNo;

    public InsertDepositGoldRenewQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/renewDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<DepositGoldOrder> parseResponse(GbResponse rawResponse) throws JSONException {
        // If the data string is not a JSON object, this throws JSONException out of parseResponse.
        JSONObject jsonObject = new JSONObject(rawResponse.getData());

        // This local orderNo shadows the field, so it holds the number from the reply and leaves
        // the field that was sent unchanged; if the reply lacks the key, it is the empty string.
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
