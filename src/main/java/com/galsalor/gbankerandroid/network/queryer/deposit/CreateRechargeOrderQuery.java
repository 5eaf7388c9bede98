/*
 * Requests a recharge order for a given amount. The constructor keeps the amount, and insertParams
 * sends it under the key "money" to the account/recharge/createRechargeOrder path. parseResponse
 * passes the data string to JsonUtil.getObject and stores the resulting RechargeOrderInfo as the
 * parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.deposit.RechargeOrderInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 创建充值订单接口
 */
public class CreateRechargeOrderQuery extends BaseQuery<RechargeOrderInfo>{

    /**
     * The amount is sent unchanged as text, so any formatting must happen before construction.
     */
    private String rechargeMoney;

    public CreateRechargeOrderQuery(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    @Override
    protected String httpMethodName() {
        return "account/recharge/createRechargeOrder";
    }


    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("money", rechargeMoney);
    }


    @Override
    protected GbResponse<RechargeOrderInfo> parseResponse(GbResponse response) throws JSONException {
        RechargeOrderInfo payThirdOrderBean = JsonUtil.getObject(response.getData(), RechargeOrderInfo.class);
        response.setParsedResult(payThirdOrderBean);
        return response;
    }
}
