/*
 * Creates a finance order from a deposit type, an amount and a trade type. All three go into the
 * request parameters, with the two ints as decimal text. The reply data is decoded into a
 * FinanceOrder, which is set on the same response object that is returned, so callers get one
 * object holding both the raw reply and the order.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 此处的create是指创建黄金类理财的订单 （申购赎回）
 *
 */

public class CreateFinanceOrderQuery extends BaseQuery<FinanceOrder> {
    private int financeType;
    private String orderMoney;
    private int tradeType;
    public CreateFinanceOrderQuery(int financeType, String orderMoney, int tradeType) {
        this.financeType = financeType;
        this.orderMoney = orderMoney;
        this.tradeType = tradeType;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("depositType", String.valueOf(financeType));
        params.put("orderMoney", orderMoney);
        // Of the order queries in this package, only this one also sends tradeType, for example 1
        // as "1".
        params.put("tradeType", String.valueOf(tradeType));
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/createFinanceOrder";
    }

    @Override
    protected GbResponse<FinanceOrder> parseResponse(GbResponse response) throws JSONException {
        FinanceOrder orderInfo = JsonUtil.getObject(response.getData(), FinanceOrder.class);
        response.setParsedResult(orderInfo);
        return response;
    }
}
