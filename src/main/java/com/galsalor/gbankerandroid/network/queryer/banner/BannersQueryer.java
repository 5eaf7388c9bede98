/*
 * Fetches the banner list from the "listbanner" endpoint without a session: it adds no parameters
 * or headers, picks the NO_SESSION address type, and turns the response's JSON data into a Banner
 * array stored as the parsed result. These methods override hooks of BaseQueryer, and the class
 * keeps no state of its own.
 */
package com.galsalor.gbankerandroid.network.queryer.banner;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersQueryer extends BaseQueryer<Banner[]> {

    @Override
    protected void insertParams(HashMap<String, String> params) {
        //nothing
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
        //nothing
    }

    @Override
    protected String httpMethodName() {
        return "listbanner";
    }

    @Override
    protected GbResponse<Banner[]> parseResponse(GbResponse response) {
        // A parsed result is set only when the response succeeded, its data is non-empty and the
        // JSON parses; in any other case the response is returned unchanged.
        if(response!=null&&response.isSucc()){
            String data = response.getData();
            if(data!=null&&data.length()>0){
                try {
                    JSONObject json=new JSONObject(data);
                    // getJSONArray throws if "bannerList" is missing or is not an array, which
                    // skips setParsedResult; an empty array yields an empty Banner array.
                    JSONArray bannerListJson= json.getJSONArray("bannerList");

                    int len=bannerListJson.length();
                    List<Banner> bannerList=new ArrayList<Banner>();

                    JSONObject tempJson;
                    for(int i=0;i<len;i++){
                        tempJson=bannerListJson.getJSONObject(i);
                        // optString and optBoolean fill absent fields with "" and false instead of
                        // throwing, so one incomplete entry does not drop the whole list.
                        String id=tempJson.optString("id");
                        String imageUrl=tempJson.optString("imageUrl");
                        String url=tempJson.optString("url");
                        boolean needSession=tempJson.optBoolean("needSession");
                        bannerList.add(new Banner(id,imageUrl,url,needSession));
                    }
                    response.setParsedResult(bannerList.toArray(new Banner[bannerList.size()]));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }
}
