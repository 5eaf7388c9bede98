/*
 * Fetches the status prompt shown when moving funds into current holdings, from
 * "order/getRedeemPromptInfo", and reads the reply's data into a RedeemPromptInfo attached to the
 * returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.RedeemPromptInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取转入活期时的状态提示
 */
public class GetRedeemPromptInfoQuery extends BaseQuery<RedeemPromptInfo> {

    @Override
    protected String httpMethodName() {
        return "order/getRedeemPromptInfo";
    }

    /**
     * No parameters are added, so the request carries only what the base class itself puts in; the
     * class has no fields or constructor to supply any.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<RedeemPromptInfo> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself, which is then returned.
        RedeemPromptInfo orderStatusDetail = JsonUtil.getObject(response.getData(), RedeemPromptInfo.class);
        response.setParsedResult(orderStatusDetail);
        return response;
    }
}
