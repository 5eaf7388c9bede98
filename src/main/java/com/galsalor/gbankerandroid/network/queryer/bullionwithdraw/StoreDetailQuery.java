/*
 * Loads one store's details by storeId and builds a Store from the response data. Six fields go
 * through the Store constructor, and depositPolicy, openBusiness and region are added by setters
 * afterwards. The filled Store becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailQuery extends BaseQuery<Store> {
    private String storeId;

    public StoreDetailQuery(String storeId) {
        this.storeId = storeId;
        urlconfig = UrlManager.URLCONFIG.URL_SVR_GET_STORE_DETAIL;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("storeId", storeId);
    }

    @Override
    protected GbResponse<Store> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        String id = jsonObject.optString("id");
        String storeName = jsonObject.optString("storeName");
        // The address is read from the "storeAddr" key, which differs from the storeAddress name
        // used locally.
        String storeAddress = jsonObject.optString("storeAddr");
        String storePhone = jsonObject.optString("storePhone");
        String storeLoc = jsonObject.optString("storeLoc");
        String extractPolicy = jsonObject.optString("extractPolicy");
        String depositPolicy = jsonObject.optString("depositPolicy");
        String region = jsonObject.optString("region");
        // optInt returns 0 when "openBusiness" is missing, and each optString above yields an
        // empty string for a missing key. A sparse response therefore still builds a Store instead
        // of throwing.
        int openBusiness = jsonObject.optInt("openBusiness");
        Store store = new Store(id, storeName, storeAddress, storePhone, storeLoc, extractPolicy);
        store.setDepositPolicy(depositPolicy);
        store.setOpenBusiness(openBusiness);
        store.setRegion(region);
        response.setParsedResult(store);
        return response;
    }
}
