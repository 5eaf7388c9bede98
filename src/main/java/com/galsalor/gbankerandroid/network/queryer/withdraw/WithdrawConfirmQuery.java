/*
 * Confirms a withdrawal order by sending its order number and password as "orderNo" and
 * "password". The result type is Object because parseResponse attaches no parsed result and
 * returns the response as received.
 */
package com.galsalor.gbankerandroid.network.queryer.withdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class WithdrawConfirmQuery extends BaseQuery<Object> {

    private String orderNo;
    private String password;

    public WithdrawConfirmQuery(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "account/withdraw/confirmWithdraw";
    }

    @Override
    protected void insertParams(HashMap<String, String> querys) {
        querys.put("orderNo", orderNo);
        querys.put("password", password);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {

        return gbResponse;
    }

}
