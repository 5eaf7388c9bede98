/*
 * Sends a cancel request for one bullion withdrawal order, identified by its order number, to
 * URL_ORDER_DELETE_BULLION. The response comes back unchanged with no parsed result, so callers
 * read only its code and data.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class CancelPhysicalGoldOrderQuery extends BaseQuery<Object> {

    private String orderNo;

    public CancelPhysicalGoldOrderQuery(String orderNo) {
        this.orderNo = orderNo;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_DELETE_BULLION;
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
