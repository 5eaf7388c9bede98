/*
 * Requests a page of money transaction records from account/water/getMoneyWater and maps the
 * reply's data string into a MoneyWater object through JsonUtil. It uses the same parameters as
 * the gold record query but does not override addHeaders, so it adds no apiVersion header of its
 * own.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.MoneyWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MoneyWaterQuery extends BaseQuery<MoneyWater> {

    private int mStartItemIndex;
    private int mSize;
    private String operationTypeCode;

    public MoneyWaterQuery(int start, int size, String operationTypeCode) {
        mStartItemIndex = start;
        mSize = size;
        this.operationTypeCode = operationTypeCode;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getMoneyWater";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", "false");
        params.put("operationTypeCode", operationTypeCode);
    }

    /**
     * Nothing is caught here, so any parse failure propagates to the caller; on success the parsed
     * object is attached to the incoming response, which is returned.
     */
    @Override
    protected GbResponse<MoneyWater> parseResponse(GbResponse response) throws JSONException {
        MoneyWater moneyWater = JsonUtil.getObject(response.getData(), MoneyWater.class);
        response.setParsedResult(moneyWater);

        return response;
    }
}
