/*
 * Confirms payment of a bullion order at "order/pay/confirmBullion", sending the order number,
 * coupon id, password, address id and cash-balance flag fixed at construction. insertParams copies
 * these five values into the request parameters. parseResponse reads the reply's data into a
 * ComfirmBuyOrderBean and stores it on the same response object it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.model.order.ComfirmBuyOrderBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class ConfirmBullionQuery extends BaseQuery<ComfirmBuyOrderBean> {

    private String orderNo;
    private String couponId; //优惠卷ID
    private String password;
    private boolean isUseCashBalance;
    private String addressId;//地址ID

    /**
     * Arguments arrive as order, coupon, flag, password, address, an order that differs from the
     * field order, so positional mistakes compile silently.
     */
    public ConfirmBullionQuery(String orderNo, String couponId, boolean isUseCashBalance,
            String password, String addressId) {
        this.orderNo = orderNo;
        this.couponId = couponId;
        this.password = password;
        this.isUseCashBalance = isUseCashBalance;
        this.addressId = addressId;
    }

    @Override
    protected String httpMethodName() {
        return "order/pay/confirmBullion";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", orderNo);
        params.put("couponId", couponId);
        params.put("password", password);
        params.put("addressId", addressId);
        // The flag is always sent as the text "true" or "false"; a false value still yields a
        // parameter.
        params.put("isUseCashBalance", isUseCashBalance ? "true" : "false");
    }

    @Override
    protected GbResponse<ComfirmBuyOrderBean> parseResponse(GbResponse response) throws JSONException {
        // The bean is attached with setParsedResult and the same response object is returned, now
        // typed as holding a ComfirmBuyOrderBean.
        ComfirmBuyOrderBean comfirmBuyOrderBean = JsonUtil.getObject(response.getData(), ComfirmBuyOrderBean.class);
        response.setParsedResult(comfirmBuyOrderBean);
        return response;
    }
}
