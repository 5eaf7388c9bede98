/*
 * Creates a gold sale order by sending a weight and a password to the saleGold endpoint. The JSON
 * reply is mapped onto a SellGoldOrder with JsonUtil and tagged with the GOLD order type, and the
 * order is then attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.sellgold;

import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class SellGoldMakeOrderQuery extends BaseQuery<SellGoldOrder> {

    private long weight;
    private String password;
    
    public SellGoldMakeOrderQuery(long weight, String password) {
        this.weight = weight;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/trade/saleGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("password", password);
        // weight is a long sent in decimal via String.valueOf; no unit conversion happens here.
        params.put("weight", String.valueOf(weight));
    }

    @Override
    protected GbResponse<SellGoldOrder> parseResponse(GbResponse response) throws JSONException {
        SellGoldOrder sellGoldOrder = JsonUtil.getObject(response.getData(), SellGoldOrder.class);
        // The type is set after mapping, so any orderType the mapping produced is replaced with
        // GOLD.
        sellGoldOrder.setOrderType(BuySellGoldOrderType.GOLD);
        response.setParsedResult(sellGoldOrder);
        return response;
    }

}
