/*
 * Submits a request to sell a given weight of gold and parses the server's reply into a
 * SellGoldOrder. The phone and weight go out as "telephone" and "saleWeight". The returned order
 * id, price, income and procedure cost come from the reply. That order id is what SellGoldQueryer
 * later needs, together with a password, to complete the sale.
 */
package com.galsalor.gbankerandroid.network.queryer.sellgold;

import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SellGoldMakeOrderQueryer extends BaseAuthenticatedQueryer<SellGoldOrder> {
    private String phone;
    /**
     * Sent as a decimal string; the parsed order does not reuse this value.
     */
    private long saleWeight;

    public SellGoldMakeOrderQueryer(String phone, long saleWeight) {
        this.phone = phone;
        this.saleWeight = saleWeight;
    }

    @Override
    protected String httpMethodName() {
        return "dealSubmitSaleGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        params.put("saleWeight", String.valueOf(saleWeight));
    }

    @Override
    protected GbResponse<SellGoldOrder> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();

            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // This local shadows the field and holds the weight echoed by the server,
                    // defaulting to 0 if the key is absent, so the order reflects the server's
                    // figure rather than the requested one.
                    long saleWeight = jsonObject.optLong("saleWeight");
                    long price = jsonObject.optLong("currentPrice");
                    long incomeMoney = jsonObject.optLong("incomeMoney");
                    long procedureCost = jsonObject.optLong("procedureCost");
                    String orderId = jsonObject.optString("orderId");
                    SellGoldOrder order = new SellGoldOrder(orderId, saleWeight, price, incomeMoney, procedureCost);
                    // The type is always set to GOLD here, whatever the reply contains.
                    order.setOrderType(BuySellGoldOrderType.GOLD);
                    response.setParsedResult(order);

                } catch (JSONException e) {
                    // Only a malformed JSON body reaches here, since every key is read with an opt
                    // getter; the response is then returned with no parsed result.
                    e.printStackTrace();
                }

            }

        }
        return response;
    }
}
