/*
 * Fetches, without a session, the specifications available for one physical gold product
 * identified by productId. It maps the reply's specsList into RealGoldProductSpec objects, each
 * carrying an id, a name, an inventory count and a weight.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.real.RealGoldProductSpec;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListProductSpecsQueryer extends BaseQueryer<ArrayList<RealGoldProductSpec>> {
    private String productId;

    public ListProductSpecsQueryer(String productId) {
        super();
        this.productId = productId;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listproductspecsquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        // productId is the only request parameter and is sent as given.
        paramsMap.put("productId", productId);
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<ArrayList<RealGoldProductSpec>> parseResponse(GbResponse gbsolaResponse) {
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (null != jsonObject) {
                        // optJSONArray gives null for a missing specsList. Together with the
                        // length check below, this means an empty or missing list leaves the
                        // parsed result unset.
                        JSONArray jsonArray = jsonObject.optJSONArray("specsList");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            ArrayList<RealGoldProductSpec> arrayList = new ArrayList<RealGoldProductSpec>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RealGoldProductSpec realGoldProductSpec = new RealGoldProductSpec();
                                // An element that is not an object throws here, and the catch-all
                                // below then drops the whole list.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                realGoldProductSpec.setId(jsonObject1.optString("id"));
                                realGoldProductSpec.setName(jsonObject1.optString("name"));
                                // The server's amount field is stored as the spec's inventory.
                                // Both amount and weight default to 0 when absent.
                                realGoldProductSpec.setInventory(jsonObject1.optLong("amount"));
                                realGoldProductSpec.setWeight(jsonObject1.optLong("weight"));
                                arrayList.add(realGoldProductSpec);
                            }
                            gbsolaResponse.setParsedResult(arrayList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
