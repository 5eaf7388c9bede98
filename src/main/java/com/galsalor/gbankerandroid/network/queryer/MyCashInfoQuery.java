/*
 * Requests the cash info with no parameters. It reads three amounts, accountMoney, totalInterest
 * and freezeMoney, from the response JSON into a MyCashInfo, which is set as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyCashInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCashInfoQuery extends BaseQuery<MyCashInfo>{
    public MyCashInfoQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_CASH_INFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<MyCashInfo> parseResponse(GbResponse response) throws JSONException {
        // A data string that is not a JSON object throws JSONException before any model is built.
        JSONObject jsonData = new JSONObject(response.getData());
        // optLong turns a missing key into 0, so a reply that lacks freezeMoney, for example,
        // reports zero frozen money instead of failing.
        long accountMoney = jsonData.optLong("accountMoney");
        long totalInterest = jsonData.optLong("totalInterest");
        long freezeMoney = jsonData.optLong("freezeMoney");
        MyCashInfo myCashInfo = new MyCashInfo();
        myCashInfo.setAccountMoney(accountMoney);
        myCashInfo.setTotalInterest(totalInterest);
        myCashInfo.setFreezeMoney(freezeMoney);
        response.setParsedResult(myCashInfo);
        return response;
    }
}
