/*
 * Asks the server through order/pay/isOrderPayment whether an order has been paid, sending only
 * its order number. The response data is mapped with JsonUtil onto a PayAlreadyPaymentBean, which
 * is attached to the same response object that is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.PayAlreadyPaymentBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class IsAlreadyPaymentQuery extends BaseQuery<PayAlreadyPaymentBean> {

    private String orderNo;
    public IsAlreadyPaymentQuery(String orderNo){
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/isOrderPayment";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        // The order number goes in unconverted, so a null number becomes a null map value rather
        // than the text "null".
        params.put("orderNo",orderNo);
    }

    @Override
    protected GbResponse<PayAlreadyPaymentBean> parseResponse(GbResponse response) throws JSONException {
        PayAlreadyPaymentBean payAlreadyPaymentBean = JsonUtil.getObject(response.getData(), PayAlreadyPaymentBean.class);
        response.setParsedResult(payAlreadyPaymentBean);
        return response;
    }
}
