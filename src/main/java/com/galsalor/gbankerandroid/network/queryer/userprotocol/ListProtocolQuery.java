/*
 * Loads the list of user protocols without a login, caches the full list as JSON in user
 * preferences under "user_protocol", and returns it as an array with its last entry removed. The
 * Context given at construction is used only for that preference write.
 */
package com.galsalor.gbankerandroid.network.queryer.userprotocol;

import android.content.Context;

import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListProtocolQuery extends BaseQuery<UserProtocol[]> {

    private Context context;

    public ListProtocolQuery(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getProtocolList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<UserProtocol[]> parseResponse(GbResponse response) throws JSONException {
        // getString throws JSONException if the data has no protocolList field.
        JSONObject jsonObject = new JSONObject(response.getData());
        List<UserProtocol> protocoHistories = JsonUtil.getObjectList(jsonObject.
                getString("protocolList"), UserProtocol.class);
        if (protocoHistories != null) {
            // The cache is written before the removal below, so it keeps every entry; three
            // protocols from the server are all stored while two are returned.
            PreferenceHelper.setUserPref(context, "user_protocol", new Gson().toJson(protocoHistories));
            if (!protocoHistories.isEmpty()) {
                protocoHistories.remove(protocoHistories.size() - 1);
            }
            response.setParsedResult(protocoHistories.toArray(new UserProtocol[protocoHistories.size()]));
        }
        return response;
    }
}
