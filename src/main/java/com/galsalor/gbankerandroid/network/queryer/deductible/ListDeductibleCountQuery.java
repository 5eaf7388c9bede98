/*
 * Fetches the deductible count from URL_DEDUCTIBLE_GET_COUNT, sending no parameters, and wraps the
 * deductibleCount number from the data in a DeductibleCount parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.model.deductible.DeductibleCount;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListDeductibleCountQuery extends BaseQuery<DeductibleCount> {

    public ListDeductibleCountQuery(){
        super();
        urlconfig = UrlManager.URLCONFIG.URL_DEDUCTIBLE_GET_COUNT;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<DeductibleCount> parseResponse(GbResponse response) throws JSONException {
        // optLong yields 0 when deductibleCount is absent, so a missing field reads as a zero
        // count rather than an error; data that is not a JSON object still throws JSONException.
        long count = new JSONObject(response.getData()).optLong("deductibleCount");
        DeductibleCount deductibleCount = new DeductibleCount(count);
        response.setParsedResult(deductibleCount);
        return response;
    }
}
