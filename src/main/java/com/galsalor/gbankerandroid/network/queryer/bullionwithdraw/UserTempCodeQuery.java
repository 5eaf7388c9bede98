/*
 * Requests a temporary code and a public key without sending any parameters. Both strings from the
 * response data are wrapped in a UserTempCode, which becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTempCodeQuery extends BaseQuery<UserTempCode> {

    public UserTempCodeQuery() {
        urlconfig = UrlManager.URLCONFIG.URL_USER_GET_TEMP_CODE;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<UserTempCode> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // Both fields are read with optString, so a missing "tempCode" or "publicKey" becomes an
        // empty string inside the UserTempCode instead of failing the parse. Only data that is not
        // a JSON object throws JSONException.
        String tempCode = jsonObject.optString("tempCode");
        String publicKey = jsonObject.optString("publicKey");
        UserTempCode userTempCode = new UserTempCode(tempCode, publicKey);
        response.setParsedResult(userTempCode);
        return response;
    }
}
