/*
 * Sends the order number of a purchase order to URL_ORDER_DELETE_BUYGOLD and returns the response
 * as it is, with no parsed result, so success is read from the response code.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

/**
 * 取消订单
 */
public class BuyGoldCancelOrderQuery extends BaseQuery<Object>{
    private String orderNo;

    public BuyGoldCancelOrderQuery(String orderNo) {
        this.orderNo = orderNo;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_DELETE_BUYGOLD;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }
}
