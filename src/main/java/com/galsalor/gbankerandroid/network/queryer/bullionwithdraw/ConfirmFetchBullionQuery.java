/*
 * Confirms pickup of a bullion order by its order number and returns the raw response without
 * setting any parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ConfirmFetchBullionQuery extends BaseQuery<Object> {

    private String orderNo;

    public ConfirmFetchBullionQuery(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Names the endpoint by a path string through httpMethodName, rather than by setting urlconfig
     * in the constructor as the other queries here do.
     */
    @Override
    protected String httpMethodName() {
        return "order/bullion/confirmFetchBullion";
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
