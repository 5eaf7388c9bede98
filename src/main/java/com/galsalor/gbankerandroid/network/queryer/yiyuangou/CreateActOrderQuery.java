/*
 * Creates an order for an activity. The quantity and the activity id are sent as "buyNum" and
 * "lotteryActId". JsonUtil.getObject maps the response data onto an ActOrder, which is set as the
 * parsed result of the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.yiyuangou;

import com.galsalor.gbankerandroid.model.yiyuangou.ActOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class CreateActOrderQuery extends BaseQuery<ActOrder> {

    private int buyNum;
    private String lotteryActId;


    public CreateActOrderQuery(int buyNum, String lotteryActId) {
        this.buyNum = buyNum;
        this.lotteryActId = lotteryActId;
    }

    @Override
    protected void insertParams(HashMap<String, String> querys) {
        // The parameter map holds only strings, so the count is converted here; for example, 3 is
        // sent as "3". Zero and negative counts pass through unchecked.
        querys.put("buyNum", String.valueOf(buyNum));
        querys.put("lotteryActId", lotteryActId);

    }

    @Override
    protected String httpMethodName() {

        return "actYard/order/createActOrder";
    }

    @Override
    protected GbResponse<ActOrder> parseResponse(GbResponse response) throws JSONException {
        ActOrder order = JsonUtil.getObject(response.getData(), ActOrder.class);
        response.setParsedResult(order);

        return response;
    }

}
