/*
 * Fetches the detail of one buy-gold order, given the order number held since construction. The
 * request target comes from the urlconfig field set in the constructor rather than from an
 * httpMethodName override. parseResponse reads the reply's data into a BuyOrderStatusDetail
 * attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取买金的订单详细
 */
public class GetBuyGoldOrderDetailQuery extends BaseQuery<BuyOrderStatusDetail> {

    private String orderNo;

    public GetBuyGoldOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
        // The inherited urlconfig field is set to the buy-detail constant; no path string is
        // returned by this class.
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_BUY_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<BuyOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself, which is then returned.
        BuyOrderStatusDetail orderStatusDetail = JsonUtil.getObject(response.getData(), BuyOrderStatusDetail.class);
        response.setParsedResult(orderStatusDetail);
        return response;
    }
}
