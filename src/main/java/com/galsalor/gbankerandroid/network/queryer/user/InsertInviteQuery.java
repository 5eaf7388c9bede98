/*
 * Sends an inviter telephone number, fixed at construction, to the invite insert path and returns
 * the reply untouched, since nothing in its data is parsed.
 */
package com.galsalor.gbankerandroid.network.queryer.user;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class InsertInviteQuery extends BaseQuery<Object> {

    private String inviteTelephone;

    public InsertInviteQuery(String inviteTelephone) {
        this.inviteTelephone = inviteTelephone;
    }

    @Override
    protected String httpMethodName() {
        return "user/invite/insertInvite";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Sent under the key inviterTelephone; a null number goes into the map as a null value.
        params.put("inviterTelephone", inviteTelephone);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) throws JSONException {
        return response;
    }
}
