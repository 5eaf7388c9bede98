/*
 * Sends a deposit type and an amount to the applyFinanceCurrent path, then decodes the reply data
 * into a FinanceOrder. The type goes out as decimal text and the amount goes out unchanged. The
 * decoded order is attached to the same response object that is returned.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class ApplyFinanceCurrentQuery extends BaseQuery<FinanceOrder> {

    private int financeType;
    private int tradeType;
    private String orderMoney;

    public ApplyFinanceCurrentQuery(int financeType, String orderMoney) {

        this.financeType = financeType;
        this.orderMoney = orderMoney;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        // The financeType field is sent under the depositType key, so an int 3 becomes the string
        // "3".
        params.put("depositType", String.valueOf(financeType));
        params.put("orderMoney", orderMoney);
    }

    @Override
    protected String httpMethodName() {
        return "order/applyFinanceCurrent";
    }

    @Override
    protected GbResponse<FinanceOrder> parseResponse(GbResponse response) throws JSONException {

        FinanceOrder orderInfo = JsonUtil.getObject(response.getData(), FinanceOrder.class);
        response.setParsedResult(orderInfo);

        return response;
    }
}
