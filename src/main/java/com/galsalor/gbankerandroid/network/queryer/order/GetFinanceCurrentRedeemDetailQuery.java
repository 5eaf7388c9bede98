/*
 * Fetches the detail of one current-finance redeem order from
 * "order/getFinanceCurrentRedeemDetail", given the order number held since construction.
 * insertParams supplies that number, and parseResponse reads the reply's data into a
 * FinanceCurrentRedeemDetail attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取理财的订单详细
 */
public class GetFinanceCurrentRedeemDetailQuery extends BaseQuery<FinanceCurrentRedeemDetail> {

    private String orderNo;

    public GetFinanceCurrentRedeemDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/getFinanceCurrentRedeemDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<FinanceCurrentRedeemDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself with setParsedResult, then the same
        // response is returned.
        FinanceCurrentRedeemDetail financeOrderStatusDetail = JsonUtil.getObject(response.getData(), FinanceCurrentRedeemDetail.class);
        response.setParsedResult(financeOrderStatusDetail);
        return response;
    }
}
