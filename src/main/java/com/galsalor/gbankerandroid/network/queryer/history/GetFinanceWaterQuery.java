/*
 * Requests one page of finance history for an account type and operation type and maps the
 * response data onto a FinanceWater object. It follows the same paging parameters as the
 * demand-gold query, with an extra "accountType" parameter.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.FinanceWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetFinanceWaterQuery extends BaseQuery<FinanceWater> {

    private int mStartItemIndex;
    private int mSize;
    private String operationTypeCode;
    private int accountType;

    /**
     * The account type comes first in the argument list, ahead of the paging values, unlike the
     * demand-gold query's constructor.
     */
    public GetFinanceWaterQuery(int accountType, int startItemIndex, int size, String operationTypeCode) {
        this.accountType = accountType;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.operationTypeCode = operationTypeCode;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getFinanceWater";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("accountType", String.valueOf(accountType));
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        // Like the other history queries here, the count search is always turned off.
        params.put("searchCount", "false");
        params.put("operationTypeCode", operationTypeCode);
    }

    @Override
    protected GbResponse<FinanceWater> parseResponse(GbResponse response) throws JSONException {
        // The whole data string is mapped by JsonUtil, so the shape of FinanceWater must match the
        // server's keys.
        FinanceWater financeWater = JsonUtil.getObject(response.getData(),FinanceWater.class);
        response.setParsedResult(financeWater);
        return response;
    }
}
