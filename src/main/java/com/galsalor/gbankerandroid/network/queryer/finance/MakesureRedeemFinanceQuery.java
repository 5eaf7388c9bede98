/*
 * Confirms a redemption order by sending its order number and a password to the
 * redeemFinanceCurrentConfirm path. It then decodes the reply data into a
 * FinanceCurrentRedeemDetail and sets it on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MakesureRedeemFinanceQuery extends BaseQuery<FinanceCurrentRedeemDetail> {

    private String orderNo;
    private String password;

    public MakesureRedeemFinanceQuery(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }
    @Override
    protected String httpMethodName() {
        return "order/pay/redeemFinanceCurrentConfirm";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        // The password is put into the parameter map as the given string, unchanged; HashMap keeps
        // a null value rather than rejecting it.
        params.put("password", password);
    }

    @Override
    protected GbResponse<FinanceCurrentRedeemDetail> parseResponse(GbResponse response) throws JSONException {
        FinanceCurrentRedeemDetail orderInfo = JsonUtil.getObject(response.getData(), FinanceCurrentRedeemDetail.class);
        response.setParsedResult(orderInfo);
        return response;
    }
}
