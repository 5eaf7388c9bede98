/*
 * Places a buy order for one physical gold specification at server/order/deal/buyBullion. The
 * reply is parsed into a RealGoldBuyOrder holding the order number plus the delivery contact
 * phone, full address, address id and receiver name.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldBuyOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RealGoldBuyOrderQuery extends BaseQuery<RealGoldBuyOrder> {

    private String specId;
    private int buyNum;

    public RealGoldBuyOrderQuery(String specId, int buyNum) {
        this.buyNum = buyNum;
        this.specId = specId;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/buyBullion";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // productIDs is a one-element JSON array built with String.format. For example, specId
        // "A1" and buyNum 3 give [{"id":"A1","amount":"3"}], with the amount sent as a quoted
        // string.
        params.put("productIDs", String.format("[{\"id\":\"%s\",\"amount\":\"%d\"}]", this.specId, this.buyNum));
    }

    @Override
    protected GbResponse<RealGoldBuyOrder> parseResponse(GbResponse response) throws JSONException {
        RealGoldBuyOrder order = new RealGoldBuyOrder();
        JSONObject jsonObject = new JSONObject(response.getData());
        order.setContacterPhone(jsonObject.optString("contacterPhone"));
        order.setFullAddress(jsonObject.optString("fullAddress"));
        order.setAddressId(jsonObject.optString("addressId"));
        order.setReceiverName(jsonObject.optString("receiverName"));
        order.setOrderNo(jsonObject.optString("orderNo"));
        response.setParsedResult(order);
        return response;
    }
}
