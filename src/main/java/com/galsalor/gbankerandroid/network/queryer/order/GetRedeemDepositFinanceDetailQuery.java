/*
 * Fetches the detail of one order that redeems into a fixed-term finance product, from
 * "order/getRedeemDepositFinanceDetail", given the order number held since construction.
 * insertParams supplies that number, and parseResponse reads the reply's data into a
 * RedeemDepositFinanceDetail attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取赎回转入定期的订单详细
 */
public class GetRedeemDepositFinanceDetailQuery extends BaseQuery<RedeemDepositFinanceDetail> {

    private String orderNo;

    public GetRedeemDepositFinanceDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/getRedeemDepositFinanceDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<RedeemDepositFinanceDetail> parseResponse(
            GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself with setParsedResult, then the same
        // response is returned.
        RedeemDepositFinanceDetail financeOrderStatusDetail = JsonUtil.getObject(response.getData(), RedeemDepositFinanceDetail.class);
        response.setParsedResult(financeOrderStatusDetail);
        return response;
    }
}
