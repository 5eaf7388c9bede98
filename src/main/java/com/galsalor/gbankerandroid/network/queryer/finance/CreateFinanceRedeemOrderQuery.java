/*
 * Sends an account type and an amount to the redeemFinanceCurrent path. It decodes the reply data
 * into a FinanceOrder and attaches it to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class CreateFinanceRedeemOrderQuery extends BaseQuery<FinanceOrder> {

    private int accountType;
    private String orderMoney;

    public CreateFinanceRedeemOrderQuery(int accountType, String orderMoney) {
        this.accountType = accountType;
        this.orderMoney = orderMoney;
    }
    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The key here is accountType, not depositType as in the create and apply queries, so the
        // server receives the int under a different name; 2 goes out as "2".
        params.put("accountType", String.valueOf(accountType));
        params.put("orderMoney", orderMoney);
    }

    @Override
    protected String httpMethodName() {
        return "order/redeemFinanceCurrent";
    }

    @Override
    protected GbResponse<FinanceOrder> parseResponse(GbResponse response) throws JSONException {
        FinanceOrder orderInfo = JsonUtil.getObject(response.getData(), FinanceOrder.class);
        response.setParsedResult(orderInfo);
        return response;
    }
}
