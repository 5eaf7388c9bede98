/*
 * Fetches the expe* figures for the account and copies each one from the response JSON into a
 * MyExpeGoldInfo. The endpoint is flagged needLogin and takes no request parameters. It overrides
 * httpMethodName to return the endpoint path itself. parseResponse fills the model and stores it
 * as the response's parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyExpeGoldInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpeGoldInfoQuery extends BaseQuery<MyExpeGoldInfo> {
    public ExpeGoldInfoQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_EXPE_GOLD_INFO;
    }

    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected String httpMethodName() {
        // Returns the relative path "expe/info/getExpeInfo" rather than an HTTP verb.
        return urlconfig.getMethod();
    }

    @Override
    protected GbResponse<MyExpeGoldInfo> parseResponse(GbResponse response) throws JSONException {
        // Throws JSONException when the data is not a JSON object, so a partly filled model is
        // never set.
        JSONObject jsonData = new JSONObject(response.getData());
        MyExpeGoldInfo info = new MyExpeGoldInfo();
        // optLong gives 0 when a key is missing or not numeric, so an absent amount reads as zero
        // instead of raising an error. A fractional value such as 12.9 is cut to 12.
        long expeMoney = jsonData.optLong("expeMoney");
        info.setExpeMoney(expeMoney);
        long expeWeight = jsonData.optLong("expeWeight");
        info.setExpeWeight(expeWeight);
        long expeInterest = jsonData.optLong("expeInterest");
        info.setExpeInterest(expeInterest);
        // optString gives an empty string when the key is missing, so the expiration time handed
        // to the model is never null.
        String expeExpirationTime = jsonData.optString("expeExpirationTime");
        info.setExpeExpirationTime(expeExpirationTime);
        long expeCurrentProfitAndLoss = jsonData.optLong("expeCurrentProfitAndLoss");
        info.setExpeCurrentProfitAndLoss(expeCurrentProfitAndLoss);
        long expeSumProfit = jsonData.optLong("expeSumProfit");
        info.setExpeSumProfit(expeSumProfit);
        long expeGoldValue = jsonData.optLong("expeGoldValue");
        info.setExpeGoldValue(expeGoldValue);
        long expeProfitAndLoss = jsonData.optLong("expeProfitAndLoss");
        info.setExpeProfitAndLoss(expeProfitAndLoss);
        long expeAvgGoldPrice = jsonData.optLong("expeAvgGoldPrice");
        info.setExpeAvgGoldPrice(expeAvgGoldPrice);
        response.setParsedResult(info);
        return response;
    }
}
