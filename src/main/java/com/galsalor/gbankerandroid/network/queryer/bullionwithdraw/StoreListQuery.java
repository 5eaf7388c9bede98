/*
 * Fetches stores filtered by business type and region, then flattens the grouped reply into a
 * single Store array. Each region contributes a header Store, built from the region name with an
 * empty id, followed by that region's stores, so position in the array carries the grouping.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import android.content.Context;

import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListQuery extends BaseQuery<Store[]>{
    /**
     * Both defaults are overwritten by the only constructor.
     */
    private int openBusinessType = 1;
    private String searchRegion = "-1";

    public StoreListQuery(int openBusinessType, String searchRegion) {
        this.openBusinessType = openBusinessType;
        this.searchRegion = searchRegion;
        urlconfig = UrlManager.URLCONFIG.URL_SVR_GET_STORE_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("openBusiness", String.valueOf(openBusinessType));
        params.put("searchRegion", searchRegion);
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        // This is the only query in these files that adds a header; it sends apiVersion 3.0.0.
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<Store[]> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        List<Store> storeList = new ArrayList<Store>();
        // getJSONArray throws JSONException when "regionList", or a region's "storeList" below, is
        // missing or not an array. In that case the whole parse fails instead of returning a
        // partial list.
        JSONArray regionList = jsonObject.getJSONArray("regionList");
        if(regionList != null && regionList.length() > 0){
            for(int i = 0; i < regionList.length(); i++){
                JSONObject regionObject = regionList.getJSONObject(i);
                String region = regionObject.optString("region");
                // Example: region A with stores A1 and A2, and region B with store B1, give five
                // entries in this order: A header, A1, A2, B header, B1.
                storeList.add(new Store("", region));
                JSONArray storeListArray = regionObject.getJSONArray("storeList");
                for(int j = 0; j < storeListArray.length(); j ++){
                    JSONObject storeObject = storeListArray.getJSONObject(j);
                    String id = storeObject.optString("id");
                    String name = storeObject.optString("name");
                    int openBusiness = storeObject.optInt("openBusiness");
                    String address = storeObject.optString("address");
                    String storeImg = storeObject.optString("storeImg");
                    Store store = new Store(id, name);
                    store.setStoreAddress(address);
                    store.setOpenBusiness(openBusiness);
                    store.setStoreImg(storeImg);
                    storeList.add(store);
                }
            }
        }
        // An empty "regionList" yields a zero-length array, never null.
        response.setParsedResult(storeList.toArray(new Store[storeList.size()]));
        return response;
    }
}
