/*
 * Sends an account type to the getFinanceDetail path and returns the server response as received,
 * leaving the data undecoded.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 变现理财时，获取可赎回的理财币数量接口
 */

public class GetRedeemFinanceMoneyQuery extends BaseQuery<GbResponse>{
    private int accountType;
    public GetRedeemFinanceMoneyQuery(int accountType){
        this.accountType = accountType;
    }

    @Override
    protected String httpMethodName() {
        return "account/info/getFinanceDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Integer.toString gives the same decimal text as the String.valueOf used elsewhere, so 2
        // becomes "2".
        params.put("accountType", Integer.toString(accountType));
    }

    @Override
    protected GbResponse<GbResponse> parseResponse(GbResponse response) throws JSONException {
        return response;
    }
}
