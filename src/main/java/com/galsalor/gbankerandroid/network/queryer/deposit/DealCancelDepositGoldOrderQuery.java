/*
 * Cancels a deposit-gold buy order by its order number, sent under "orderNo" to
 * server/order/deal/cancelBuyDepositGold, and returns the response without parsing anything from
 * it.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class DealCancelDepositGoldOrderQuery extends BaseQuery<Object> {

    private String orderNo ;

    public DealCancelDepositGoldOrderQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/cancelBuyDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // No parsed result is attached; the response is handed back exactly as it was received.
        return response;
    }
}
