/*
 * Starts a third-party payment for an order through order/pay/thirdWay, sending the bank card
 * number, the order number and, when one is given, a password. The server's reply is mapped onto a
 * PayThirdOrderBean and stored as the parsed result of the response that is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.PayThirdOrderBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 *
 * 第三方支付
 * */
public class PayThirdOrderQuery extends BaseQuery<PayThirdOrderBean> {
    private String orderNo;

    private String bankCardNo;
    private String password;

    public PayThirdOrderQuery(String cardNo,String orderNo,String password){
        this.bankCardNo = cardNo;
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/thirdWay";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        params.put("bankCardNo",bankCardNo);
        params.put("orderNo",orderNo);
        // When the password is null the key is left out of the request entirely, rather than being
        // sent with a null value.
        if(password != null){
            params.put("password",password);
        }
    }

    @Override
    protected GbResponse<PayThirdOrderBean> parseResponse(GbResponse response) throws JSONException {
        PayThirdOrderBean payThirdOrderBean = JsonUtil.getObject(response.getData(), PayThirdOrderBean.class);
        response.setParsedResult(payThirdOrderBean);
        return response;
    }
}
