/*
 * Fetches finance account information without any request parameters. It decodes the reply data
 * into a FinanceAccountInfo and sets it on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceAccountInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetFinanceInfoQuery extends BaseQuery<FinanceAccountInfo> {


    @Override
    protected String httpMethodName() {
        return "account/info/getFinanceInfo";
    }

    /**
     * Adds nothing, so the request carries no parameters of its own.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<FinanceAccountInfo> parseResponse(GbResponse response) throws JSONException {

        FinanceAccountInfo accountInfo = JsonUtil.getObject(response.getData(), FinanceAccountInfo.class);
        response.setParsedResult(accountInfo);

        return response;
    }
}
