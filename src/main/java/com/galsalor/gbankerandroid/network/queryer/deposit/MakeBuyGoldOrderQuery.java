/*
 * Applies for a buy-gold order. The amount, apply type and deposit type are sent as decimal text
 * to server/order/apply. The returned data is converted to a BuyGoldOrder by JsonUtil instead of
 * being mapped field by field as in the deal queries.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MakeBuyGoldOrderQuery extends BaseQuery<BuyGoldOrder> {

    private long amount;
    private int applyType;
    private int depositType;

    public MakeBuyGoldOrderQuery(long amount, int applyType, int depositType) {
        this.amount = amount;
        this.applyType = applyType;
        this.depositType = depositType;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/apply";
    }


    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Each number becomes its decimal text, so an amount of 25000 with applyType 1 sends
        // "25000" and "1".
        params.put("amount", String.valueOf(amount));
        params.put("applyType", String.valueOf(applyType));
        params.put("depositType", String.valueOf(depositType));
    }


    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
        BuyGoldOrder makeBuyGoldOrderInfo = JsonUtil.getObject(response.getData(), BuyGoldOrder.class);
        response.setParsedResult(makeBuyGoldOrderInfo);
        return response;
    }
}
