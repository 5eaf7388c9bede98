/*
 * Cancels a sale order by sending its order number to the cancelSaleGold endpoint. parseResponse
 * hands the response back unchanged, so callers see only the server's reply and no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.sellgold;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class CancelSaleGoldQuery extends	BaseQuery<Object> {
	
    private String orderNo;
    
    public CancelSaleGoldQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/cancelSaleGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        return response;
    }

}
