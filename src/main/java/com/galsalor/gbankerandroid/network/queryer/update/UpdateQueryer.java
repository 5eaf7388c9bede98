/*
 * Fetches client update information from the server through the session-free interface and turns
 * the returned JSON into an UpdateBean. The base queryer uses serverUrlType, httpMethodName,
 * insertParams and addRequestHeader to build the request, then passes the response to
 * parseResponse. No parameters or headers are added here.
 */
package com.galsalor.gbankerandroid.network.queryer.update;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateQueryer extends BaseQueryer<UpdateBean> {

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listclientupdate";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramMap) {

    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {

    }

    @Override
    protected GbResponse<UpdateBean> parseResponse(GbResponse resp) {
        // Only a successful response with non-empty data is parsed. Otherwise, or when the JSON is
        // malformed, the response is returned with no parsed result set.
        if (resp != null && resp.isSucc()) {
            String json = resp.getData();
            if (null != json && json.length() > 0) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);

                    // The opt getters do not throw for missing keys: an absent field reads as
                    // false, an empty string or 0, depending on its type.
                    boolean hasNewVersion = jsonObject.optBoolean("hasNewVersion");
                    String newVersionCode = jsonObject.optString("newVersionCode");
                    long newVersionFileSize = jsonObject.optLong("newVersionFileSizeInBytes");
                    String newVersionNote = jsonObject.optString("newVersionNote");
                    String newVersionUrl = jsonObject.optString("newVersionUrl");
                    UpdateBean updateBean = new UpdateBean(hasNewVersion, newVersionCode,
                            newVersionFileSize, newVersionNote, newVersionUrl);
                    resp.setParsedResult(updateBean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return resp;
    }
}
