/*
 * Requests a set of image URLs from server/info/getImgUrlList, sending the screen width and height
 * as decimal strings and answering false to isNeedUserLogin. A successful, non-empty reply is
 * flattened into a key-to-string map, which becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.promptinfo;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListImgUrlQuery extends BaseQuery<Map<String, String>> {
    private long screenW = 0;
    private long screenH = 0;

    public ListImgUrlQuery(long screenW, long screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getImgUrlList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("screenW", String.valueOf(screenW));
        params.put("screenH", String.valueOf(screenH));
    }

    @Override
    protected GbResponse<Map<String, String>> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    Map<String, String> valueMap = new HashMap<>();
                    JSONObject jsonObject = new JSONObject(data);
                    // Every top-level key is copied, and optString turns numbers or nested objects
                    // into their string form, so each value in the map is a String; for example,
                    // {"a":5} gives the entry a to "5".
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String val = jsonObject.optString(key);
                        valueMap.put(key, val);
                    }
                    response.setParsedResult(valueMap);
                } catch (JSONException e) {
                    // Invalid JSON is only logged, which leaves a successful reply with no parsed
                    // result.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
