/*
 * Fetches the detail of one order from "order/getActOrderDetail", given the order number held
 * since construction. insertParams supplies that number, and parseResponse reads the reply's data
 * into an ActOrderStatusDetail attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.ActOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取订单详细
 */
public class GetActOrderDetailQuery extends BaseQuery<ActOrderStatusDetail> {

    private String orderNo;

    public GetActOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the four-character text "null", so a parameter
        // is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected String httpMethodName() {
        return "order/getActOrderDetail";
    }

    @Override
    protected GbResponse<ActOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself rather than returned separately.
        ActOrderStatusDetail financeOrderStatusDetail = JsonUtil.getObject(response.getData(),
                ActOrderStatusDetail.class);
        response.setParsedResult(financeOrderStatusDetail);
        return response;
    }
}
