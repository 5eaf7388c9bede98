/*
 * Fetches all stores grouped by region from the "listStoreQuery" endpoint without a session, and
 * flattens the groups into one Store array in which each region contributes a header entry
 * followed by its stores.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreListQueryer extends BaseQueryer<Store[]> {

    @Override
    protected String httpMethodName() {
        return "listStoreQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
        // Empty...
    }

    @Override
    protected GbResponse<Store[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The top-level object is replaced by its "regionList" member, whose keys are
                    // region names and whose values are arrays of stores; if that member is
                    // missing, getJSONObject throws and no parsed result is set.
                    jsonObject = jsonObject.getJSONObject("regionList");
                    List<Store> storeList = new ArrayList<Store>();
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String region = iterator.next().toString();
                        // A region header is a Store with an empty id and the region name, so
                        // {"East":[{"id":"7","name":"A"}]} becomes ("", "East") followed by ("7",
                        // "A").
                        storeList.add(new Store("", region));
                        JSONArray storeListJSONArray = jsonObject.getJSONArray(region);
                        for (int i = 0; i < storeListJSONArray.length(); i++) {
                            JSONObject regionListItem = storeListJSONArray.getJSONObject(i);
                            String id = regionListItem.optString("id");
                            String name = regionListItem.optString("name");
                            storeList.add(new Store(id, name));
                        }
                    }
                    response.setParsedResult(storeList.toArray(new Store[storeList.size()]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
