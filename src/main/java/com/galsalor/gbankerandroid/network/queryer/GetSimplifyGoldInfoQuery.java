/*
 * Requests the simplified gold info with no parameters. JsonUtil maps the response data to
 * SimplifyGoldInfo, which is attached as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.SimplifyGoldInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * description: GetSimplifyGoldInfoQuery : 获取我的资产概况
 */
public class GetSimplifyGoldInfoQuery extends BaseQuery<SimplifyGoldInfo> {
    public GetSimplifyGoldInfoQuery() {
        // This endpoint takes the default flags: needLogin true, with hasMock and isV3supported
        // false.
        this.urlconfig = UrlManager.URLCONFIG.URL_ACCOUNT_GET_SIMPLIFY_GOLD_INFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<SimplifyGoldInfo> parseResponse(GbResponse response) throws JSONException {
        SimplifyGoldInfo info = JsonUtil.getObject(response.getData(), SimplifyGoldInfo.class);
        response.setParsedResult(info);
        return response;
    }
}
