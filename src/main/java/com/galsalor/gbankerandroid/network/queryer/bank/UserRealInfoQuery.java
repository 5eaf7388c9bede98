/*
 * Fetches the user's real-name information and maps the whole response data to a UserRealInfo
 * through JsonUtil.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class UserRealInfoQuery extends BaseQuery<UserRealInfo> {

    public UserRealInfoQuery() {
        urlconfig = UrlManager.URLCONFIG.URL_USER_GET_REALINFO;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<UserRealInfo> parseResponse(GbResponse response) throws JSONException {
        // The entire data string goes to JsonUtil rather than a nested key, so the reply's data
        // must itself be the UserRealInfo object.
        UserRealInfo userRealInfo = JsonUtil.getObject(response.getData(), UserRealInfo.class);
        response.setParsedResult(userRealInfo);
        return response;
    }
}
