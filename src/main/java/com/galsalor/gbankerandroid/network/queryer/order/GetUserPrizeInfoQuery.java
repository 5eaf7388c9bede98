/*
 * Builds the request that fetches one order's detail by order number under the method name
 * order/getRepaymentOrderDetail, and turns the response data into a UserPrizeInfoOrderDetail. The
 * constructor stores the order number, insertParams puts it in the request parameters, and
 * parseResponse maps the returned JSON onto the model object and attaches it to the same response.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetUserPrizeInfoQuery extends BaseQuery<UserPrizeInfoOrderDetail>{

    private String orderNo;

    public GetUserPrizeInfoQuery(String orderNo){
        this.orderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "order/getRepaymentOrderDetail";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {
        // String.valueOf turns a null order number into the text "null" rather than leaving the
        // parameter out.
        params.put("orderNo", String.valueOf(orderNo));
    }

    @Override
    protected GbResponse<UserPrizeInfoOrderDetail> parseResponse(final GbResponse response) throws JSONException {
        UserPrizeInfoOrderDetail userPrizeInfoOrderDetail = JsonUtil.getObject(response.getData(), UserPrizeInfoOrderDetail.class);
        response.setParsedResult(userPrizeInfoOrderDetail);
        return response;
    }
}
