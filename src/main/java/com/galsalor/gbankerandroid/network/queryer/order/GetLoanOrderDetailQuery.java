/*
 * Fetches the detail of one loan order, given the order number held since construction. The
 * constructor sets the inherited urlconfig field and the class also returns the path
 * "order/getLoanOrderDetail" from httpMethodName. parseResponse reads the reply's data into a
 * LoanOrderDetail attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.LoanOrderDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取借款的订单详细
 */
public class GetLoanOrderDetailQuery extends BaseQuery<LoanOrderDetail> {

    private String orderNo;

    public GetLoanOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
        // The constant set here is the sell-detail one, URL_ORDER_SELL_DETAIL, the same value used
        // for sell-gold details.
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_SELL_DETAIL;
    }

    @Override
    protected String httpMethodName() {
        return "order/getLoanOrderDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<LoanOrderDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself, which is then returned.
        LoanOrderDetail orderStatusDetail = JsonUtil.getObject(response.getData(), LoanOrderDetail.class);
        response.setParsedResult(orderStatusDetail);
        return response;
    }
}
