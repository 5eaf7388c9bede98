/*
 * Requests the account money info with no parameters. It maps the whole data string to a MoneyInfo
 * through JsonUtil and sets that as the response's parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MoneyInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetMoneyInfoQuery extends BaseQuery<MoneyInfo> {
    public GetMoneyInfoQuery() {
        // Built with the one-argument constructor, so this endpoint has needLogin true.
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_MONEY_INFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<MoneyInfo> parseResponse(GbResponse response) throws JSONException {
        MoneyInfo info = JsonUtil.getObject(response.getData(), MoneyInfo.class);
        response.setParsedResult(info);
        return response;
    }
}
