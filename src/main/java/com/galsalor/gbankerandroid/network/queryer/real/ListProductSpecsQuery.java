/*
 * Fetches the specifications of one physical gold product from
 * server/info/getSpecificationInfoList, sending the given productId and answering false to
 * isNeedUserLogin. Each entry of specsList in a successful reply becomes a RealGoldProductSpec,
 * and the list is set as the parsed result. A missing, non-array or empty list leaves no parsed
 * result.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListProductSpecsQuery extends BaseQuery<ArrayList<RealGoldProductSpec>> {
    private String productId;

    public ListProductSpecsQuery(String productId) {
        this.productId = productId;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getSpecificationInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // productId is put into the map as given, so a null constructor argument becomes a null
        // value in the map.
        params.put("productId", productId);
    }

    @Override
    protected GbResponse<ArrayList<RealGoldProductSpec>> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject != null) {
                        JSONArray jsonArray = jsonObject.optJSONArray("specsList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int len = jsonArray.length();
                            ArrayList<RealGoldProductSpec> arrayList = new ArrayList<RealGoldProductSpec>();
                            for (int i = 0; i < len; i++) {
                                RealGoldProductSpec realGoldProductSpec = new RealGoldProductSpec();
                                JSONObject object = jsonArray.getJSONObject(i);
                                realGoldProductSpec.setId(object.optString("id"));
                                realGoldProductSpec.setName(object.optString("name"));
                                // The JSON key amount feeds setInventory and goldWeight feeds
                                // setWeight. Both are read with optLong, so a missing key gives 0
                                // and a fractional value is truncated; for example, 2.9 becomes 2.
                                realGoldProductSpec.setInventory(object.optLong("amount"));
                                realGoldProductSpec.setWeight(object.optLong("goldWeight"));
                                arrayList.add(realGoldProductSpec);
                            }
                            response.setParsedResult(arrayList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing is logged and swallowed, so a failure leaves
                    // the reply marked successful but without a list.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
