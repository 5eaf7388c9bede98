/*
 * Fetches the detail of one current-finance apply order from "order/getFinanceCurrentApplyDetail",
 * given the order number held since construction. insertParams supplies that number, and
 * parseResponse reads the reply's data into a FinanceCurrentApplyDetail attached to the returned
 * response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取理财的订单详细
 */
public class GetFinanceCurrentApplyDetailQuery extends BaseQuery<FinanceCurrentApplyDetail> {

    private String orderNo;

    public GetFinanceCurrentApplyDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/getFinanceCurrentApplyDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<FinanceCurrentApplyDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself with setParsedResult, then the same
        // response is returned.
        FinanceCurrentApplyDetail financeOrderStatusDetail = JsonUtil.getObject(response.getData(), FinanceCurrentApplyDetail.class);
        response.setParsedResult(financeOrderStatusDetail);
        return response;
    }
}
