/*
 * Fetches the catalogue of physical gold products without a session and sends no parameters or
 * headers. It maps the reply's productinfoList into a list of RealGoldProductNew. For each product
 * it copies the name, detail, detail URL, image URL, product id and specs name.
 */
package com.galsalor.gbankerandroid.network.queryer.real;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListProductInfoQueryer extends BaseQueryer<ArrayList<RealGoldProductNew>> {

    public ListProductInfoQueryer() {
        super();
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listproductinfoquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {

    }

    @Override
    protected GbResponse<ArrayList<RealGoldProductNew>> parseResponse(GbResponse gbsolaResponse) {
        // Parsing goes ahead only for a successful reply with non-empty data.
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (null != jsonObject) {
                        // optJSONArray returns null for a missing or non-array key, so a reply
                        // without products is not treated as an error.
                        JSONArray jsonArray = jsonObject.optJSONArray("productinfoList");
                        // The parsed result is set only when the array has at least one element.
                        // An empty or missing list leaves it unset; it is not set to an empty
                        // list.
                        if (null != jsonArray && jsonArray.length() > 0) {
                            ArrayList<RealGoldProductNew> arrayList = new ArrayList<RealGoldProductNew>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RealGoldProductNew realGoldProduct = new RealGoldProductNew();
                                // getJSONObject throws if an element is not an object. Because the
                                // catch below takes any Exception, one bad element discards the
                                // whole list.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                realGoldProduct.setName(jsonObject1.optString("name"));
                                realGoldProduct.setDetail(jsonObject1.optString("detail"));
                                realGoldProduct.setDetailUrl(jsonObject1.optString("detailUrl"));
                                realGoldProduct.setImgUrl(jsonObject1.optString("imgUrl"));
                                realGoldProduct.setProductId(jsonObject1.optString("productId"));
                                realGoldProduct.setSpecsName(jsonObject1.optString("specsName"));
                                arrayList.add(realGoldProduct);
                            }
                            gbsolaResponse.setParsedResult(arrayList);
                        }
                    }
                } catch (Exception e) {
                    // This catches every Exception, not only JSONException, and only logs it.
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
