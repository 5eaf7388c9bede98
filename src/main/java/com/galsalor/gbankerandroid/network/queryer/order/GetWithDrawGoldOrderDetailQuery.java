/*
 * Requests the detail of a gold withdrawal order by its order number and maps the returned data
 * onto a WithDrawGoldOnLineOrderStatusDetail. Unlike the queries that name their endpoint through
 * httpMethodName, this one chooses it in the constructor by setting the inherited urlconfig to the
 * withdraw-gold detail entry.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetWithDrawGoldOrderDetailQuery extends BaseQuery<WithDrawGoldOnLineOrderStatusDetail> {

    private String orderNo;

    public GetWithDrawGoldOrderDetailQuery(String orderNo){
        this.orderNo = orderNo;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_WITHDRAW_GOLD_DETAIL;
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<WithDrawGoldOnLineOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed model is stored on the same response object that is returned, so callers read
        // it from there as the parsed result.
        WithDrawGoldOnLineOrderStatusDetail withDrawGoldOnLineOrderStatusDetail = JsonUtil.getObject(response.getData(), WithDrawGoldOnLineOrderStatusDetail.class);
        response.setParsedResult(withDrawGoldOnLineOrderStatusDetail);
        return response;
    }
}
