/*
 * Requests the URL_ACCOUNT_MY_GOLD_INFO endpoint with no extra parameters, and parseResponse maps
 * the whole response data string onto a MyGoldInfo through JsonUtil.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyGoldInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class MyGoldInfoQuery extends BaseQuery<MyGoldInfo> {

    public MyGoldInfoQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_MY_GOLD_INFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<MyGoldInfo> parseResponse(GbResponse response) throws JSONException {
        // The data string is mapped as one object, and the same response instance is returned with
        // that MyGoldInfo set as its parsed result.
        MyGoldInfo myGoldInfo = JsonUtil.getObject(response.getData(), MyGoldInfo.class);
        response.setParsedResult(myGoldInfo);
        return response;
    }
}
