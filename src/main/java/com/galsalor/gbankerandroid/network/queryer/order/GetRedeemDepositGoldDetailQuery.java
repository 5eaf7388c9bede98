/*
 * Fetches the detail of one order that redeems a deposit into current gold, from
 * "order/getRedeemDepositGoldDetail", given the order number held since construction. insertParams
 * supplies that number, and parseResponse reads the reply's data into a RedeemDepositGoldDetail
 * attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取赎回转活期(转入购金)的订单详细
 */
public class GetRedeemDepositGoldDetailQuery extends BaseQuery<RedeemDepositGoldDetail> {

    private String orderNo;

    public GetRedeemDepositGoldDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/getRedeemDepositGoldDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<RedeemDepositGoldDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself with setParsedResult, then the same
        // response is returned.
        RedeemDepositGoldDetail financeOrderStatusDetail = JsonUtil.getObject(response.getData(), RedeemDepositGoldDetail.class);
        response.setParsedResult(financeOrderStatusDetail);
        return response;
    }
}
