/*
 * Requests account info with no parameters. JsonUtil maps the data string to MyAccountInfo, which
 * is stored as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyAccountInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * description: MyAccountInfoQuery: get my account info
 */
public class MyAccountInfoQuery extends BaseQuery<MyAccountInfo> {

    public MyAccountInfoQuery() {
        // Four-argument constant with needLogin and isV3supported true and hasMock false;
        // URL_ACCOUNT_MY_GOLD_INFO has the same flags.
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_MY_ACCOUNT_INFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> hashMap) {

    }

    @Override
    protected GbResponse<MyAccountInfo> parseResponse(GbResponse response) throws JSONException {
        MyAccountInfo info = JsonUtil.getObject(response.getData(),MyAccountInfo.class);
        response.setParsedResult(info);
        return response;
    }
}
