/*
 * Loads one store's details from the "listStoreDetailQuery" endpoint without a session or extra
 * headers, sending only the store id given at construction. The JSON data is mapped field by field
 * into a Store that becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailQueryer extends BaseQueryer<Store> {
    private String storeId;

    public StoreDetailQueryer(String storeId) {
        this.storeId = storeId;
    }

    @Override
    protected String httpMethodName() {
        return "listStoreDetailQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // A null storeId is still put into the map, since HashMap accepts null values.
        params.put("storeId", storeId);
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
    protected GbResponse<Store> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    // Missing keys become "" through optString, so a partial record still yields a
                    // Store; only malformed JSON leaves the parsed result unset.
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    String storeName = jsonObject.optString("storeName");
                    // The server key is "storeAddr" while the local name is storeAddress; the
                    // mapping depends on that exact key.
                    String storeAddress = jsonObject.optString("storeAddr");
                    String storePhone = jsonObject.optString("storePhone");
                    String storeLoc = jsonObject.optString("storeLoc");
                    String extractPolicy = jsonObject.optString("extractPolicy");
                    Store store = new Store(id, storeName, storeAddress, storePhone, storeLoc, extractPolicy);
                    response.setParsedResult(store);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
