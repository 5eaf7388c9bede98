/*
 * Fetches the inviter's telephone for the current user from the invite query path, sending no
 * parameters and reading one string field out of the reply's JSON data.
 */
package com.galsalor.gbankerandroid.network.queryer.user;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInviteQuery extends BaseQuery<String> {

    @Override
    protected String httpMethodName() {
        return "user/invite/queryInvite";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<String> parseResponse(GbResponse response) throws JSONException {
        String respStr = response.getData();
        String inviteTelephone = "";

        // Null or empty data leaves the parsed result unset; a missing field gives an empty string
        // from optString, and malformed JSON throws JSONException.
        if (respStr != null && respStr.length() > 0) {
            inviteTelephone = new JSONObject(respStr).optString("inviterTelephone");
            response.setParsedResult(inviteTelephone);
        }
        return response;
    }
}
