/*
 * Requests the detail of a money withdrawal order by order number and maps the response data onto
 * a WithDrawMoneyOrderStatusDetail. The endpoint comes from the inherited urlconfig, which the
 * constructor sets to the withdraw-money detail entry, and the order number is the only request
 * parameter.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetWithDrawMoneyOrderDetailQuery extends BaseQuery<WithDrawMoneyOrderStatusDetail> {

    private String orderNo;

    public GetWithDrawMoneyOrderDetailQuery(String orderNo){
        this.orderNo = orderNo;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_WITHDRAW_MONEY_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // A null order number is sent as the text "null", because String.valueOf never returns
        // null.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<WithDrawMoneyOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        WithDrawMoneyOrderStatusDetail withDrawMoneyOrderStatusDetail = JsonUtil.getObject(response.getData(), WithDrawMoneyOrderStatusDetail.class);
        response.setParsedResult(withDrawMoneyOrderStatusDetail);
        return response;
    }
}
