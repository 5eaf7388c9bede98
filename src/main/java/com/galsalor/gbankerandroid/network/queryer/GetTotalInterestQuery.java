/*
 * Requests the account's total interest with no parameters. It converts the data string into a
 * TotalInterest through JsonUtil and stores it as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.TotalInterest;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetTotalInterestQuery extends BaseQuery<TotalInterest> {
    public GetTotalInterestQuery() {
        // URL_ACCOUNT_GET_TOTAL_INTERTEST points at "account/water/getTotalInterest" and takes the
        // default needLogin of true.
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_TOTAL_INTERTEST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<TotalInterest> parseResponse(GbResponse response) throws JSONException {
        TotalInterest info = JsonUtil.getObject(response.getData(), TotalInterest.class);
        response.setParsedResult(info);
        return response;
    }
}
