/*
 * Confirms a pending deposit-gold order by sending its order number and password to the
 * pay-confirm endpoint; unlike the info queries, it leaves isNeedUserLogin to BaseQuery's default.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class InsertDepositGoldConfirmQuery extends BaseQuery<Object> {

    private String orderNo;
    private String password;

    public InsertDepositGoldConfirmQuery(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/pay/confirmDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("password", password);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse rawResponse) {
        // No parsed result is set, so callers get the raw response back unchanged.
        return rawResponse;
    }
}
