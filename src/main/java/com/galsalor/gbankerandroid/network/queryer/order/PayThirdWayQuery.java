/*
 * Submits a third-party payment for an order through order/pay/thirdWayPay with the bank card
 * number, order number and an optional password. It builds the same parameters as
 * PayThirdOrderQuery and parses the reply into the same PayThirdOrderBean type; only the method
 * name differs.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.PayThirdOrderBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class PayThirdWayQuery extends BaseQuery<PayThirdOrderBean>{

    private String bankCardNo;
    private String orderNo;
    private String password;

    public PayThirdWayQuery(String cardNo,String orderNo,String password) {
        super();
        this.bankCardNo = cardNo;
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/thirdWayPay";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        params.put("bankCardNo", bankCardNo);
        params.put("orderNo", orderNo);
        // Passing null as the password drops that key from the parameters, so the request then
        // carries only bankCardNo and orderNo.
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
