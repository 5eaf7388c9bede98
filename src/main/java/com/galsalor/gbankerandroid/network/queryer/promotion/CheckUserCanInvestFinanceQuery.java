/*
 * Builds a request to server/order/deal/checkUserCanInvestFinance that carries a deposit type and
 * a trade type, each sent as a decimal string. The reply is passed back as is, with no parsed
 * result attached.
 */
package com.galsalor.gbankerandroid.network.queryer.promotion;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 参数名称	  参数类型	  说明
 * depositType	int	      黄金存管账号类型
 * tradeType	int	      交易类型
 * 返回结果data:
 * 无
 */
public class CheckUserCanInvestFinanceQuery extends BaseQuery<Object> {
    private int mDepositType;
    private int mTradeType;

    public CheckUserCanInvestFinanceQuery(int depositType, int tradeType) {
        mDepositType = depositType;
        mTradeType = tradeType;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/checkUserCanInvestFinance";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("depositType", String.valueOf(mDepositType));
        params.put("tradeType", String.valueOf(mTradeType));
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {
        // No data is read from the reply, so the GbResponse is returned untouched and only its own
        // code and success fields carry information.
        return response;
    }
}
