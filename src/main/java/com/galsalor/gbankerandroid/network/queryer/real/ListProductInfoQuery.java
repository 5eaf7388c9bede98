/*
 * Loads the list of physical gold products from server/info/getProductInfoList with no parameters,
 * answering false to isNeedUserLogin. Each entry of the productInfoList array in a successful
 * reply is mapped into a RealGoldProductNew. That object holds the name, detail text, detail and
 * image URLs, product id and specification name. The resulting list becomes the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListProductInfoQuery extends BaseQuery<ArrayList<RealGoldProductNew>> {
    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getProductInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<ArrayList<RealGoldProductNew>> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject != null) {
                        // optJSONArray returns null when the key is missing or is not an array, so
                        // that case is skipped without raising an exception.
                        JSONArray jsonArray = jsonObject.optJSONArray("productInfoList");
                        // An empty array also sets no parsed result, so callers see null rather
                        // than an empty list, which differs from the promotion list query.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int len = jsonArray.length();
                            ArrayList<RealGoldProductNew> arrayList = new ArrayList<RealGoldProductNew>();
                            for (int i = 0; i < len; i++) {
                                RealGoldProductNew realGoldProduct = new RealGoldProductNew();
                                // getJSONObject throws if an entry is not an object, and the catch
                                // below then drops the whole list, not just that entry.
                                JSONObject object = jsonArray.getJSONObject(i);
                                realGoldProduct.setName(object.optString("name"));
                                realGoldProduct.setDetail(object.optString("detail"));
                                realGoldProduct.setDetailUrl(object.optString("detailUrl"));
                                realGoldProduct.setImgUrl(object.optString("imgUrl"));
                                realGoldProduct.setProductId(object.optString("productId"));
                                realGoldProduct.setSpecsName(object.optString("specsName"));
                                arrayList.add(realGoldProduct);
                            }
                            response.setParsedResult(arrayList);
                        }
                    }
                } catch (Exception e) {
                    // Every exception is caught here, not only JSON ones, and each is just logged.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
