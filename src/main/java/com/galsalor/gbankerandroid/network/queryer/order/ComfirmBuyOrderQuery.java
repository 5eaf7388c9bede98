/*
 * Confirms payment of an order at "order/pay/comfirm". The order number, coupon id, password and
 * cash-balance flag are fixed at construction, and insertParams copies them into the request
 * parameters. parseResponse reads the reply's data into a ComfirmBuyOrderBean and stores it on the
 * same response object it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.ComfirmBuyOrderBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class ComfirmBuyOrderQuery extends BaseQuery<ComfirmBuyOrderBean> {

    private String orderNo;
    private String couponId;
    private String password;
    private boolean isUseCashBalance;

    /**
     * The flag comes third and the password last here, unlike the field order, so callers must
     * pass arguments in this order.
     */
    public ComfirmBuyOrderQuery(String orderNo, String couponId, boolean isUseCashBalance, String password) {
        this.orderNo = orderNo;
        this.couponId = couponId;
        this.password = password;
        this.isUseCashBalance = isUseCashBalance;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/comfirm";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("couponId", couponId);
        params.put("password", password);
        // The flag is always sent as the text "true" or "false", so a false value still yields a
        // parameter instead of being left out.
        params.put("isUseCashBalance", isUseCashBalance ? "true" : "false");
    }

    @Override
    protected GbResponse<ComfirmBuyOrderBean> parseResponse(GbResponse response) throws JSONException {
        // The raw response's data and the bean class go to JsonUtil.getObject; the bean is then
        // attached with setParsedResult before the response is returned.
        ComfirmBuyOrderBean comfirmBuyOrderBean = JsonUtil.getObject(response.getData(), ComfirmBuyOrderBean.class);
        response.setParsedResult(comfirmBuyOrderBean);
        return response;
    }
}
