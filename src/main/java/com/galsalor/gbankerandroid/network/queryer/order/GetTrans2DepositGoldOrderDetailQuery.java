/*
 * Fetches the detail of one order that moves gold into a fixed-term deposit, given the order
 * number held since construction. The request target comes from the urlconfig field set in the
 * constructor rather than from an httpMethodName override. parseResponse reads the reply's data
 * into a Trans2DepositOrderStatusDetail attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.Trans2DepositOrderStatusDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 获取转存定期的订单详细
 */
public class GetTrans2DepositGoldOrderDetailQuery extends BaseQuery<Trans2DepositOrderStatusDetail> {

    private String orderNo;

    public GetTrans2DepositGoldOrderDetailQuery(String orderNo) {
        this.orderNo = orderNo;
        // The inherited urlconfig field is set to the transfer-to-deposit detail constant; no path
        // string is returned by this class.
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_TRANS_TO_DEPOSIT_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // String.valueOf turns a null orderNo into the text "null", so a parameter is always sent.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<Trans2DepositOrderStatusDetail> parseResponse(GbResponse response) throws JSONException {
        // The parsed object is stored on the response itself, which is then returned.
        Trans2DepositOrderStatusDetail orderStatusDetail = JsonUtil.getObject(response.getData(), Trans2DepositOrderStatusDetail.class);
        response.setParsedResult(orderStatusDetail);
        return response;
    }
}
