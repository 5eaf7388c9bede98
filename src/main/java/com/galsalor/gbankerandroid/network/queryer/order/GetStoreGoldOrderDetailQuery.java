/*
 * Fetches the detail of one store-gold order, given the order number held since construction. The
 * request target comes from the urlconfig field set in the constructor rather than from an
 * httpMethodName override. parseResponse reads the reply's data into a StoreGoldOrderStatusDetail
 * attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.StoreGoldOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取存金的订单详细
 */
public class GetStoreGoldOrderDetailQuery extends BaseQuery<StoreGoldOrderStatusDetail> {

    private String orderNo;

    public GetStoreGoldOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
        // The inherited urlconfig field is set to the store-detail constant; no path string is
        // returned by this class.
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_STORE_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the four-character text "null", so a parameter
        // is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<StoreGoldOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself with setParsedResult, then the same
        // response is returned.
        StoreGoldOrderStatusDetail storeGoldOrderStatusDetail = JsonUtil.getObject(response.getData(), StoreGoldOrderStatusDetail.class);
        response.setParsedResult(storeGoldOrderStatusDetail);
        return response;
    }
}
