/*
 * Requests one page of demand-gold history filtered by operation type and maps the response data
 * onto a DemandGoldWater object through JsonUtil. Start index, page size and type code are fixed
 * at construction.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.DemandGoldWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetDemandGoldWaterQuery extends BaseQuery<DemandGoldWater> {

    private int mStartItemIndex;
    private int mSize;
    private String operationTypeCode;

    public GetDemandGoldWaterQuery(int startItemIndex, int size, String operationTypeCode) {
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.operationTypeCode = operationTypeCode;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getDemandGoldWater";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        // The count search is always disabled; the operation type code is passed through as given,
        // including null.
        params.put("searchCount", "false");
        params.put("operationTypeCode", operationTypeCode);
    }

    @Override
    protected GbResponse<DemandGoldWater> parseResponse(GbResponse response) throws JSONException {
        // No manual field parsing happens here; the result depends on the JSON keys matching
        // DemandGoldWater.
        DemandGoldWater moneyWater = JsonUtil.getObject(response.getData(),DemandGoldWater.class);
        response.setParsedResult(moneyWater);
        return response;
    }
}
