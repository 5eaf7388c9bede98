/*
 * Creates a free recharge order for the given amount and keeps only the returned order number. The
 * amount goes under "money", with a fixed thirdPayWay of "1", to account/recharge/rechargeDeal.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自由充值订单生成
 */
public class RechargeDealQuery extends BaseQuery<GbResponse> {

    private String rechargeMoney;

    public RechargeDealQuery(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    @Override
    protected String httpMethodName() {
        return "account/recharge/rechargeDeal";
    }


    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("money", rechargeMoney);
        params.put("thirdPayWay", "1");
    }


    @Override
    protected GbResponse<GbResponse> parseResponse(GbResponse response) throws JSONException {
        // The parsed result is the orderNo string, or an empty string if the key is absent. Data
        // that is not a JSON object throws JSONException.
        if (response != null){
            String orderNo = new JSONObject(response.getData()).optString("orderNo");
            response.setParsedResult(orderNo);
        }
        return response;
    }


}
